/*
 * Shows verification channels in a RecyclerView with at most one selected row, tracked by
 * selectedPosition, where -1 means no selection. updateChannels replaces the list, preselects a
 * channel by id and redraws. A tap changes the selection, redraws every row so the old and new
 * checkboxes both update, then reports the position and channel id to the listener. Icons load
 * through a Glide RequestManager tied to the constructor's Context.
 */
package com.kf.universal.auth.feature.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.pay.onecar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 鉴权Adapter
 */
public class VerifyChannelListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list owned by the adapter: updateChannels copies entries in rather than keeping the
     * caller's list.
     */
    public List<VerifyBean.ChannelBean> channels = new ArrayList<>();
    public int selectedPosition = -1;

    public RequestManager requestManager;
    public OnChannelSelectListener listener;

    public VerifyChannelListAdapter(Context context) {
        // Glide.with(context) ties image loading to that context's lifecycle.
        requestManager = Glide.with(context);

    }

    public void setListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public void updateChannels(List<VerifyBean.ChannelBean> channels, int defaultChannel) {
        // A null list leaves the current channels and selection untouched, and nothing is redrawn.
        if (null == channels) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        // 预选
        selectById(defaultChannel);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Walks the list counting positions until it reaches selectedPosition. For ids [3, 7] and
     * selectedPosition 1 it returns 7. It returns 0 when selectedPosition is -1 or past the end.
     */
    public int getSelectedChannelId() {
        int position = 0;
        for (VerifyBean.ChannelBean c : channels) {
            if (position == selectedPosition) {
                return c.channelID;
            }
            position++;
        }

        return 0;
    }

    /**
     * The first channel whose id matches wins, so duplicate ids select the earliest one. When
     * nothing matches, the selection is left unchanged. The adapter is not notified here; the
     * caller must redraw.
     */
    public final void selectById(int defaultChannel) {
        int position = 0;
        for (VerifyBean.ChannelBean c : channels) {
            if (c.channelID == defaultChannel) {
                selectedPosition = position;
                break;
            }
            position++;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so the holder is cast only after the type check.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.auth_verify_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView nameView;
        public ImageView checkboxView;

        public ViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkboxView = itemView.findViewById(R.id.iv_checkbox);

            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            VerifyBean.ChannelBean item = channels.get(position);
            nameView.setText(item.channelName);

            requestManager
                .load(item.icon)
                .into(iconView);

            // Each row works out its own checkbox image from selectedPosition, so any change needs
            // a rebind to show.
            checkboxView.setImageResource(position == selectedPosition ?
                R.drawable.auth_btn_check_select : R.drawable.auth_btn_check_unselect);
        }

        @Override
        public void onClick(View v) {
            // A repeat tap on the already-selected row does nothing and does not notify the
            // listener.
            if (selectedPosition == getAdapterPosition()) {
                return;
            }

            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();

            if (null != listener) {
                // The channel id is looked up through getSelectedChannelId after selectedPosition
                // has been updated.
                listener.onChannelSelected(selectedPosition, getSelectedChannelId());
            }
        }

    }

    public interface OnChannelSelectListener {
        void onChannelSelected(int position, int channelID);
    }

}
