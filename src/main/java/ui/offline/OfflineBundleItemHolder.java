/*
 * Creates one offline bundle row by inflating its layout in the constructor and holding its name
 * and size text views. The setters write text straight into those views. getItemView returns the
 * unattached row for a caller to add.
 */
package ui.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.onehybrid.R;
import com.peltelin.driver.util.SystemUtils;

public class OfflineBundleItemHolder {
    public View itemView;
    public TextView nameView;
    public TextView sizeView;

    public OfflineBundleItemHolder(Context context) {
        initViews(context);
    }

    public final void initViews(Context context) {
        this.itemView = ((LayoutInflater) SystemUtils.getSystemService(context, "layout_inflater")).inflate(R.layout.all_offline_bundle_item_detail_layout, null);
        // findViewById returns null if the layout lacks an id, and the matching setter would then
        // throw NullPointerException.
        this.nameView = (TextView) this.itemView.findViewById(R.id.tv_all_offline_item_bundle_name);
        this.sizeView = (TextView) this.itemView.findViewById(R.id.tv_all_offline_item_bundle_size);
    }

    public void setNameText(String str) {
        this.nameView.setText(str);
    }

    public void setSizeText(String str) {
        this.sizeView.setText(str);
    }

    public View getItemView() {
        return this.itemView;
    }
}
