/*
 * Defines one public top-level string constant named TAG.
 */
package dalletro

public const val TAG : String = "DalleTroLayout"
