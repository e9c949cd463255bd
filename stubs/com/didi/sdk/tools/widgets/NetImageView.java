// Stand-in for the tools SDK's NetImageView: an ImageView given an image URL (no network
// loading here; it keeps the URL it was asked to show).
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NetImageView extends AppCompatImageView {
    public String url;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url) {
        this.url = url;
    }

    /** Keeps the url and tells the listener it started and that no image came. */
    public void loadUrl(String url, com.didi.sdk.tools.imageloader.ImageLoader.ImageLoadListener listener) {
        this.url = url;
        if (listener != null && listener.onLoadStart()) {
            listener.onLoadFailed(null);
        }
    }

    public void setImageUrl(String url) {
        this.url = url;
    }

    /** Keeps the url and shows the placeholder resource (no image is fetched). */
    public void setImageUrl(String url, int placeholderResId) {
        this.url = url;
        setImageResource(placeholderResId);
    }

    public void loadResource(int resId) {
        this.url = null;
        setImageResource(resId);
    }
}
