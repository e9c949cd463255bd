/*
 * Holds one process-wide set of views, callbacks and a tag text for a single owner id at a time.
 * An owner claims the slot with bindOwner, and only while the slot is free. The id-taking getters
 * return values only to that owner, and release clears them only for that owner. The setters and
 * viewRef do not check the owner at all. release also leaves viewRef as it is.
 */
package app.address;

import android.view.View;

import java.lang.ref.WeakReference;

public class AddressViewState {

    /**
     * The value -1 marks the slot as free; bindOwner and release both rely on it.
     */
    public int ownerId = -1;
    public String tagText = null;
    public View anchorView = null;
    public df0.AddressCallback callbackHolder = null;
    public CityCallback resultCallback = null;
    public View contentView = null;
    public WeakReference<View> viewRef = null;

    public static final class InstanceHolder {

        /**
         * The JVM creates this instance the first time InstanceHolder is touched, so every call to
         * obtain returns the same object.
         */
        public static final AddressViewState instance = new AddressViewState();

        public static AddressViewState getInstance() {
            return instance;
        }
    }

    public static AddressViewState obtain() {
        return InstanceHolder.getInstance();
    }

    /**
     * A call with any id other than the current owner does nothing. For example, with owner 5,
     * release(7) clears nothing.
     */
    public void release(int id) {
        if (ownerId == id) {
            tagText = null;
            anchorView = null;
            callbackHolder = null;
            resultCallback = null;
            contentView = null;
            ownerId = -1;
        }
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Returns null when no reference was set or when its view has already been collected.
     */
    public View getRefView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public View getContentView(int id) {
        if (ownerId == id) {
            return contentView;
        }
        return null;
    }

    public df0.AddressCallback getCallbackHolder(int id) {
        if (ownerId == id) {
            return callbackHolder;
        }
        return null;
    }

    /**
     * The first owner wins. With owner 5 bound, bindOwner(7) is ignored and getTagText(7) returns
     * null until release(5) frees the slot.
     */
    public void bindOwner(int id) {
        if (ownerId == -1) {
            ownerId = id;
        }
    }

    public String getTagText(int id) {
        if (ownerId == id) {
            return tagText;
        }
        return null;
    }

    public CityCallback getResultCallback(int id) {
        if (ownerId == id) {
            return resultCallback;
        }
        return null;
    }

    public View getAnchorView(int id) {
        if (ownerId == id) {
            return anchorView;
        }
        return null;
    }

    /**
     * The setters write whatever the current owner is, so they should follow a successful
     * bindOwner.
     */
    public void setCallbackHolder(df0.AddressCallback holder) {
        callbackHolder = holder;
    }

    public void setResultCallback(CityCallback callback) {
        resultCallback = callback;
    }

    public void setViewRef(WeakReference<View> ref) {
        viewRef = ref;
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }

    public void setTagText(String text) {
        tagText = text;
    }

}
