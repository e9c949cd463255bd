package geo2;

import java.text.DecimalFormat;

/**
 * For converting one coordinate offset to another
 */
public class GeoUtils {

    /** The number of degrees in half a turn*/
    public static final int halfTurnDegrees = 180;

    /** The approximate length of a line of longitude measured along the ground in metres */
    public static final double meridianLength = 20037508.34;

    /**Convert metres to GPS degrees
     * @param meters       The length in metres
     * @param metersPixel  The resolution (metres per pixel)
     * @param latitude     The approximate latitude
     * @return             GPS value in degrees
     */
    public static double toDegreeOffset(float meters,double metersPixel, double latitude) {
        // Metres per degree of longitude at this latitude: at the equator 20037508.34 / 180 is
        // about 111319 m, and at 60 degrees it halves to about 55660 m.
        double metersDegree=  (meridianLength * Math.cos((Math.PI * latitude) / halfTurnDegrees) / (halfTurnDegrees));
        // Pixels times metres per pixel gives metres, which divided by metres per degree gives
        // degrees; near the poles the divisor tends to zero and the result grows without bound.
        double gpsValue = (meters * metersPixel)/ metersDegree;

        try {
           // Rounds to four decimals; a locale that formats with a comma makes Double.valueOf
           // throw, and the unrounded value is then kept.
           DecimalFormat decimalFormat=new DecimalFormat("#.0000");
           gpsValue= Double.valueOf(decimalFormat.format(gpsValue)) ;
        } catch (Exception e) {
          e.printStackTrace();
        }

        return gpsValue;
    }

}
