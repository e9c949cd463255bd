// Stand-in for the generated view binding of one recommended-location label (the root is the label's TextView).
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public final class LabelItemBinding {
    private final TextView root;

    private LabelItemBinding(TextView root) {
        this.root = root;
    }

    public TextView getRoot() {
        return root;
    }

    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView root = new TextView(inflater.getContext());
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent && parent != null) parent.addView(root);
        return new LabelItemBinding(root);
    }
}
