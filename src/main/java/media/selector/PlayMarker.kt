/*
 * Marks a Selector as PlayMarker; its only member is the inherited select(Boolean).
 */
package media.selector

interface PlayMarker: Selector
