/*
 * Empty final class inheriting everything from hundredtwelveljsxlip_2.
 */
package kotlin;

@Metadata(d1 = {"kotlin/hundredtwelveozjisdij", "kotlin/hundredtwelveljsxlip"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelveippsgvxn_2 extends hundredtwelveljsxlip_2 {
}
