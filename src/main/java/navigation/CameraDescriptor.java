/*
 * Describes one electronic-eye camera for display: its map position, type, speed limit, display
 * weight, icon names, direction, risk data and an optional nested descriptor. Callers fill in the
 * public fields. The helper methods classify ranges of eyeType and riskType, and updateHighRisk
 * folds riskType into the isHighRisk flag. Equality depends only on eyeType, speed, weight and
 * mapPoint.
 */
package navigation;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

public class CameraDescriptor {

    /**
     * Codes for riskType. isRiskSnap accepts 2, 3 and 4 but not 1; updateHighRisk treats 1 as high
     * risk instead.
     */
    public static final int CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP = 1;   //多人抓拍
    public static final int CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP = 2;   //地方里拍摄 （严管抓拍）
    public static final int CAMERA_RISK_TYPE_SOON_SNAP = 3;          //即将开始抓拍
    public static final int CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP = 4; //最近新增的抓拍点
    /**
     * 0 and 1 are plain eye types. 500 to 502 form the safety range tested by isSafetyCamera, so a
     * code outside those bounds does not count as a safety camera unless the bounds there change.
     */
    public static final int EYE_TYPE_BUBBLE = 0;
    public static final int EYE_TYPE_ICON = 1;
    public static final int EYE_TYPE_SAFETY_ACCIDENT_AREA = 500;
    public static final int EYE_TYPE_SAFETY_PEOPLE_EASY_COME = 501;
    public static final int EYE_TYPE_SAFETY_NO_LIGHT_CROSSING = 502;
    public static final int DIRECTION_CENTER = 0; //中
    public static final int DIRECTION_LEFT = 1;   //左
    public static final int DIRECTION_RIGHT = 2;  //右

    /**
     * 该电子眼的索引
     */
    public int index;
    /**
     * 距离当前电子眼的距离
     */
    public int distance = -1;
    /**
     * 电子眼的类型
     */
    public int eyeType;
    /**
     * 电子眼的限速速度
     */
    public int speed;

    /**
     * 该电子眼地图上的位置信息
     */
    @NonNull
    public LatLng mapPoint;
    /**
     * 设置电子眼的显示优先级
     */
    public int weight;
    /**
     * 电子眼的位置锚点是否在中心点,
     * true表示图标和气泡的锚点都在中心点
     * false表示图标和气泡都在底部中间点(默认)
     */
    public boolean anchorCenter;
    /**
     * 电子眼图标的路径信息
     */
    public String fileName = "";
    /**
     * 电子眼是否有更新
     * true 更新 false 不更新
     */
    public boolean isUpdate = false;
    public int groupId;
    public int bubbleType;
    public int direction;    //电子眼实际方向，0 中，1 左，2 右
    public int curDirection;    //仪表盘当前所在方向，0 中，1 左，2 右
    public String describe;
    /**
     * 是否高风险
     */
    public boolean isHighRisk = false;
    /**
     * 是否区间测速
     */
    public boolean isSpeedSection = false;
    /**
     * 是否多段联合
     */
    public boolean isGroup = false;
    public String subFileName = "";
    /**
     * Nested descriptor; neither equals nor toString reads it, so two descriptors that differ only
     * here compare equal.
     */
    public CameraDescriptor subNcd;
    /**
     * 抓拍电子眼风险类型
     */
    public int riskType = 0;

    /**
     * 抓拍电子眼风险等级
     */
    public int riskLevel = 0;

    /**
     * 抓拍电子眼风险类型名称
     */
    public String riskTypeName = "";

    /**
     * Example: two descriptors at the same LatLng with eyeType 1, speed 60 and weight 5 are equal
     * even when their index, distance and risk fields differ. A descriptor with a null mapPoint
     * equals only itself, through the reference check.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof CameraDescriptor)) {
            return false;
        }
        CameraDescriptor other = (CameraDescriptor) obj;
        if(other == null) {
            return false;
        }
        if(mapPoint == null || other.mapPoint == null) {
            return false;
        }
        if(eyeType != other.eyeType || speed != other
        .speed || weight != other.weight) {
            return false;
        }
        if(!mapPoint.equals(other.mapPoint)) {
            return false;
        }
        return true;
    }

    /**
     * Prints only the listed display fields; the risk fields, the update and grouping flags,
     * subFileName and subNcd are left out.
     */
    @Override
    public String toString() {
        return "NavigationCameraDescriptor{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", anchorCenter=" + anchorCenter +
                ", fileName='" + fileName + '\'' +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", direction=" + direction +
                ", curDirection=" + curDirection +
                ", describe='" + describe + '\'' +
                '}';
    }

    /**
     * The flag only ever turns on. With riskType 1 it becomes true and stays true after riskType
     * later changes to 2, and the method returns the updated value.
     */
    public boolean updateHighRisk() {
        this.isHighRisk = this.isHighRisk || this.riskType == 1;
        return this.isHighRisk;
    }

    /**
     * Inclusive bounds: eyeType 500, 501 and 502 qualify, while 499 and 503 do not.
     */
    public boolean isSafetyCamera() {
        return EYE_TYPE_SAFETY_ACCIDENT_AREA <= this.eyeType &&
                this.eyeType <= EYE_TYPE_SAFETY_NO_LIGHT_CROSSING;
    }

    public boolean isNoLightCrossing() {
        return EYE_TYPE_SAFETY_NO_LIGHT_CROSSING == this.eyeType;
    }

    public boolean isRiskSnap() {
        int type = this.riskType;
        return type == CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP ||
                type == CAMERA_RISK_TYPE_SOON_SNAP ||
                type == CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP;
    }

    /**
     * True for eyeType 19 through 23 inclusive; these codes have no named constant here.
     */
    public boolean isSpecialRange() {
        int type = this.eyeType;
        return type >= 19 && type <= 23;
    }

}
