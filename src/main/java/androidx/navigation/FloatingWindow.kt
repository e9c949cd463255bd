/*
 * Declares FloatingWindow, a marker interface with no members to implement.
 */
package androidx.navigation

public interface FloatingWindow
