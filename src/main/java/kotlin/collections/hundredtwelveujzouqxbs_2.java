/*
 * Empty final class whose members all come from CollectionsKt___CollectionsKt; its Kotlin metadata
 * lists ten part classes, ending with that superclass, reached through this one name.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/hundredtwelveecxzidadq", "kotlin/collections/CollectionsKt__CollectionsKt", "kotlin/collections/hundredtwelvefmypuh", "kotlin/collections/hundredtwelvelqnybivr", "kotlin/collections/hundredtwelvepuaoz", "kotlin/collections/hundredtwelvefnfmpxi", "kotlin/collections/hundredtwelvewuehcux", "kotlin/collections/hundredtwelveyndbsdkkt", "kotlin/collections/hundredtwelveislkr", "kotlin/collections/CollectionsKt___CollectionsKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredtwelveujzouqxbs_2 extends CollectionsKt___CollectionsKt {
}
