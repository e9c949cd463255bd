// Stand-in for the alpha-one detection SDK's result of one detected frame.
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
