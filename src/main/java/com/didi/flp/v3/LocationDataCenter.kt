/*
 * Moves location, sensor, GNSS, route and order inputs from callers onto the dispatcher returned
 * by vdrThreadDispatcher(). There, each posted Runnable hands its captured values to JniUtils.
 * Public methods only wrap their arguments and post them, so the JniUtils calls happen later and
 * not on the caller's thread. Raw bytes and route IDs also go straight to GnssManager on the
 * calling thread. Listener objects are created lazily once and reused, so every registration and
 * its matching unregistration receive the same instance.
 */
package com.didi.flp.v3

import android.location.Location
import gnss.GnssEventListener
import gnss.GnssManager
import app.gnss.VdrSensorProvider
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogger
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import geo.util.GeoMath
import device.DeviceInfo

object LocationDataCenter {

    /**
     * Built on first access and kept for the object's lifetime. It serves both as the
     * VdrSensorProvider listener and as the handler set in registerVdrHandler.
     */
    private val mVDRSensorListener by lazy {
        VdrSensorListener()
    }

    private val mVDRSensorListenerV3 by lazy {
        VdrSensorListenerV3()
    }

    private val gnssMeasurementsListener by lazy {
        GnssMeasurementsListener()
    }


    fun sendRawData(data: ByteArray) {
        // GnssManager gets the bytes immediately, while the posted work runs later. The route
        // arguments here are an empty array and -1; onRouteIds uses the same entry point with an
        // empty byte array instead.
        vdrThreadDispatcher().post(VdrDataRunnable(data))

        // forward data to the gnss manager
        GnssManager.getInstance().onRawSamples(data, longArrayOf(), -1L)
    }

    fun setFlag(flag: Int) {
        vdrThreadDispatcher().post(SetFlagRunnable(flag))
    }

    fun onRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        // allRouteID may be null and is passed unchanged to both the runnable and GnssManager.
        vdrThreadDispatcher().post(RouteIdsRunnable(allRouteID, currentRouteID))

