// Stands in for the message-center UI kit's holder registry (msgprovider.MsgAdapterProvider):
// the factory that makes the row holders for each view type; by default a text row with the
// message's title and text, for every view type.
package msgprovider;

import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import msgholder.MsgViewHolder;

public final class MsgAdapterProvider {
    private static final MsgAdapterProvider INSTANCE = new MsgAdapterProvider();

    /** Makes a row holder for a view type. */
    public interface Factory {
        MsgViewHolder createViewHolder(ViewGroup parent, int viewType, MsgViewHolder.ClickListener listener);
    }

    private volatile Factory factory = (parent, viewType, listener) -> {
        TextView row = new TextView(parent.getContext());
        return new MsgViewHolder(row, listener) {
            @Override
            protected void onBind(HomeMsg msg) {
                row.setText(msg.mTitle + "\n" + (msg.mText == null ? "" : msg.mText));
            }
        };
    };

    private MsgAdapterProvider() {
    }

    public static MsgAdapterProvider getInstance() {
        return INSTANCE;
    }

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }
}
