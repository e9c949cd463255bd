// Stands in for the smart-call SDK's dialog manager (dialog.SecurityCallDialogManager): shows the
// encrypted-call dialog for one call at a time; here it keeps the call being shown.
package dialog;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

public class SecurityCallDialogManager {

    private static final SecurityCallDialogManager INSTANCE = new SecurityCallDialogManager();

    private boolean showing;
    private SecurityCallEntity current;

    public static SecurityCallDialogManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        if (!showing) {
            current = null;
        }
    }

    public void show(SecurityCallEntity entity) {
        current = entity;
        showing = true;
    }

    public SecurityCallEntity getCurrent() {
        return current;
    }
}
