/*
 * Binds saved workouts into row_daily_workout rows and forwards two kinds of taps to one listener:
 * the option button with the workout's database id, the row itself with its list position.
 */
package home.workout.fitness.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import home.workout.fitness.R;
import home.workout.fitness.model.ModelDailyExercise;

import java.util.List;

public class AdapterDailyWorkoutsList extends RowAdapter<ModelDailyExercise> {
    private optionClick listener;

    public interface optionClick {
        void onOptionClick(View view, int id);

        void onRecItemClick(View view, int position);
    }

    public AdapterDailyWorkoutsList(List<ModelDailyExercise> list, Context context) {
        super(list, R.layout.row_daily_workout);
    }

    /**
     * Must be called before any tap, since both click handlers call the listener without a null
     * check.
     */
    public void setListeners(optionClick listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelDailyExercise workout = list.get(position);
        text(holder, R.id.tv_title).setText(workout.title);
        text(holder, R.id.tv_des).setText(workout.description);
        holder.itemView.findViewById(R.id.btn_option).setOnClickListener(v -> listener.onOptionClick(v, workout.id));
        // The position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> listener.onRecItemClick(v, position));
    }
}
