// Stand-in for the map SDK's element type com.didi.map.core.element.BaseClickBubbleParam: a clicked map bubble's parameters.
package com.didi.map.core.element;

public class BaseClickBubbleParam {
}
