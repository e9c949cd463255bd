// Stand-in for the share SDK's panel row (com.didi.sdk.component.share.ShareView): items in their
// order; a click on one goes to the item click listener.
package com.didi.sdk.component.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ShareView extends LinearLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }

    public static class ItemHolder {
        public final View itemView;

        public ItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private OnItemClickListener itemClickListener;

    public ShareView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public ShareItemView addItem(int iconRes, int order, String label) {
        ShareItemView item = new ShareItemView(getContext(), iconRes, order, label);
        int index = 0;
        while (index < getChildCount() && ((ShareItemView) getChildAt(index)).getOrder() <= order) {
            index++;
        }
        addView(item, index, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return item;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }
}
