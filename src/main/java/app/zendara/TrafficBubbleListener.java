/*
 * Callback interface for map clicks and point updates. Implementors must supply the four abstract
 * methods, while the three default methods do nothing, so only the ones needed have to be
 * overridden.
 */
package app.zendara;

import com.didi.map.core.element.BaseClickBubbleParam;
import com.didi.map.core.element.MapExtendIcon;
import com.didi.map.core.element.VioParkContent;

public interface TrafficBubbleListener {

   /**
    * 监听气泡点击
    */
   void onLabelClick(String routeId);

   void onIconClick(MapTrafficIcon trafficIcon);

   void onPointUpdate(MapPointInfo info);

   void onExtendIconClick(MapExtendIcon trafficIcon);

   default void onBubbleClick(BaseClickBubbleParam extendBubble) {
   };

   default void onVioParkClick(VioParkContent info) {
   };

   /**
    * 监听气泡、悬浮框
    * 
    * @param info 交通事件信息点
    */
   default void onIconTap(MapTrafficIcon info) {
   };

}
