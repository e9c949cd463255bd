/*
 * Carries one traffic event shown on a route map as an icon or bubble, along with integer codes
 * for bubble types and for the reasons a road is blocked. fromRoutePoint builds an instance from a
 * TrafficEventRoutePoint, and setters fill the other fields. The three static checks hand an event
 * type to ILableBubble.LableBubbleUtils. The fields are public and also have getters and setters,
 * so both paths read and write the same state.
 */
package app.zendara;

import androidx.annotation.Nullable;

import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;

import java.util.List;

public class MapTrafficIcon {
  public static final int BUBBLE_TYPE_ACCIDENT = 0;

  public static final int BUBBLE_TYPE_BLOCK_ACCIDENT = 1;

  /**
   * Block status codes run from 0 to 17, each value distinct, and each marks one blocking reason,
   * from road events through POI kinds to merging and inflowing traffic.
   */
  public static final int BUBBLE_STATUS_BLOCK = 0;

  /**
   * 阻塞原因：道路核心位置--有事件
   */
  public static final int BUBBLE_STATUS_BLOCK_ACCIDENT = 1;

  /**
   * 阻塞原因：道路核心位置--有多个事件
   */
  public static final int BUBBLE_STATUS_BLOCK_MULTI = 2;

  /**
   * 阻塞核心原因：学校
   */
  public static final int BUBBLE_STATUS_BLOCK_SCHOOL = 3;

  /**
   * 阻塞核心原因：医院
   */
  public static final int BUBBLE_STATUS_BLOCK_HOSPITAL = 4;

  public static final int BUBBLE_STATUS_BLOCK_IMAGE = 5;

  /**
   * 阻塞核心原因：红绿灯
   */
  public static final int BUBBLE_STATUS_BLOCK_TRAFFIC_LIGHT = 6;

  /**
   * 阻塞核心原因：充电
   */
  public static final int BUBBLE_STATUS_BLOCK__CHARGE = 7;

  /**
   * 阻塞核心原因：交警疏导
   */
  public static final int BUBBLE_STATUS_BLOCK_TRAFFIC_CONTROL = 8;

  /**
   * 阻塞核心原因：道路施工
   */
  public static final int BUBBLE_STATUS_BLOCK_TRAFFIC_CONSTRUCTION = 9;

  /*
  *  出入口（barrier gate)
  * */
  public static final int BUBBLE_STATUS_BLOCK_EXIT = 10;

  /*
   * 阻塞核心POI：火车站
   * */
  public static final int BUBBLE_STATUS_BLOCK_POI_RAILWAY_STATION = 11;

  /*
   * 阻塞核心POI：公交场站
   */
  public static final int BUBBLE_STATUS_BLOCK_POI_BUS_STATION = 12;

  /*
   * 阻塞核心POI：商城/商超
   * */
  public static final int BUBBLE_STATUS_BLOCK_POI_MALL = 13;

  /*
   * 阻塞核心POI：工业厂区
   * */
  public static final int BUBBLE_STATUS_BLOCK_POI_INDUSTRIAL_PARK = 14;

  /*
   * 阻塞核心POI：集贸市场
   * */
  public static final int BUBBLE_STATUS_BLOCK_POI_MARKET = 15;

  /*
   * 阻塞原因：并流
   * */
  public static final int BUBBLE_STATUS_BLOCK_REASON_JOIN_MAIN = 16;

  /*
   * 阻塞原因：涌入卡口
   * */
  public static final int BUBBLE_STATUS_BLOCK_REASON_TRAFFIC_INFLOWS = 17;

  /**
   * String fields start as empty strings rather than null, so getTitle, getIconUrl, getSubtitle
   * and getDetail return non-null values unless a setter is given null. fromBubble starts as false
   * and extraCode as 0.
   */
  public boolean fromBubble = false;
  public int extraCode = 0;
  public String title = "";
  /**
   * 事件的ID
   */
  public long eventId;
  /**
   * 子ID
   */
  public int subId;
  /**
   * 事件类型
   */
  public int type;
  /**
   * 是否真实事件 true- 真实事件
   */
  public boolean real;

  /**
   * 描述
   */
  public String description = "";

  /**
   * 事件点编号
   */
  public int coordIndex;
  /**
   * 距离起点在SHAPE 上的偏移量
   */
  public int shapeOffset;
  /**
   * 点的经纬度坐标
   */
  public LatLng position;
  /**
   * 路段ID
   */
  public long routeId;

  public int groupId = 0;

  /**
   * 图标地址
   */
  public String iconUrl = "";

  /**
   * Stays null until setPoints is called; neither fromRoutePoint nor the constructors set it, and
   * the same holds for tags.
   */
  public List<LatLng> points;

  /**
   * 子标题
   */
  public String subtitle = "";

  /**
   * 详细描述
   */
  public String detail = "";

