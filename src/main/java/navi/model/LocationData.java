package navi.model;

public class LocationData {
	public double latitude = 0;// 纬度
	public double longitude = 0; // 经度
	public double altitude = 0;// 海拔
	public int accuracy = 0;// 精度
	/**
	 * A value of -1 marks the direction as not yet set, since valid values are never negative.
	 */
	public float direction = -1.0f;// 方向
	public float velocity = 0;// 速度
	/**
	 * time and localTime can differ: time comes from the fix itself, localTime is the receive
	 * moment.
	 */
	public long time = 0;// 时间 ，毫秒时间戳,GPS的原始时间
	public String provider = "";// 定位units提供
	public boolean isCache = false; // 是否是缓存数据
	public long localTime = 0; // 本地时间（接收到数据时，取本地时间）
}
