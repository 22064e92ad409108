/*
 * Shows each home list entry as a one-line row and passes the tapped position and its model to the
 * listener.
 */
package home.workout.fitness.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import home.workout.fitness.model.ModelMultiListData;

import java.util.List;

public class AdapterHome extends RowAdapter<ModelMultiListData> {
    private clickInterfaces listener;

    public interface clickInterfaces {
        void onRecItemClick(int pos, ModelMultiListData model);
    }

    public AdapterHome(List<ModelMultiListData> list, Context context) {
        super(list, android.R.layout.simple_list_item_1);
    }

    public void setListeners(clickInterfaces listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        text(holder, android.R.id.text1).setText(list.get(position).title);
        // setListeners must have run before a tap, since the handler calls the listener directly.
        holder.itemView.setOnClickListener(v -> listener.onRecItemClick(position, list.get(position)));
    }
}
