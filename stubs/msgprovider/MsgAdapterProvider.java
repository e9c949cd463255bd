// Stands in for the message-center UI kit's holder registry (msgprovider.MsgAdapterProvider):
// the factory that makes the row holders for each view type (none until one is set).
package msgprovider;

import android.view.ViewGroup;

import msgholder.MsgViewHolder;

public final class MsgAdapterProvider {
    private static final MsgAdapterProvider INSTANCE = new MsgAdapterProvider();

    /** Makes a row holder for a view type. */
    public interface Factory {
        MsgViewHolder createViewHolder(ViewGroup parent, int viewType, MsgViewHolder.ClickListener listener);
    }

    private volatile Factory factory;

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
