// Stand-in for the generated view binding of a hot-map recommendation row (place, distance, labels, recommend strip, navigate button, divider).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHotMapRecommendBinding {
    private final LinearLayout root;
    public final TextView locationTv;
    public final TextView tvDistanceDesc;
    public final LinearLayout llLabels;
    public final LinearLayout llRecommend;
    public final UrlImageView ivRfIcon;
    public final TextView tvRfText;
    public final TextView tvRfHighlightText;
    public final UrlImageView ivRfGuideIcon;
    public final TextView tvNaviBtn;
    public final View line;

    private ItemHotMapRecommendBinding(LinearLayout root) {
        this.root = root;
        locationTv = add(root, new TextView(root.getContext()));
        tvDistanceDesc = add(root, new TextView(root.getContext()));
        llLabels = add(root, new LinearLayout(root.getContext()));
        llRecommend = add(root, new LinearLayout(root.getContext()));
        ivRfIcon = add(llRecommend, new UrlImageView(root.getContext()));
        tvRfText = add(llRecommend, new TextView(root.getContext()));
        tvRfHighlightText = add(llRecommend, new TextView(root.getContext()));
        ivRfGuideIcon = add(llRecommend, new UrlImageView(root.getContext()));
        tvNaviBtn = add(root, new TextView(root.getContext()));
        line = add(root, new View(root.getContext()));
    }

    private static <T extends View> T add(ViewGroup parent, T view) {
        parent.addView(view);
        return view;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemHotMapRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemHotMapRecommendBinding(root);
    }
}
