/*
 * Declares a Runnable subtype that adds no members of its own.
 */
package executor

interface RunnableTask : Runnable
