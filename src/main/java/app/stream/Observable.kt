/*
 * Declares Observable and its nested Listener. Both extend Observer and add no members.
 */
package app.stream

interface Observable : Observer {
    /**
     * Referenced as Observable.Listener. It is a separate type that Observable does not itself
     * implement.
     */
    interface Listener : Observer
}
