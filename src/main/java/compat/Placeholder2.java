/*
 * Empty final class with no members, so it cannot be subclassed.
 */
package compat;

public final class Placeholder2 {}
