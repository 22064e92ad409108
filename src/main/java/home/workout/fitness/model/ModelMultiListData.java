/*
 * One home list entry holding only the title its row shows.
 */
package home.workout.fitness.model;

public class ModelMultiListData {
    public String title;

    public ModelMultiListData(String title) {
        this.title = title;
    }
}
