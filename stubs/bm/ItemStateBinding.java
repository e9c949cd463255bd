// Stand-in (obfuscated package bm) for the generated view binding of the state-detection row layout (title, content, setting button).
package bm;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemStateBinding {
    private final LinearLayout root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView btSetting;

    private ItemStateBinding(LinearLayout root, TextView txTitle, TextView txContent, TextView btSetting) {
        this.root = root;
        this.txTitle = txTitle;
        this.txContent = txContent;
        this.btSetting = btSetting;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(inflater.getContext());
        TextView content = new TextView(inflater.getContext());
        TextView button = new TextView(inflater.getContext());
        root.addView(title);
        root.addView(content);
        root.addView(button);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemStateBinding(root, title, content, button);
    }
}
