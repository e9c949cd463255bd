/*
 * Builds a map from each sensor type to its name. When several sensors share a type, the last one
 * in the list wins. Any failure returns what was collected so far, which may be empty.
 */
package app.gnss;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.HashMap;
import java.util.Map;

public class SensorUtils {

    public static Map<Integer,String> getSensorTypeNames(Context context) {
        Map<Integer,String> nameMap = new HashMap<>();
        try {
            SensorManager sensorManager = (SensorManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
            if (null != sensorManager) {
                for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                    nameMap.put(sensor.getType(), sensor.getName());
                }
            }
        } catch (Throwable e) {
        }

        return nameMap;
    }
}
