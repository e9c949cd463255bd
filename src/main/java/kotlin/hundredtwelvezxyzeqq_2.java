/*
 * Empty final class; every member is inherited from hundredtwelvewrlegge_2.
 */
package kotlin;

@Metadata(d1 = {"kotlin/hundredtwelveradelqh", "kotlin/hundredtwelvewrlegge"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelvezxyzeqq_2 extends hundredtwelvewrlegge_2 {
}
