// Stand-in for the generated view binding of the "offline, not in a hot block" state row (title, recommended location, features, labels, start-off button).
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DriverListenStatusOfflineNotInHotBlockBinding {
    private final LinearLayout root;
    public final TextView titleTv;
    public final TextView locationTv;
    public final TextView locationTvTip;
    public final TextView locationTvAddress;
    public final UrlImageView locationTvIcon;
    public final LinearLayout llFeatures;
    public final LinearLayout llLabels;
    public final TextView txStartOff;
    public final TextView txDist;
    public final LinearLayout btStartOff;

    private DriverListenStatusOfflineNotInHotBlockBinding(LinearLayout root) {
        this.root = root;
        titleTv = add(root, new TextView(root.getContext()));
        locationTvIcon = add(root, new UrlImageView(root.getContext()));
        locationTv = add(root, new TextView(root.getContext()));
        locationTvTip = add(root, new TextView(root.getContext()));
        locationTvAddress = add(root, new TextView(root.getContext()));
        llFeatures = add(root, new LinearLayout(root.getContext()));
        llFeatures.setOrientation(LinearLayout.VERTICAL);
        llLabels = add(root, new LinearLayout(root.getContext()));
        btStartOff = add(root, new LinearLayout(root.getContext()));
        txStartOff = add(btStartOff, new TextView(root.getContext()));
        txDist = add(btStartOff, new TextView(root.getContext()));
    }

    private static <T extends android.view.View> T add(ViewGroup parent, T view) {
        parent.addView(view);
        return view;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DriverListenStatusOfflineNotInHotBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent && parent != null) parent.addView(root);
        return new DriverListenStatusOfflineNotInHotBlockBinding(root);
    }
}