  /**
   * 标签列表
   */
  public List<String> tags;

  /**
   * score, level and distributeType default to 0; of these, fromRoutePoint fills only
   * distributeType.
   */
  public float score;

  public int level;

  public int distributeType;

  public static boolean isPoiEvent(int eventType) {
    return ILableBubble.LableBubbleUtils.isPOIEvent(eventType);
  }

  public static boolean isEcologyEvent(int eventType) {
    return ILableBubble.LableBubbleUtils.isEcologyEvent(eventType);
  }

  public static boolean isTrafficSingleEvent(int eventType) {
    return ILableBubble.LableBubbleUtils.isTrafficSingleEvent(eventType);
  }

  /**
   * Returns null for a null point. Otherwise it copies nine fields through the setters and inverts
   * isFake, so a fake point gives real false. Title, description, iconUrl, subtitle, detail,
   * groupId, extraCode, fromBubble, score, level, points and tags keep their defaults.
   */
  @Nullable
  public static MapTrafficIcon fromRoutePoint(final TrafficEventRoutePoint point) {
    if (null == point) {
      return null;
    }
    MapTrafficIcon mapTrafficIcon = new MapTrafficIcon();
    mapTrafficIcon.setEventId(point.eventId);
    mapTrafficIcon.setSubId(point.mSubId);
    mapTrafficIcon.setType(point.mType);
    mapTrafficIcon.setReal(!point.isFake);
    mapTrafficIcon.setCoordIndex(point.coorIdx);
    mapTrafficIcon.setShapeOffset(point.shapeOffset);
    mapTrafficIcon.setPosition(point.pos);
    mapTrafficIcon.setRouteId(point.mRouteId);

    mapTrafficIcon.setDistributeType(point.distributeType);
    return mapTrafficIcon;
  }

  /**
   * Leaves every field at its declared default, for callers that fill it through setters.
   */
  public MapTrafficIcon() {
  }

  /**
   * Sets only the five given fields; routeId, coordIndex, shapeOffset and the rest keep their
   * defaults.
   */
  public MapTrafficIcon(long eventId, int subId, int type, boolean real, LatLng position) {
    this.eventId = eventId;
    this.subId = subId;
    this.type = type;
    this.real = real;
    this.position = position;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public float getScore() {
    return score;
  }

  public int getDistributeType() {
    return distributeType;
  }

  public String getDetail() {
    return detail;
  }

  public void setSubId(int subId) {
    this.subId = subId;
  }

  public int getType() {
    return type;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setDetail(String detailsDesc) {
    this.detail = detailsDesc;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public int getLevel() {
    return level;
  }

  /**
   * Returns the description field, the value stored by setDescription.
   */
  public String getShapeOffsetText() {
    return description;
  }

  public int getCoordIndex() {
    return coordIndex;
  }

  public void setRouteId(long routeId) {
    this.routeId = routeId;
  }

  public void setScore(float score) {
    this.score = score;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getGroupId() {
    return groupId;
  }

  public int getExtraCode() {
    return extraCode;
  }

  public void setReal(boolean real) {
    this.real = real;
  }

  public long getEventId() {
    return eventId;
  }

  public long getRouteId() {
    return routeId;
  }

  public void setShapeOffset(int shapeOffset) {
    this.shapeOffset = shapeOffset;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public boolean isFromBubble() {
    return fromBubble;
  }

  public void setExtraCode(int extraCode) {
    this.extraCode = extraCode;
  }

  public String getTitle() {
    return title;
  }

  public void setDistributeType(int distributeType) {
    this.distributeType = distributeType;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setFromBubble(boolean fromBubble) {
    this.fromBubble = fromBubble;
  }

  public int getShapeOffset() {
    return shapeOffset;
  }

  public List<String> getTags() {
    return tags;
  }

  public int getSubId() {
    return subId;
  }

  public void setPoints(List<LatLng> points) {
    this.points = points;
  }

  public boolean isReal() {
    return real;
  }

  public void setCoordIndex(int coordIndex) {
    this.coordIndex = coordIndex;
  }

  public void setEventId(long eventId) {
    this.eventId = eventId;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public LatLng getPosition() {
    return position;
  }

  /**
   * Only eventId and fromBubble carry labels; the other values follow in a fixed order, separated
   * by commas, e.g. MapTrafficIcon{mId=5, 2, 3, true, ...}. Description, subtitle, detail, tags,
   * points, score, level and distributeType are left out.
   */
  @Override
  public String toString() {
    return "MapTrafficIcon{" +
        "mId=" + eventId +
        ", " + subId +
        ", " + type +
        ", " + real +
        ", " + coordIndex +
        ", " + shapeOffset +
        ", " + position +
        ", fromBubble=" + fromBubble +
        ", " + extraCode +
        ", " + title +
        ", " + groupId +
        ", " + iconUrl +
        ", " + routeId +
        "}";
  }
}
