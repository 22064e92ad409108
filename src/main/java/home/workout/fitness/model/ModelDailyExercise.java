/*
 * One daily_workout row; duration holds rest_time as text.
 */
package home.workout.fitness.model;

public class ModelDailyExercise {
    public int id;
    public String title;
    public String description;
    public String duration;
}
