/*
 * Caches GPS samples for sensor detection in a fixed-size array sized by SensorConfig, along with
 * a position index and two acceleration extremes.
 */
package sensor;

import tc0.SensorConfig;

/**
 * 传感器检测的缓存
 */
public class SensorCache {
    public GpsData[] cacheGps = new GpsData[SensorConfig.SENSOR_DETECT_CACHE_GPS_NUM];
    public int dataIndex; // 缓存位置索引
    public float extreme_acc;
    public float second_extreme_acc;

    // 构造函数
    public SensorCache() {
        // Fills every slot so readers never meet a null GpsData. Each slot starts with GpsData's
        // defaults.
        for (int i = 0; i < SensorConfig.SENSOR_DETECT_CACHE_GPS_NUM; ++i)
            cacheGps[i] = new GpsData();
        dataIndex = 0;
        // 加速度的极大值与次极大值
        extreme_acc = 0;
        second_extreme_acc = 0;
    }
}
