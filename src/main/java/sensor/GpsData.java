package sensor;

public class GpsData {
    public double speed = 0.0; // 速度
    /**
     * The default error of 100 stands until a real reading arrives; speed and bearing start at 0.
     */
    public double accuracy = 100.0; // 误差
    public double bearing = 0.0; // 方向角
    public long timestamp = 0; // 时间戳
}
