/*
 * Declares an empty subtype of Marker, adding no members of its own.
 */
package media.selector

interface ExtendedMarker: Marker
