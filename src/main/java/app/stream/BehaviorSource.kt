/*
 * Marks a Source as a behavior source and adds no members of its own.
 */
package app.stream

interface BehaviorSource : Source
