/*
 * Marks a ValueSource as a signal stream with no added members, so it inherits Emitter and
 * Observer.
 */
package app.stream

interface SignalStream : ValueSource
