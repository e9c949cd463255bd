/*
 * Builds a detail row for one offline cache file. The constructor inflates the layout, then looks
 * up five text views for name, modification time, size, URL and path. Each setter writes its
 * string directly to one view. getRootView hands back the inflated, parentless row for the caller
 * to attach. The views are looked up only once, in initViews, so one holder serves one row.
 */
package ui.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.onehybrid.R;
import com.peltelin.driver.util.SystemUtils;

public class OfflineCacheItemHolder {
    public TextView fileNameView;
    public TextView fileSizeView;
    public TextView fileUrlView;
    public TextView filePathView;
    public TextView modifyTimeView;
    public View rootView;

    public OfflineCacheItemHolder(Context context) {
        initViews(context);
    }

    public final void initViews(Context context) {
        // The inflater comes from the context's system service. A null root means the inflated
        // view gets no parent layout params.
        this.rootView = ((LayoutInflater) SystemUtils.getSystemService(context, "layout_inflater")).inflate(R.layout.offline_cache_item_view, null);
        this.fileNameView = (TextView) this.rootView.findViewById(R.id.tv_file_name);
        this.modifyTimeView = (TextView) this.rootView.findViewById(R.id.tv_file_modify_time);
        this.fileSizeView = (TextView) this.rootView.findViewById(R.id.tv_file_size);
        this.fileUrlView = (TextView) this.rootView.findViewById(R.id.tv_file_url);
        this.filePathView = (TextView) this.rootView.findViewById(R.id.tv_file_path);
    }

    public void setFileNameText(@NonNull String str) {
        this.fileNameView.setText(str);
    }

    public void setModifyTimeText(@NonNull String str) {
        this.modifyTimeView.setText(str);
    }

    public void setFileSizeText(@NonNull String str) {
        this.fileSizeView.setText(str);
    }

    public void setFileUrlText(@NonNull String str) {
        this.fileUrlView.setText(str);
    }

    public void setFilePathText(@NonNull String str) {
        this.filePathView.setText(str);
    }

    public View getRootView() {
        return this.rootView;
    }
}
