package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's lists. BaseListAdapter stores the row's item in {@link #item} before
 * calling {@link #bind}, so click listeners of a row can read the item back.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
