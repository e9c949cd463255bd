/*
 * Keeps the driver's orders in memory as one process-wide instance: a ConcurrentHashMap keyed by
 * order id, plus a separately held current order. An order counts as valid only when it is
 * non-null and has a non-blank mOrderId, and most lookups and setters check this first and quietly
 * do nothing otherwise. refreshOrders rebuilds the whole map, putOrder keeps local data across
 * replacements, and status, record and removal changes are also passed to
 * AudioRecordServingCacheManager. Queries scan the map's values, so a "first" match follows
 * ConcurrentHashMap's iteration order, which is not insertion order.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import android.text.TextUtils;

import com.didi.sdk.business.api.ApiProvider;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderCache {
  /**
   * Its iterators are weakly consistent, so the scans below do not throw while other threads put
   * or remove entries.
   */
  public final ConcurrentHashMap<String, NOrderInfo> orders =
    new ConcurrentHashMap<>();

  /**
   * 当前订单
   */
  public NOrderInfo currentOrder;

  public static OrderCache getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Held by getCurrentOrder and setCurrentOrder around access to currentOrder.
   */
  public final Object lock = new Object();

  private OrderCache() {

  }

  /**
   * The instance is created when this holder class is first initialized, which the JVM does once
   * and thread-safely.
   */
  public static class SingletonHolder {
    public static final OrderCache instance = new OrderCache();

    private SingletonHolder() {
    }

    public static OrderCache getInstance() {
      return instance;
    }
  }


  /**
   * 返回第一个订单id与给定id不同的有效订单
   */
  public NOrderInfo getOtherOrder(String orderId) {
    if (StringUtil.isBlank(orderId)) {
      return null;
    }
    Collection<NOrderInfo> values = orders.values();
    for (NOrderInfo item : values) {
      if (!isInvalid(item) && !orderId.equals(item.getOrderId())) {
        return item;
      }
    }
    return null;
  }

  /**
   * 获取同一行程下的有效订单
   */
  public ArrayList<NOrderInfo> getOrdersByTravelId(final String travelId) {
    final ArrayList<NOrderInfo> result = new ArrayList<>();

    if (StringUtil.isBlank(travelId)) {
      return result;
    }

    for (NOrderInfo orderInfo : orders.values()) {
      // Unlike getOrderIdsByTravelId, this also requires isActive(), so inactive orders of the
      // same travel are left out.
      if (orderInfo != null && orderInfo.isSameTravel(travelId)
          && orderInfo.isActive()) {
        result.add(orderInfo);
      }
    }

    return result;
  }

  public void refreshOrders(ArrayList<NOrderInfo> orderInfos) {
    // The map is emptied before the null check, so a null or empty list leaves the cache empty;
    // currentOrder is not touched here.
    clear();
    if (orderInfos == null || orderInfos.isEmpty()) {
      return;
    }

    for (NOrderInfo orderInfo : orderInfos) {
      if (isInvalid(orderInfo)) {
        continue;
      }

      // Because the map was just cleared, putOrder finds no earlier entry here, so no local order
      // data carries over from before the refresh.
      putOrder(orderInfo);
    }

    // The audio record cache receives the whole input list, including entries skipped above as
    // invalid.
    AudioRecordServingCacheManager.INSTANCE.initRecordCache(orderInfos);

  }

  public NOrderInfo getOrder(final String orderId) {
    // Returns before the lookup because ConcurrentHashMap rejects a null key.
    if (TextUtils.isEmpty(orderId)) {
      return null;
    }

    return orders.get(orderId);
  }

  public boolean hasOrders() {
    return !orders.isEmpty();
  }

  public boolean matchesSerialOid(final String serialOid) {
    if (currentOrder == null || StringUtil.isBlank(serialOid)) {
      return false;
    }

    return StringUtil.isEqualSafe(currentOrder.serialOid, serialOid);
  }

  public NOrderInfo getCurrentOrder() {
    synchronized (lock) {
      return currentOrder;
    }
  }

  public ArrayList<NOrderInfo> getInServiceOrders() {

    final ArrayList<NOrderInfo> result = new ArrayList<>();

    for (NOrderInfo orderInfo : orders.values()) {
      if (isInvalid(orderInfo)) {
        continue;
      }

      if (orderInfo.isInService()) {
        result.add(orderInfo);
      }
    }

    return result;
  }

  public void removeOrder(final String orderId, final boolean isFinishedDel) {
    if (StringUtil.isBlank(orderId)) {
      return;
    }

    // The change is reported to ServingUtil even when no order had this id.
    orders.remove(orderId);
    ServingUtil.notifyOrderChanged(orderId);

    // The audio record cache is called for this id only when the removal is not a finished-order
    // deletion.
    if (!isFinishedDel) {
      AudioRecordServingCacheManager.INSTANCE
          .initRecordCacheDelayDuration(orderId, 0L, false);
    }
  }

  public void setLateControl(final String orderId,
      OrderLateControl lateControl) {
    NOrderInfo orderInfo = getOrder(orderId);
    if (isInvalid(orderInfo)) {
      return;
    }

    orderInfo.lateControl = lateControl;

  }

  public void clearInterceptData() {
    // Reads the field once into a local, so the null check and the write both act on the same
    // object.
    NOrderInfo tmp = currentOrder;
    if (tmp != null) {
      tmp.generalInterceptData = null;
    }

    for (NOrderInfo orderInfo : orders.values()) {
      if (orderInfo != null) {
        orderInfo.generalInterceptData = null;
      }
    }
  }

  public void clear() {
    orders.clear();
  }

  public String getOrderDescription(final String orderId) {
    NOrderInfo orderInfo = getOrder(orderId);
    // A missing or invalid id gives an empty string, not null.
    return orderInfo != null ? orderInfo.getDescription() : "";
  }

  public boolean hasFlaggedOrder() {
    if (!hasOrders()) {
      return false;
    }

    // A ConcurrentHashMap never holds null values, so orderInfo is non-null here.
    for (NOrderInfo orderInfo : orders.values()) {
      if (orderInfo.isRecordNeeded()) {
        return true;
      }
    }

    return false;
  }

  /**
   * 获取计费plutusdata
   */
  public String getPlusData(String orderId) {
    ApiProvider.getLogService().info("获取计费plusData——开始");
    NOrderInfo orderInfo = getOrder(orderId);
    if (!isInvalid(orderInfo)) {
      ApiProvider.getLogService().info("计费plusData：" + orderInfo.mLocalOrderData.mPlusData);
      return orderInfo.mLocalOrderData.mPlusData;
    }
    return null;
  }

  /**
   * Counts only active orders of the travel, because it reuses getOrdersByTravelId.
   */
  public int countOrdersByTravelId(final String travelId) {
    return getOrdersByTravelId(travelId).size();
  }

  public final boolean isValid(NOrderInfo orderInfo) {
    return !isInvalid(orderInfo);
  }

  public final boolean isInvalid(NOrderInfo orderInfo) {
    // This is the single validity rule that the lookups, setters and scans in this class rely on.
    return orderInfo == null || StringUtil.isBlank(orderInfo.mOrderId);
  }
  
  public void setPlusData(String orderId, String plutusData) {
    NOrderInfo orderInfo = getOrder(orderId);
    if (!isInvalid(orderInfo)) {
      orderInfo.mLocalOrderData.mPlusData = plutusData;
    }
  }

  public String getInServiceOrderId() {

    for (NOrderInfo orderInfo : orders.values()) {
      if (isInvalid(orderInfo)) {
        continue;
      }

      // 只检查第一个有效订单
      if (orderInfo.isInService()) {
        return orderInfo.mOrderId;
      }
      // With orders A (valid, not in service) and B (in service), the result is null whenever A is
      // reached first.
      return null;
    }

    return null;
  }

  public void setOrderStatus(final String orderId, final int status) {
    NOrderInfo orderInfo = getOrder(orderId);

    if (isInvalid(orderInfo)) {
      return;
    }

    orderInfo.mStatus = status;
    AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(orderId, orderInfo);
  }

  public String getOrderIdsByTravelId(final String travelId) {
    StringBuilder sb = new StringBuilder();

    if (StringUtil.isBlank(travelId)) {
      return sb.toString();
    }

    for (NOrderInfo orderInfo : orders.values()) {
      // There is no validity or activity filter here, so every cached order of the travel is
      // listed.
      if (orderInfo != null && orderInfo.isSameTravel(travelId)) {
        sb.append(orderInfo.mOrderId).append(",");
      }
    }

    // Drops the trailing comma, so "A,B," becomes "A,B". With no match, the builder is empty and
    // "" is returned.
    if (sb.length() > 0) {
      sb.deleteCharAt(sb.length() - 1);
    }

    return sb.toString();
  }

  public NOrderInfo getActiveCurrentOrder() {
    if (currentOrder != null && currentOrder.isInService()) {
      return currentOrder;
    }

    return null;
  }

  public boolean hasActiveOrderForTravel(String goTravelId) {
    if (StringUtil.isBlank(goTravelId)) {
      return false;
    }

    for (NOrderInfo orderInfo : orders.values()) {
      // Checks isInService, not isActive as getOrdersByTravelId does.
      if (orderInfo != null && orderInfo.isSameTravel(goTravelId)
          && orderInfo.isInService()) {
        return true;
      }
    }

    return false;

  }

  public boolean hasSerialOid(final String orderId) {
    NOrderInfo orderInfo = getOrder(orderId);
    if (isInvalid(orderInfo)) {
      return false;
    }

    return !StringUtil.isBlank(orderInfo.serialOid);
  }

  public void setRecordInfo(final String orderId,
      final RecordInfo recordInfo) {
    NOrderInfo orderInfo = getOrder(orderId);

    if (isInvalid(orderInfo)) {
      return;
    }

    orderInfo.mRecordInfo = recordInfo;
    AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(orderId, orderInfo);
  }

  public void putOrder(NOrderInfo orderInfo) {
    if (!isValid(orderInfo)) {
      return;
    }

    // If an order with this id is already cached, its mLocalOrderData, which holds mPlusData,
    // moves to the new object, so replacing an order keeps the data set locally through
    // setPlusData.
    NOrderInfo existedOrder = orders.get(orderInfo.mOrderId);
    if (!isInvalid(existedOrder)) {
      orderInfo.mLocalOrderData = existedOrder.mLocalOrderData;
    }


    // 当前订单与新订单id相同时替换为新的订单对象
    if (currentOrder != null && orderInfo.mOrderId
        .equals(currentOrder.mOrderId)) {
      currentOrder = orderInfo;
    }
    orders.put(orderInfo.mOrderId, orderInfo);
  }

  public void setSerialOid(final String orderId, String serialOid) {
    NOrderInfo orderInfo = getOrder(orderId);
    if (isInvalid(orderInfo)) {
      return;
    }

    orderInfo.serialOid = serialOid;
  }

  public void setCurrentOrder(final NOrderInfo newOrder) {
    synchronized (lock) {
      currentOrder = newOrder;
    }
  }

  /**
   * Unlike putOrder, this stores the object as is: no local data is carried over and currentOrder
   * is not replaced.
   */
  public void addOrder(final NOrderInfo orderInfo) {
    if (isInvalid(orderInfo)) {
      return;
    }

    orders.put(orderInfo.mOrderId, orderInfo);
  }

  /** 服务中的默认订单：第一个仍在服务（接驾/等待/送驾）中的有效订单 */
  public NOrderInfo getDefaultOrder() {
    for (NOrderInfo orderInfo : orders.values()) {
      if (!isInvalid(orderInfo) && orderInfo.isServing()) {
        return orderInfo;
      }
    }
    return null;
  }

  /** Any valid cached order, or null when none is left. */
  public NOrderInfo getAnyOrder() {
    for (NOrderInfo orderInfo : orders.values()) {
      if (!isInvalid(orderInfo)) {
        return orderInfo;
      }
    }
    return null;
  }

  /** Valid orders still being served. */
  public ArrayList<NOrderInfo> getServingOrders() {
    final ArrayList<NOrderInfo> result = new ArrayList<>();
    for (NOrderInfo orderInfo : orders.values()) {
      if (!isInvalid(orderInfo) && orderInfo.isServing()) {
        result.add(orderInfo);
      }
    }
    return result;
  }

  /** The order's place: "travelId/orderId" for an order of a travel, else the order id; null when not cached. */
  public String getOrderPath(final String orderId) {
    NOrderInfo orderInfo = getOrder(orderId);
    if (isInvalid(orderInfo)) {
      return null;
    }
    // For example, travel T1 with order O5 gives "T1/O5", and an order without a travel gives just
    // "O5".
    return orderInfo.hasTravel() ? orderInfo.getTravelId() + "/" + orderInfo.mOrderId : orderInfo.mOrderId;
  }

  public boolean containsOrder(final String orderId) {
    // A null or empty id gives false, because getOrder returns null for it.
    return getOrder(orderId) != null;
  }

  /** Sets the order's record flag (hasFlaggedOrder reads it). */
  public void setOrderFlag(final String orderId, final boolean flag) {
    // Builds a fresh RecordInfo that replaces any existing one, and goes through setRecordInfo so
    // the audio record cache is updated too.
    setRecordInfo(orderId, new RecordInfo(flag ? RecordInfo.FLAG_NEED_RECORD : RecordInfo.FLAG_NO_NEED_RECORD));
  }

  public void putSerialOrder(final String orderId, final String serialOid) {
    // Does nothing when the order is not cached or is invalid, as setSerialOid returns early.
    setSerialOid(orderId, serialOid);
  }
}
