/*
 * Pairs a lane's text, direction flag and start index with its map position and image.
 */
package navi.model;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;

public class LaneInfo {

	public int startIndex; // 起始点
	public String lane; // 车道信息
	public String flag; // 车道指向
	public LatLng mapPoint = null; // 箭头在地图上位置
	public Bitmap laneBitmap = null; // 车道图
}
