/*
 * Empty final class; its members come from hundredtwelveulfstd_2.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/hundredtwelvetfgizqxa", "kotlin/collections/hundredtwelveulfstd"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelveyklbb_2 extends hundredtwelveulfstd_2 {
}
