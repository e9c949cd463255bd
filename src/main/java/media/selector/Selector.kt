package media.selector

/**
 * The only marker type here that declares a member; subtypes inherit select.
 */
interface Selector: Marker {
    /**
     * Returns a marker tied to the given boolean expression.
     */
    fun select(booleanExpression: Boolean): SelectorMarker
}
