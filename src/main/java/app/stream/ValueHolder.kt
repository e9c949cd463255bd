/*
 * Marks a ValueSource as a value holder. Like SignalStream, it declares no members.
 */
package app.stream

interface ValueHolder : ValueSource
