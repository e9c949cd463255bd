/*
 * Plain value holder for a dialog's four edge coordinates and whether the landscape dialog is
 * shown, all set in the constructor and publicly mutable.
 */
package ui.layout;

public class DialogBounds {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public boolean isLandScapeDialogShow;

    public DialogBounds(int left, int right, int top, int bottom, boolean isLandScapeDialogShow) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.isLandScapeDialogShow = isLandScapeDialogShow;
    }
}
