// Stand-in for the common map SDK's padding under its shipped name
// (com.didi.common.map.model.hundredtwelveradelqh_2), the same as Padding.
package com.didi.common.map.model;

public class hundredtwelveradelqh_2 extends Padding {
    public hundredtwelveradelqh_2(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
