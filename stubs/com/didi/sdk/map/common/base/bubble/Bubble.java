// Stand-in for the map SDK's bubble type that a departure tracker looks up by marker id.
package com.didi.sdk.map.common.base.bubble;

public abstract class Bubble {
}
