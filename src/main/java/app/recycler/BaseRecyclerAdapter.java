/*
 * Base RecyclerView adapter that holds a list of items and shared click callbacks. On each bind it
 * gives the holder the current listeners and the item at that position. Subclasses only create
 * holders, and setItems swaps the list and redraws every row.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 抽象类Adapter
 */
public abstract class BaseRecyclerAdapter<Data, ViewHolder extends BaseViewHolder<Data>> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * 数据集合
     */
    public List<Data> items;

    /**
     * 回调
     */
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    /**
     * 返回创建ViewHolder
     */
    @NonNull
    @Override
    public abstract  ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound until setItems supplies a list.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Listeners are pushed on every full bind. A null listener is skipped, so the holder keeps
        // whatever listener it had before.
        if (clickListener != null) {
            holder.setClickListener(clickListener);
        }
        if (longClickListener != null) {
            holder.setLongClickListener(longClickListener);
        }
        // A position past the end of the list is bound with a null item.
        holder.bind(position < items.size() ? items.get(position) : null, position);
    }

    public void setItems(List<Data> item) {
        // Only the reference is kept, so later changes to the caller's list show up at the next
        // rebind.
        this.items = item;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder == null) {
            return;
        }
        // An empty payload means a full bind with listeners. A partial update rebinds the data
        // only and leaves the listeners alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bind(position < items.size() ? items.get(position) : null, position);
        }
    }

    /**
     * Rows already on screen receive a new listener only when they are bound again.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

}
