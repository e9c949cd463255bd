/*
 * Drives a RecyclerView of messages. setMessages moves to the main thread, diffs a snapshot of the
 * current list against the new list on a background thread, then copies the new items in on the
 * main thread and sends change notifications through a batching callback. The diff treats messages
 * as the same item by message id and compares a different set of fields for each show type. Each
 * row's view type comes from the message type, subtype and show type. Holders come from the
 * factory held by MsgAdapterProvider, and every holder's click is forwarded to the view model.
 */
package app.msgcenter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import msgmodel.MsgViewModel;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.Schedulers;

import recycleradapter.AdapterCreator;
import recycleradapter.BaseRecyclerAdapter;

import msgprovider.MsgAdapterProvider;
import msgholder.MsgViewHolder;
import msgevent.MsgClickEvent;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter extends BaseRecyclerAdapter<MsgViewHolder> {

    /**
     * View type ids returned by getDataViewType; show types do not map to them one to one: show
     * type 2 gives VIEW_TYPE_ITEM (1) and show type 3 gives VIEW_TYPE_IMAGE (2).
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_IMAGE = 2;
    public static final int VIEW_TYPE_CARD = 3;

    /**
     * The list that counting and binding read; setMessages clears and refills this same instance
     * instead of replacing it.
     */
    public List<HomeMsg> messages;
    /**
     * Merges consecutive diff operations of the same kind before AdapterListUpdateCallback turns
     * them into notify calls on this adapter.
     */
    public BatchingListUpdateCallback batchingCallback;
    public MsgViewModel viewModel;
    /**
     * Bumped by every setMessages run on the main thread; a diff result is applied only if no
     * later call has bumped it since. With call A and then call B, A's result is dropped if it
     * arrives after B started.
     */
    private int updateGeneration;

    public MsgListAdapter(AdapterCreator creator, MsgViewModel viewModel) {
        super(creator);
        messages = new ArrayList<>();
        batchingCallback = new BatchingListUpdateCallback(new AdapterListUpdateCallback(this));
        this.viewModel = viewModel;
    }

    /**
     * Compares two message lists for DiffUtil; a null list counts as size 0.
     */
    public static class MsgDiffCallback extends DiffUtil.Callback {

        public final List<HomeMsg> oldList;
        public final List<HomeMsg> newList;

        public MsgDiffCallback(List<HomeMsg> mOldDatas, List<HomeMsg> mNewDatas) {
            this.oldList = mOldDatas;
            this.newList = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // TextUtils.equals also treats two null ids as equal, so two messages without ids
            // count as the same item.
            return TextUtils.equals(oldList.get(oldItemPosition).mMsgId, newList.get(newItemPosition).mMsgId);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only consulted for pairs that areItemsTheSame matched. The fields compared depend on
            // the show type; for example, a show type 3 message whose mRead changes is reported as
            // changed and rebound, but a show type 0 message that differs only in mRead is not.
            HomeMsg oldMessage = oldList.get(oldItemPosition);
            HomeMsg newMessage = newList.get(newItemPosition);

            // Only the old item's show type is read, so a message whose show type changed is still
            // compared by the old type's fields.
            switch (oldMessage.mShowType) {
                case 0:
                    return oldMessage.mH5Text.equals(newMessage.mH5Text)
                            && oldMessage.mText.equals(newMessage.mText)
                            && oldMessage.mTitle.equals(newMessage.mTitle)
                            && oldMessage.mPushTimeInSeconds == newMessage.mPushTimeInSeconds;
                case 1:
                    return oldMessage.mTitle.equals(newMessage.mTitle)
                            && (oldMessage.mPushTimeInSeconds == newMessage.mPushTimeInSeconds)
                            && oldMessage.mVoiceUrl.equals(newMessage.mVoiceUrl)
                            && oldMessage.mStatisticsContent.equals(newMessage.mStatisticsContent);
                case 2:
                    return oldMessage.mPicUrl.equals(newMessage.mPicUrl)
                            && oldMessage.mText.equals(newMessage.mText)
                            && oldMessage.mPortalUrl.equals(newMessage.mPortalUrl)
                            && oldMessage.mTitle.equals(newMessage.mTitle)
                            && oldMessage.mPushTimeInSeconds == newMessage.mPushTimeInSeconds;
                case 3:
                    return oldMessage.mTitle.equals(newMessage.mTitle)
                            && oldMessage.mPushTimeInSeconds == newMessage.mPushTimeInSeconds
                            && oldMessage.mRead == newMessage.mRead;
            }
            // Show types outside 0 to 3 always count as unchanged, so edits to them produce no
            // change notification.
            return true;
        }
    }

    /**
     * May be called from any thread. The diff and the later copy both read newMessages directly,
     * so its contents must stay unchanged until the result is applied.
     */
    public void setMessages(List<HomeMsg> newMessages) {
        // The generation and the snapshot are taken on the main thread, where the list is swapped.
        if (!Schedulers.isMainThread()) {
            Schedulers.runOnMainThread(() -> setMessages(newMessages));
            return;
        }
        final int generation = ++updateGeneration;
        // The background thread diffs this copy and never reads the live list, which binding may
        // be reading on the main thread at the same time.
        final List<HomeMsg> oldSnapshot = new ArrayList<>(messages);
        Schedulers.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Diff runs off the main thread against a snapshot of the current list; a result
                // superseded by a later call is dropped before it is applied.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MsgDiffCallback(oldSnapshot, newMessages), true);
                // The list swap and the notifications happen together on the main thread, so
                // RecyclerView never sees a count that differs from the data.
                Schedulers.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != updateGeneration) {
                            return;
                        }
                        // The list is refilled before dispatching, so getDataCount and binding
                        // already see the new items when the notifications arrive.
                        MsgListAdapter.this.messages.clear();
                        MsgListAdapter.this.messages.addAll(newMessages);

                        // 批量更新
                        result.dispatchUpdatesTo(batchingCallback);
                    }
                });
            }
        });
    }

    @Override
    public int getDataCount() {
        return messages.size();
    }

    @Override
    public MsgViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null when MsgAdapterProvider has no factory; the provider is checked again on each
        // call.
        MsgViewHolder viewHolder = null;
        if (MsgAdapterProvider.getInstance().getFactory() != null) {
            // Each created holder gets a click callback that passes its event through onMsgClick
            // to the view model.
            viewHolder = MsgAdapterProvider.getInstance().getFactory().createViewHolder(parent, viewType, (v) -> {
                onMsgClick(v);
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial update is bound as a full rebind through the
        // two-argument overload.
        onBindViewHolder(holder, position);
    }

    @Override
    public void bindDataViewHolder(@NonNull MsgViewHolder holder, int position) {
        HomeMsg msg = messages.get(position);
        holder.bind(msg, position);
    }

    @Override
    public int getDataViewType(int position) {
        // A null entry maps to 0, which is VIEW_TYPE_DEFAULT.
        HomeMsg item = messages.get(position);
        if (item == null) {
            return 0;
        }
        // Type 2 with subtype 5 is a card whatever the show type; a message with type 2, subtype 5
        // and show type 3 gets VIEW_TYPE_CARD, not VIEW_TYPE_IMAGE.
        if (item.mMsgType == 2 &&
                item.mMsgSubType == 5) {
            return VIEW_TYPE_CARD;
        }
        // Show types 0 and 1 and any unknown value all use the default layout.
        switch (item.mShowType) {
            case 0:
            case 1:
            default:
                return VIEW_TYPE_DEFAULT;
            case 2:
                return VIEW_TYPE_ITEM;
            case 3:
                return VIEW_TYPE_IMAGE;
        }
    }

    public final void onMsgClick(MsgClickEvent event) {
        // Clicks from every holder end here and are handled by the view model given to the
        // constructor.
        viewModel.handleClick(event);
    }
}
