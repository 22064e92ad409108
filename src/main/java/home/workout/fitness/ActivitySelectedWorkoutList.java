/*
 * Shows only the exercises linked to one workout, titled with that workout, by replacing the list
 * ActivityHistory built with a new dated-less adapter over those links.
 */
package home.workout.fitness;

import android.os.Bundle;

import home.workout.fitness.adapter.AdapterHistory;

public class ActivitySelectedWorkoutList extends ActivityHistory {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(Utils.SELECT_EDT_ID, 0);
        dataManager.open();
        exerciseList = dataManager.getWorkoutExercises(id);
        // The id must name an existing workout: getDailyExerciseById returns null when no row
        // matches.
        setTitle(dataManager.getDailyExerciseById(id).title);
        dataManager.close();
        adapterHistory = new AdapterHistory(exerciseList, getApplicationContext(), null);
        rec_history.setAdapter(adapterHistory);
        adapterHistory.setListeners(this);
    }
}
