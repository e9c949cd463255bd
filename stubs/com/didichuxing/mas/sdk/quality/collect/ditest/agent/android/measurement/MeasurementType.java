// Stand-in for the MAS quality SDK's measurement kinds
// (com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType).
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement;

public enum MeasurementType {
    Network,
    HttpError
}
