/*
 * Declares SelectorMarker, the memberless Marker subtype that Selector.select hands back.
 */
package media.selector

interface SelectorMarker: Marker
