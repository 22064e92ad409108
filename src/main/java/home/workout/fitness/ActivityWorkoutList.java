/*
 * Shows the ActivityHistory exercise screen under the workout list title instead of its own.
 */
package home.workout.fitness;

import android.os.Bundle;

public class ActivityWorkoutList extends ActivityHistory {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.workout_list));
    }
}
