/*
 * One exercise row: name, HTML detail text and image column value.
 */
package home.workout.fitness.model;

public class ModelExerciseDetail {
    public String exercise_name;
    public String exercise_detail;
    public String exercise_img;
}
