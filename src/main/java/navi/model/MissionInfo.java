/*
 * Mission data with ids, a title, a picture and point lists, plus a nested holder for each
 * button's type, title, picture and value.
 */
package navi.model;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MissionInfo {
	public long missionId;
	public long routeId;
	public long missionType;//任务类型
	public String missionTitle;
	public String missionPicUrl;
	public long shapeType;//角标类型
	/**
	 * Each list starts empty rather than null, so callers can add to it without a check.
	 */
	public List<LatLng> showPoss = new ArrayList<>();
	public List<LatLng> missionCoors = new ArrayList<>();
	public List<ButtonInfo> buttonInfo = new ArrayList<>();

	public static class ButtonInfo {
		public long buttonType;
		public String buttonTitle;
		public String buttonPicUrl;
		public long buttonValue;
	}
}
