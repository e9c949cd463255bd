// Stand-in for the navigation SDK's route toast (guideinfo.ToastInfo).
package guideinfo;

public class ToastInfo {
    public int kind;
    public String info;
}
