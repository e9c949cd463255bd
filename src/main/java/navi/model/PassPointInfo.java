/*
 * Describes one route point of an order (its kinds, coordinates, circle index and radius, and
 * address name) with value-based equality. equals and hashCode use the same nine fields, so equal
 * objects hash alike and instances can serve as keys in hash sets and maps. Changing any of those
 * fields after insertion changes the hash. toString prints every compared field except latLng.
 */
package navi.model;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

public class PassPointInfo {
    public static final int PASS_POINT_GET_ON_TYPE = 0;//上车点

    public static final int PASS_POINT_GET_OFF_TYPE = 1;//下车点

    public static final int PASS_POINT_DRIVER_LOC_TYPE = 2;//司机位置点

    /**
     * Marks an unset index; circleIndex starts at this value.
     */
    public static final int INVALID_VALUE = -1;

    public static final int POINT_TYPE_START = 0;//起点

    public static final int POINT_TYPE_DESTINATION = 1;//终点

    public static final int POINT_TYPE_PASS = 2;//经过点

    /**
     * latLng and the separate lat and lng doubles are set independently, nothing here keeps them
     * in step, and equals compares both.
     */
    public LatLng latLng;//坐标

    public double lng;//经度 默认 0

    public double lat;//纬度 默认 0

    public long orderId;//order id

    /**
     * Holds one of the POINT_TYPE_* values per its comment; the setter does not check it.
     */
    public int pointType;//0 start; 1 destination ; 2 pass

    public int odType;

    public int circleIndex = INVALID_VALUE;//圆圈索引 默认 -1

    public float circleRadius = 0;//圆的半径 默认 0

    public String pointAddressName;//点名字

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PassPointInfo that = (PassPointInfo) o;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0, which matches the hash values of the boxed numbers used in hashCode.
        return orderId == that.orderId &&
                odType == that.odType &&
                pointType == that.pointType &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                circleIndex == that.circleIndex &&
                Float.compare(that.circleRadius, circleRadius) == 0 &&
                Objects.equals(pointAddressName, that.pointAddressName) &&
                Objects.equals(latLng, that.latLng);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares; the doubles and the float are boxed, so
        // the hashes stay consistent with the compare-based equality.
        return Objects.hash(orderId, odType, pointType, lat, lng, circleIndex, circleRadius, pointAddressName, latLng);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getOdType() {
        return odType;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public String getPointAddressName() {
        return pointAddressName;
    }

    public void setPointAddressName(String pointAddressName) {
        this.pointAddressName = pointAddressName;
    }

    @Override
    public String toString() {
        // latLng is left out of this text even though equals uses it.
        return "DidiPassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + odType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", circleIndex=" + circleIndex +
                ", circleRadius=" + circleRadius +
                ", pointAddressName='" + pointAddressName + '\'' +
                '}';
    }
}
