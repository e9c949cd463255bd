/*
 * Empty final class; its members come from hundredtwelvezcpzjblln_2, last of five metadata parts.
 */
package kotlin;

@Metadata(d1 = {"kotlin/hundredtwelvetfgizqxa", "kotlin/hundredtwelveulfstd", "kotlin/hundredtwelvepsvpefkvu", "kotlin/hundredtwelvexrdnrzon", "kotlin/hundredtwelvezcpzjblln"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelveyklbb_2 extends hundredtwelvezcpzjblln_2 {
}
