// Stand-in for the generated view binding of one hot-map recommendation label (the root is the label's TextView).
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHotMapLabelBinding {
    private final TextView root;

    private ItemHotMapLabelBinding(TextView root) {
        this.root = root;
    }

    public TextView getRoot() {
        return root;
    }

    public static ItemHotMapLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView root = new TextView(inflater.getContext());
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemHotMapLabelBinding(root);
    }
}
