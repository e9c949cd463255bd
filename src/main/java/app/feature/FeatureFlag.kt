/*
 * Single-method contract for asking whether a feature is turned on.
 */
package app.feature

interface FeatureFlag {
    fun isEnabled(): Boolean
}
