/*
 * Marks a Selector as SeekMarker; its only member is the inherited select(Boolean).
 */
package media.selector

interface SeekMarker: Selector
