/*
 * Settings for route retry and map recovery after a touch, each with a default value.
 */
package navi.model;

public class NaviRetryConfig {
	//重新算路
	public int reTryDelayTime = 5000;
	//点击地图后还原地图
	public int mapRecoverAfterTouch = 5000;
	//重新算路尝试次数
	public int retryCount = 10;
}
