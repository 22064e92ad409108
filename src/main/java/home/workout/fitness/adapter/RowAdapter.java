/*
 * Shared base for the row adapters: keeps the list by reference and the layout to inflate, sizes
 * the adapter from the list, and lets subclasses find text views in a row.
 */
package home.workout.fitness.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<T> list;
    private final int layout;

    RowAdapter(List<T> list, int layout) {
        this.list = list;
        this.layout = layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot is false
        // because RecyclerView adds the view itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static TextView text(RecyclerView.ViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }
}
