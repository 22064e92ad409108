/*
 * Shows exercises as two-line rows, each name above one shared date, and on a row tap hands the
 * listener both the position and the exercise id.
 */
package home.workout.fitness.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import home.workout.fitness.model.ModelWorkoutList;

import java.util.List;

public class AdapterHistory extends RowAdapter<ModelWorkoutList> {
    private final String date;
    private clickInterface listener;

    public interface clickInterface {
        void onRecItemClick(int position, int id);
    }

    public AdapterHistory(List<ModelWorkoutList> list, Context context, String date) {
        super(list, android.R.layout.simple_list_item_2);
        this.date = date;
    }

    public void setListeners(clickInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        text(holder, android.R.id.text1).setText(list.get(position).exercise_name);
        text(holder, android.R.id.text2).setText(date);
        // A null date hides the second line, as for a single workout's exercise list.
        text(holder, android.R.id.text2).setVisibility(date == null ? View.GONE : View.VISIBLE);
        // The listener must be set before any tap; a null one throws here.
        holder.itemView.setOnClickListener(v -> listener.onRecItemClick(position, list.get(position).exercise_id));
    }
}
