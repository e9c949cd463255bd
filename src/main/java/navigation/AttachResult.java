/*
 * Mutable record of one navigation attach result. Every field is public, so callers read and write
 * it directly, and a field that is never set keeps its Java default of false, 0 or null. Nothing
 * here links the fields to each other or checks their ranges.
 */
package navigation;

import com.didi.map.outer.model.LatLng;

/**
 * 导航吸附结果的数据模型。
 */
public class AttachResult {
  public boolean     isValidAttach;
  public LatLng      location;
  public LatLng      attached;
  public LatLng      originPoint;
  public int         segmentIndex;
  public double      shapeOffset;
  public int         prePointIndex;
  public int         orignalPrePointIndex;
  public float       direction;
  public float       velocity;
  public long        localTime;
  public long        preProcessTime;
  public float       locationAccuracy;
  public long        timeStamp;

  /**
   * Builds a one-line dump of every field in declaration order, wrapped in braces and labelled
   * NavigationAttachResult rather than the class name. LatLng fields print through their own
   * toString, and a null one appears as the text null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("NavigationAttachResult{");
    sb.append("isValidAttach=").append(isValidAttach);
    sb.append(", location=").append(location);
    sb.append(", attached=").append(attached);
    sb.append(", originPoint=").append(originPoint);
    sb.append(", segmentIndex=").append(segmentIndex);
    sb.append(", shapeOffset=").append(shapeOffset);
    sb.append(", prePointIndex=").append(prePointIndex);
    sb.append(", orignalPrePointIndex=").append(orignalPrePointIndex);
    sb.append(", direction=").append(direction);
    sb.append(", velocity=").append(velocity);
    sb.append(", localTime=").append(localTime);
    sb.append(", preProcessTime=").append(preProcessTime);
    sb.append(", locationAccuracy=").append(locationAccuracy);
    sb.append(", timeStamp=").append(timeStamp);
    sb.append("}");
    return sb.toString();
  }
}
