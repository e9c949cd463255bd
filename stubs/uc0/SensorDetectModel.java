// Stand-in for the track SDK's (tracklib) sensor-detect model, held by reference in a prediction.
package uc0;

public class SensorDetectModel {
}
