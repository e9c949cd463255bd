package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.address.R;

/**
 * View binding of layout item_city (root and tv_city_name).
 */
public final class ItemCityBinding {
    private final View root;
    public final TextView tvCityName;

    private ItemCityBinding(View root, TextView tvCityName) {
        this.root = root;
        this.tvCityName = tvCityName;
    }

    public View getRoot() {
        return root;
    }

    public static ItemCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city, parent, attachToParent);
        return new ItemCityBinding(root, root.findViewById(R.id.tv_city_name));
    }
}
