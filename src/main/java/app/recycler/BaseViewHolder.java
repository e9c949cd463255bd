/*
 * Base ViewHolder that keeps its root view and the listeners an adapter hands it, and leaves bind
 * to subclasses. It can also collapse its row to zero size.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseViewHolder
 */
public abstract class BaseViewHolder<Data> extends RecyclerView.ViewHolder {

    public View.OnLongClickListener longClickListener;
    /**
     * These listeners are only stored here. Attaching them to views is up to subclasses.
     */
    public View.OnClickListener clickListener;

    public View rootView;

    public BaseViewHolder(View view) {
        super(view);
        this.rootView = view;
        // 子类去实现一些逻辑
        onRootViewCreated(view);
    }

    /**
     * onRootViewCreated
     */
    public void onRootViewCreated(View view) {

    }

    /**
     * Bind实现
     */
    public abstract void bind(Data data, int position);

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置View可见
     */
    public void setVisible(boolean isVisible) {
        // Requires the item view to already carry RecyclerView layout params, as it does once the
        // adapter has laid it out.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE alone would still leave the row's space in the list, so width and
            // height also drop to 0. Showing the row restores wrap-content height and full width.
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // The changed params only take effect once they are set back on the view.
        itemView.setLayoutParams(layoutParams);
    }

}
