package app.photo;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The picker's source menu: one entry per item, shown at the anchor; a click reports the item's
 * position to the listener.
 */
public class AvatarMenu {
    public interface MenuItemListener {
        void onMenuItemSelected(int position);
    }

    private final PopupMenu popupMenu;

    private MenuItemListener menuItemListener;

    public AvatarMenu(Activity activity, View anchor, String[] items, boolean isSdu) {
        popupMenu = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (menuItemListener != null) {
                menuItemListener.onMenuItemSelected(item.getItemId());
            }
            return true;
        });
    }

    public void setMenuItemListener(MenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public void show() {
        popupMenu.show();
    }
}
