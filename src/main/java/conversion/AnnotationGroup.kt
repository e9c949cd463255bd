/*
 * Repeatable, source-only annotation for classes and properties, pairing type T with a
 * ValueConverter accepting T.
 */
package conversion

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class AnnotationGroup<T, P : ValueConverter<in T>>
