/*
 * Declares Source as a subtype of Observer with no members. BehaviorSource extends Source.
 */
package app.stream

interface Source : Observer
