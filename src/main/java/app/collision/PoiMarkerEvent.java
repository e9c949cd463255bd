package app.collision;

import com.sdk.poibase.model.RpcPoi;

/**
 * A POI shown as a marker; its holder is told when the marker changes (for example on a click).
 */
public class PoiMarkerEvent {

    /** Told about changes of the marker it holds. */
    public interface Holder {
        void onMarkerChanged(PoiMarkerEvent evt);
    }

    public RpcPoi poi;
    public Holder holder;

    public RpcPoi getPoi() {
        return poi;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public void setHolder(Holder holder) {
        this.holder = holder;
    }

    /** Tells the holder, if any, that this marker changed. */
    public void notifyChanged() {
        if (holder != null) {
            holder.onMarkerChanged(this);
        }
    }
}
