/*
 * Empty final class exposing ArraysKt___ArraysKt's members; its metadata names four part classes.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/hundredtwelveuftipqrm", "kotlin/collections/hundredtwelvehneleqi", "kotlin/collections/hundredtwelvekybtpt", "kotlin/collections/ArraysKt___ArraysKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelveraynu_2 extends ArraysKt___ArraysKt {
}
