/*
 * Declares nothing itself; its members come from hundredtwelvefdowwdjwc_2, and its Kotlin metadata
 * names five part classes.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/hundredtwelveljsxlip", "kotlin/collections/hundredtwelvedidsefr", "kotlin/collections/hundredtwelvejtgnvu", "kotlin/collections/hundredtwelverwrxsqx", "kotlin/collections/hundredtwelvefdowwdjwc"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelveozjisdij_2 extends hundredtwelvefdowwdjwc_2 {
}
