/*
 * Lets an object expose an optional tag of any type, which may be null.
 */
package hybrid.common

interface Tagged {
   fun getTag(): Any?
}
