package base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of items, each bound by a {@link BaseViewHolder}. Subclasses
 * only create the holders; a null list shows no rows.
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder<T> viewHolder = (BaseViewHolder<T>) holder;
        viewHolder.item = items.get(position);
        viewHolder.bind(viewHolder.item);
    }

    /** Takes the item out of the list and its row off the screen. */
    public void removeItem(T item) {
        int position = items == null ? -1 : items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
