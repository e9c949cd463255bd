// Stand-in for the navigation SDK's road-condition bar view contract
// (com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView).
package com.didi.nav.sdk.common.widget.roadcondition;

public interface RoadConditionView {
}
