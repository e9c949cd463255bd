/*
 * Tags an Observer as an Emitter and declares no members beyond those of Observer.
 */
package app.stream

interface Emitter : Observer
