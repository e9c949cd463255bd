/*
 * Flattens one GNSS measurement event into a single text record. The record starts with a
 * wall-clock timestamp and nine clock fields separated by commas, then a "|" divider, then one
 * group of fifteen comma-separated values per satellite measurement, each group ended by ";".
 * Optional clock and measurement fields that the platform reports as absent are written as 9999,
 * so every record keeps the same column positions.
 */
package app.gnss;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class GnssParser {
    /**
     * GnssMeasurementsEvent and GnssClock exist only from API 24, so callers must check the OS
     * level before calling.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.N)
    public static String parseGnssEvent(GnssMeasurementsEvent event) {
        StringBuilder sb = new StringBuilder();

        try {
            // Column 0 is the phone's wall-clock time in milliseconds, not a GNSS time, so it can
            // be compared with other logged events.
            sb.append(System.currentTimeMillis()).append(",");

            GnssClock clock = event.getClock();
            if (clock.hasBiasNanos()) {
                sb.append(clock.getBiasNanos());
            } else {
                sb.append("9999");
            }
            sb.append(",");

            if (clock.hasBiasUncertaintyNanos()) {
                sb.append(clock.getBiasUncertaintyNanos());
            } else {
                sb.append("9999");
            }
            sb.append(",");

            if (clock.hasDriftNanosPerSecond()) {
                sb.append(clock.getDriftNanosPerSecond());
            } else {
                sb.append("9999");
            }
            sb.append(",");

            if (clock.hasDriftUncertaintyNanosPerSecond()) {
                sb.append(clock.getDriftUncertaintyNanosPerSecond());
            } else {
                sb.append("9999");
            }
            sb.append(",");

            if (clock.hasFullBiasNanos()) {
                sb.append(clock.getFullBiasNanos());
            } else {
                sb.append("9999");
            }
            sb.append(",");

            // GnssClock always provides the discontinuity count and getTimeNanos, so they are
            // appended without a has-check.
            sb.append(clock.getHardwareClockDiscontinuityCount());
            sb.append(",");

            if (clock.hasLeapSecond()) {
                sb.append(clock.getLeapSecond());
            } else {
                sb.append("9999");
            }
            sb.append(",");

            sb.append(clock.getTimeNanos());
            sb.append(",");

            if (clock.hasTimeUncertaintyNanos()) {
                sb.append(clock.getTimeUncertaintyNanos());
            } else {
                sb.append("9999");
            }
            // With an empty measurement list the record ends here with a trailing "|".
            sb.append("|");

            for (GnssMeasurement gnss : event.getMeasurements()) {
                // Per-measurement column order is ADR, ADR state, carrier frequency, SNR, ADR
                // uncertainty, C/N0, constellation, multipath, pseudorange rate, its uncertainty,
                // received SV time, its uncertainty, state, SVID, time offset; inserting a field
                // shifts every later column.
                sb.append(gnss.getAccumulatedDeltaRangeMeters());
                sb.append(",");
                sb.append(gnss.getAccumulatedDeltaRangeState());
                sb.append(",");
                if (gnss.hasCarrierFrequencyHz()) {
                    sb.append(gnss.getCarrierFrequencyHz());
                } else {
                    sb.append("9999");
                }
                sb.append(",");
                if (gnss.hasSnrInDb()) {
                    sb.append(gnss.getSnrInDb());
                } else {
                    sb.append("9999");
                }
                sb.append(",");
                sb.append(gnss.getAccumulatedDeltaRangeUncertaintyMeters());
                sb.append(",");
                sb.append(gnss.getCn0DbHz());
                sb.append(",");
                sb.append(gnss.getConstellationType());
                sb.append(",");
                sb.append(gnss.getMultipathIndicator());
                sb.append(",");
                sb.append(gnss.getPseudorangeRateMetersPerSecond());
                sb.append(",");
                sb.append(gnss.getPseudorangeRateUncertaintyMetersPerSecond());
                sb.append(",");
                sb.append(gnss.getReceivedSvTimeNanos());
                sb.append(",");
                sb.append(gnss.getReceivedSvTimeUncertaintyNanos());
                sb.append(",");
                sb.append(gnss.getState());
                sb.append(",");
                sb.append(gnss.getSvid());
                sb.append(",");
                sb.append(gnss.getTimeOffsetNanos());
                sb.append(";");
            }
        } catch (Exception e) {
            // A failure is only logged, and the partly built string is still returned, so a record
            // can stop mid-group. Wrapping e in a new Throwable keeps e as the cause in the
            // printed trace.
            VdrLog.getInstance().debug("GNSSParser fail:" + Log.getStackTraceString(new Throwable(e)));
        }

        return sb.toString();
    }
}
