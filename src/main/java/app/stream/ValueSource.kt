/*
 * Places ValueSource between Emitter and its subtypes SignalStream and ValueHolder, adding no
 * members.
 */
package app.stream

interface ValueSource : Emitter
