// Stand-in for the safety SDK's dialog (an AlertDialog with a primary and a foot button).
package dialog;

public final class CommonDialog {
    private CommonDialog() {
    }

    /** A dialog button's action. */
    public interface Action {
        void onClick();
    }
}
