package regex.groups

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Returns the group with the specified [name] from this collection, or `null`.
 *
 * @throws UnsupportedOperationException if retrieving groups by name is unsupported on the current platform.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? =
        when (this) {
            is MatchNamedGroupCollection -> this[name]
            else -> throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
        }
