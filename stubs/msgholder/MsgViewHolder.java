// Stands in for the message-center UI kit's row holder (msgholder.MsgViewHolder): shows one
// message; a click on the row reports a MsgClickEvent to the listener it was made with.
package msgholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import msgevent.MsgClickEvent;

public abstract class MsgViewHolder extends RecyclerView.ViewHolder {

    /** Told of clicks on a row. */
    public interface ClickListener {
        void onClick(MsgClickEvent event);
    }

    public HomeMsg msg;
    public int position;

    public MsgViewHolder(@NonNull View itemView, ClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (listener != null && msg != null) {
                listener.onClick(new MsgClickEvent(msg, position));
            }
        });
    }

    public void bind(HomeMsg msg, int position) {
        this.msg = msg;
        this.position = position;
        onBind(msg);
    }

    protected abstract void onBind(HomeMsg msg);
}
