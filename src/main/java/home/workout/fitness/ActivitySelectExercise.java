/*
 * Turns each exercise row tap into a new link between that exercise and the workout in the
 * SELECT_EDT_ID extra, opening the database only around the insert; repeated taps add repeated
 * links.
 */
package home.workout.fitness;

import android.widget.Toast;

public class ActivitySelectExercise extends ActivityHistory {
    @Override
    public void onRecItemClick(int position, int id) {
        dataManager.open();
        dataManager.addWorkoutExercise(getIntent().getIntExtra(Utils.SELECT_EDT_ID, 0), id);
        dataManager.close();
        Toast.makeText(this, R.string.exercise_added, Toast.LENGTH_SHORT).show();
    }
}
