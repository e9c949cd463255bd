/*
 * Declares Marker, the memberless supertype of every interface in this selector package.
 */
package media.selector

interface Marker