        // forward route ids to the gnss manager
        GnssManager.getInstance().onRawSamples(byteArrayOf(), allRouteID, currentRouteID)
    }

    fun setOrderStage(orderStage: Int) {
        vdrThreadDispatcher().post(SetOrderStageRunnable(orderStage))
    }

    fun startOrder(orderStartFlag: Int, orderId: String) {
        vdrThreadDispatcher().post(StartOrderRunnable(orderStartFlag, orderId))
    }

    fun handleLocation(location: Location) {
        // Unless is84 is set, the coordinates are replaced by the GeoMath.shiftCoordinates result
        // before posting. The caller's Location is changed in place, and only indices 0 and 1 are
        // written back, so altitude stays as given.
        if (!ApolloProxy.getApolloConfig().flpConfig.is84) {
            val shiftCoordinates = GeoMath.shiftCoordinates(location.longitude, location.latitude, location.altitude)
            location.longitude = shiftCoordinates[0]
            location.latitude = shiftCoordinates[1]
        }
        vdrThreadDispatcher().post(LocationRunnable(location))
    }

    fun handleWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // 判断下apollo配置, 是否融入wifi定位
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            // When the switch is off, the wifi fix is logged and dropped, and nothing is posted.
            FlpLogger.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        vdrThreadDispatcher().post(WifiLocationRunnable(didiWifiLocation))
    }

    /**
     * 注册传感器监听器
     */
    fun registerSensorListener() {
        VdrSensorProvider.getInstance().registerListener(mVDRSensorListener)
    }

    /**
     * 注册v3监听器
     */
    fun registerVdrV3Listener(): Boolean {
        // Returns true only when registerListener completes without throwing. Any Throwable is
        // caught and turned into false, so callers must check the result.
        var flag = false
        try {
            VdrSensorManager.getInstance().registerListener(mVDRSensorListenerV3)
            flag = true
        } catch (t: Throwable) {
            flag = false
        }
        return flag
    }

    /**
     * 注册手机传感器的handler
     *
     * @return true 成功, false 失败
     */
    fun registerVdrHandler(): Boolean {
        var flag = false
        try {
            // Passes the same instance used in registerSensorListener, and reports failure as
            // false in the same way as registerVdrV3Listener.
            VdrSensorProvider.getInstance().setHandler(mVDRSensorListener)
            flag = true
        } catch (t: Throwable) {
            flag = false
        }
        return flag
    }

    /**
     * Vdr Sensor监听
     */
    class VdrSensorListener : VdrSensorEventListener {
        override fun onSensorChanged(event: VdrSensorEvent) {
            // Only posts from whatever thread delivers the event, so the event is read later on
            // the dispatcher.
            vdrThreadDispatcher().post(VdrSensorEventChangedRunnable(event))
        }
    }

    /**
     * 传感器监听V3
     */
    class VdrSensorListenerV3 : VdrSensorEventListenerV3 {
        override fun onSensorChangedV3(event: VdrSensorEventV3) {
            vdrThreadDispatcher().post(VdrSensorEventV3ChangedRunnable(event))
        }
    }

    fun unregisterSensorListenerV3() {
        // Removes the same lazily created instance that registerVdrV3Listener added.
        VdrSensorManager.getInstance().unregisterListener(mVDRSensorListenerV3)
    }

    /**
     * GPS Measurements Data 监听器
     */
    class GnssMeasurementsListener : GnssEventListener {
        override fun onEvent(eventArgs: String?) {
            vdrThreadDispatcher().post(GnssMeasurementsEventRunnable(eventArgs))
        }
    }

    fun registerGnssMeasurements() {
        // This method and unregisterGnssMeasurements each read isOpenGnss at call time, so removal
        // happens only if the flag is set then.
        if (ApolloProxy.getApolloConfig().flpConfig.isOpenGnss) {
            GnssManager.getInstance().addListener(gnssMeasurementsListener)
            LogHelper.log("addGnssMeasurementsListener")
        }
    }

    fun unregisterGnssMeasurements() {
        if (ApolloProxy.getApolloConfig().flpConfig.isOpenGnss) {
            GnssManager.getInstance().removeListener(gnssMeasurementsListener)
            LogHelper.log("removeGnssMeasurementsListener")
        }
    }

    /**
     * 传感器数据Runnable
     */
    class VdrSensorEventChangedRunnable(private val event: VdrSensorEvent) : Runnable {
        override fun run() {
            JniUtils.setVdrSensorData(event.timeStamp, event.seqNum, event.values)
        }
    }

    /**
     * 传感器数据Runnable
     */
    class VdrSensorEventV3ChangedRunnable(private val event: VdrSensorEventV3) : Runnable {
        /**
         * Event fields are read when run executes on the dispatcher, not when the runnable is
         * created.
         */
        override fun run() {
            JniUtils.setVdrSensorDataV3(
                event.seqNum,
                event.timeQ,
                event.timeMs,
                event.timeRs,
                event.pitch,
                event.roll,
                event.gyroX,
                event.gyroY,
                event.gyroZ,
                event.acceX,
                event.acceY,
                event.acceZ,
                event.mageX,
                event.mageY,
                event.mageZ
            )
        }
    }

    /**
     * GNSS测量数据Runnable
     */
    class GnssMeasurementsEventRunnable(private val eventArgs: String?) : Runnable {
        override fun run() {
            // A null event string is dropped without any JniUtils call.
            if (eventArgs != null) {
                JniUtils.setGNSSMeasurements(eventArgs)
            }
        }
    }

    class SetOrderStageRunnable(private val orderStage: Int) : Runnable {
        override fun run() {
            JniUtils.setOrderStage(orderStage)
        }
    }

    class RouteIdsRunnable(private val allRouteIds: LongArray?, private val currentRouteId: Long) : Runnable {
        override fun run() {
            JniUtils.updateRouteIds(allRouteIds, currentRouteId)
        }
    }

    /**
     * Holds no state, so one shared instance is posted on every reportDeviceModel call; a null
     * model is sent as an empty string.
     */
    object DeviceModelRunnable : Runnable {
        override fun run() {
            JniUtils.setDeviceModel(DeviceInfo.getModel() ?: "")
        }
    }

    fun reportDeviceModel() {
        vdrThreadDispatcher().post(DeviceModelRunnable)
    }
}
