// Stand-in for the navigation SDK's route toast (navidata.ToastInfo).
package navidata;

public class ToastInfo {
    public int kind;
    public String info;
}
