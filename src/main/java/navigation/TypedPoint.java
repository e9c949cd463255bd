/*
 * A latitude and longitude pair, each 0.0 until set, tagged with an int type.
 */
package navigation;

/**
 * 表示带标签的一个点
 */
public class TypedPoint {

    public double latitude = 0.0d;
    public double longitude = 0.0d;

    public int type;

}
