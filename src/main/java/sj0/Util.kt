/*
 * Declares Util, an empty interface with no members, marked with SinceKotlin 1.3.
 */
package sj0

@SinceKotlin("1.3")
interface Util
