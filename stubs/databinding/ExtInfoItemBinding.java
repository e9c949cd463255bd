// Stand-in for the generated view binding of one feature row of a recommended location (text, highlight text, info icon).
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ExtInfoItemBinding {
    private final LinearLayout root;
    public final TextView tvFeatureText;
    public final TextView tvFeatureHighlightText;
    public final UrlImageView ivIcon;

    private ExtInfoItemBinding(LinearLayout root) {
        this.root = root;
        tvFeatureText = new TextView(root.getContext());
        tvFeatureHighlightText = new TextView(root.getContext());
        ivIcon = new UrlImageView(root.getContext());
        root.addView(tvFeatureText);
        root.addView(tvFeatureHighlightText);
        root.addView(ivIcon);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ExtInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent && parent != null) parent.addView(root);
        return new ExtInfoItemBinding(root);
    }
}
