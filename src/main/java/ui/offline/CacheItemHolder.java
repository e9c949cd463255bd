/*
 * Inflates one cache detail row from a layout resource and keeps its size and MD5 text views.
 * Callers fill the row with setSizeText and setMd5Text, then add getRootView to a parent.
 */
package ui.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.onehybrid.R;
import com.peltelin.driver.util.SystemUtils;

public class CacheItemHolder {
    public TextView md5View;
    public View rootView;
    public TextView sizeView;

    public CacheItemHolder(Context context) {
        initViews(context);
    }

    public final void initViews(Context context) {
        // The view is inflated with no parent, so it is attached nowhere until a caller adds the
        // root view to a container.
        this.rootView = ((LayoutInflater) SystemUtils.getSystemService(context, "layout_inflater")).inflate(R.layout.cache_item_detail_layout, null);
        this.sizeView = (TextView) this.rootView.findViewById(R.id.tv_cache_size);
        this.md5View = (TextView) this.rootView.findViewById(R.id.tv_cache_md5);
    }

    public void setSizeText(String str) {
        this.sizeView.setText(str);
    }

    public void setMd5Text(String str) {
        this.md5View.setText(str);
    }

    public View getRootView() {
        return this.rootView;
    }
}
