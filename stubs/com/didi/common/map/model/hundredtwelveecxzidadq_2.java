// Stand-in for a common map SDK type known only by its shipped name
// (com.didi.common.map.model.hundredtwelveecxzidadq_2), with its nested segment type.
package com.didi.common.map.model;

public class hundredtwelveecxzidadq_2 {
    public static class hundredtwelveijfsghx_2 {
    }
}
