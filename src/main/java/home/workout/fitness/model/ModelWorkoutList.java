/*
 * Exercise id and name pair that AdapterHistory rows show and pass on.
 */
package home.workout.fitness.model;

public class ModelWorkoutList {
    public int exercise_id;
    public String exercise_name;
}
