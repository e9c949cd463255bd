/*
 * Routes logging calls to a wrapped LeveledLogger, so callers hold one logger object while the
 * delegate it was built with does the work. Each level method, from trace through fatal and
 * assert, passes its tag, message and throwable unchanged to the delegate. getInstance hands out a
 * single shared instance, built lazily with the default delegate. Setup goes through initialize,
 * which rejects a config without a context before passing it on; configure passes a config on
 * without that check.
 */
package com.didi.sdk.foundation.logger

import annotations.ApiMarker
import com.didi.sdk.business.api.LogConfig
import java.util.Objects

/**
 * The delegate is fixed at construction and cannot be swapped later. When no argument is given,
 * each instance creates its own DefaultLogger, so two default-built instances do not share a
 * delegate. Null tags, messages and throwables are accepted and handed on as they are, which
 * leaves any null handling to the delegate.
 */
class ForwardingLogger(private val slave: LeveledLogger = DefaultLogger()) : LeveledLogger {

    // Holds the shared instance until it is first requested.
    private object InstanceHolder {
        /**
         * A Kotlin object is initialized on first access, so this ForwardingLogger and its
         * DefaultLogger are built only on the first getInstance call. JVM class initialization
         * makes that build happen once, even when several threads ask at the same time.
         */
        val logger = ForwardingLogger()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use getInstance as a static method on ForwardingLogger
         * instead of going through the Companion field. Every call returns the same shared
         * instance; loggers made with the constructor are separate objects and do not affect it.
         */
        @JvmStatic
        @ApiMarker
        fun getInstance() = InstanceHolder.logger
    }

    /**
     * Unlike a direct call to configure, this fails fast when the config carries no context.
     */
    fun initialize(config: LogConfig) {
        // Objects.requireNonNull throws a NullPointerException with this message when context is
        // null, so configure is never reached and the delegate never sees such a config.
        Objects.requireNonNull(config.context,
                "The context of logger shouldn't be null.")
        // Goes through this class's own configure, so the config reaches the delegate along the
        // same path as a direct configure call.
        configure(config)
    }

    /**
     * The forwarding methods hold no state and add no filtering, formatting or level checks; any
     * of that happens inside the delegate, so changing what a level does means changing the
     * delegate, not this class.
     */
    override fun logTraceDefault(msg: String?) {
        slave.logTraceDefault(msg)
    }

    override fun debug(msg: String?) {
        slave.debug(msg)
    }

    override fun debugThrowable(msg: String?, throwable: Throwable?) {
        slave.debugThrowable(msg, throwable)
    }

    override fun infoWithTag(tag: String?, msg: String?) {
        slave.infoWithTag(tag, msg)
    }

    override fun infoWithThrowable(msg: String?, throwable: Throwable?) {
        slave.infoWithThrowable(msg, throwable)
    }

    override fun debugWithTagThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.debugWithTagThrowable(tag, msg, th)
    }

    /**
     * Like the rest, methods ending in 2 go to the delegate's method of the same name, and the
     * delegate decides how they differ from the unnumbered ones.
     */
    override fun fatalTaggedThrowable2(tag: String?, msg: String?, th: Throwable?) {
        slave.fatalTaggedThrowable2(tag, msg, th)
    }

    override fun infoTaggedThrowable2(tag: String?, msg: String?, th: Throwable?) {
        slave.infoTaggedThrowable2(tag, msg, th)
    }

    override fun error(msg: String?) {
        slave.error(msg)
    }

    override fun errorThrowable(msg: String?, throwable: Throwable?) {
        slave.errorThrowable(msg, throwable)
    }

    override fun verboseTaggedThrowable2(tag: String?, message: String?, throwable: Throwable?) {
        slave.verboseTaggedThrowable2(tag, message, throwable)
    }

    override fun noticeTaggedThrowable2(tag: String?, message: String?, throwable: Throwable?) {
        slave.noticeTaggedThrowable2(tag, message, throwable)
    }

    override fun warnWithTag(tag: String?, msg: String?) {
        slave.warnWithTag(tag, msg)
    }

    override fun warnTagged(tag: String?, msg: String?) {
        slave.warnTagged(tag, msg)
    }

    override fun wtfTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.wtfTaggedThrowable(tag, msg, th)
    }

    override fun verboseTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.verboseTaggedThrowable(tag, message, throwable)
    }

    override fun wtfDefault(msg: String?) {
        slave.wtfDefault(msg)
    }

    override fun wtfTagged(tag: String?, msg: String?) {
        slave.wtfTagged(tag, msg)
    }

    override fun wtfDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.wtfDefaultThrowable(msg, throwable)
    }

    override fun warnDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.warnDefaultThrowable(msg, throwable)
    }

    override fun warnTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.warnTaggedThrowable(tag, msg, th)
    }

    override fun verboseThrowable(msg: String?, throwable: Throwable?) {
        slave.verboseThrowable(msg, throwable)
    }

    override fun wtfDefaultTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.wtfDefaultTaggedThrowable(tag, msg, th)
    }

    override fun debugDefault(msg: String?) {
        slave.debugDefault(msg)
    }

    override fun infoDefault(msg: String?) {
        slave.infoDefault(msg)
    }

    override fun logTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.logTaggedThrowable(tag, msg, th)
    }

    override fun debugTagged(tag: String?, msg: String?) {
        slave.debugTagged(tag, msg)
    }

    override fun logDefault(msg: String?) {
        slave.logDefault(msg)
    }

    override fun noticeDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.noticeDefaultThrowable(msg, throwable)
    }

    override fun debugTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.debugTaggedThrowable(tag, msg, th)
    }

    override fun printTagged(tag: String?, msg: String?) {
        slave.printTagged(tag, msg)
    }

    override fun fatal(msg: String?) {
        slave.fatal(msg)
    }

    override fun fatalTagged(tag: String?, msg: String?) {
        slave.fatalTagged(tag, msg)
    }

    override fun logOnly(msg: String?) {
        slave.logOnly(msg)
    }

    override fun logTaggedOnly(tag: String?, msg: String?) {
        slave.logTaggedOnly(tag, msg)
    }

    override fun debugDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.debugDefaultThrowable(msg, throwable)
    }

    override fun noticeTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.noticeTaggedThrowable(tag, msg, th)
    }

    override fun assertDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.assertDefaultThrowable(msg, throwable)
    }

    override fun fatalDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.fatalDefaultThrowable(msg, throwable)
    }

    override fun fatalTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.fatalTaggedThrowable(tag, msg, th)
    }

    override fun errorTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.errorTaggedThrowable(tag, msg, th)
    }

    override fun logTagged2(tag: String?, msg: String?) {
        slave.logTagged2(tag, msg)
    }

    override fun fatalDefault(msg: String?) {
        slave.fatalDefault(msg)
    }

    override fun traceDefault(msg: String?) {
        slave.traceDefault(msg)
    }

    /**
     * Passed straight through; the delegate decides whether buffered output exists and when it is
     * written out.
     */
    override fun flush() {
        slave.flush()
    }

    override fun assertTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.assertTaggedThrowable(tag, msg, th)
    }

    override fun assertThrowable(msg: String?, throwable: Throwable?) {
        slave.assertThrowable(msg, throwable)
    }

    override fun noticeDefault(msg: String?) {
        slave.noticeDefault(msg)
    }

    override fun assertTagged(tag: String?, msg: String?) {
        slave.assertTagged(tag, msg)
    }

    override fun errorWithTag(tag: String?, msg: String?) {
        slave.errorWithTag(tag, msg)
    }

    override fun errorTagged(tag: String?, msg: String?) {
        slave.errorTagged(tag, msg)
    }

    override fun verboseDefault(msg: String?) {
        slave.verboseDefault(msg)
    }

    override fun printDefault(msg: String?) {
        slave.printDefault(msg)
    }

    override fun traceDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.traceDefaultThrowable(msg, throwable)
    }

    override fun verboseWithTag(tag: String?, msg: String?) {
        slave.verboseWithTag(tag, msg)
    }

    override fun errorDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.errorDefaultThrowable(msg, throwable)
    }

    override fun assertDefault(msg: String?) {
        slave.assertDefault(msg)
    }

    override fun infoTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.infoTaggedThrowable(tag, msg, th)
    }

    override fun traceThrowable(msg: String?, throwable: Throwable?) {
        slave.traceThrowable(msg, throwable)
    }

    override fun warnDefault(msg: String?) {
        slave.warnDefault(msg)
    }

    override fun infoTagged(tag: String?, msg: String?) {
        slave.infoTagged(tag, msg)
    }

    override fun logTagged(tag: String?, msg: String?) {
        slave.logTagged(tag, msg)
    }

    /**
     * Forwards the config with no null check on its context; callers that need that check should
     * use initialize.
     */
    override fun configure(config: LogConfig) {
        slave.configure(config)
    }

    override fun printDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.printDefaultThrowable(msg, throwable)
    }

    override fun logDefaultThrowable(msg: String?, throwable: Throwable?) {
        slave.logDefaultThrowable(msg, throwable)
    }

    override fun errorDefault(msg: String?) {
        slave.errorDefault(msg)
    }

    override fun noticeTagged(tag: String?, msg: String?) {
        slave.noticeTagged(tag, msg)
    }

    override fun noticeWithTag(tag: String?, msg: String?) {
        slave.noticeWithTag(tag, msg)
    }

    override fun printTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.printTaggedThrowable(tag, msg, th)
    }

    override fun printThrowable(msg: String?, th: Throwable?) {
        slave.printThrowable(msg, th)
    }

    override fun notice(msg: String?) {
        slave.notice(msg)
    }

    override fun noticeThrowable(msg: String?, throwable: Throwable?) {
        slave.noticeThrowable(msg, throwable)
    }

    override fun traceTagged(tag: String?, msg: String?) {
        slave.traceTagged(tag, msg)
    }

    /**
     * A method added to LeveledLogger needs a matching pass-through here. Without one, the class
     * either fails to compile or, if the interface supplies a body, runs that body instead of
     * reaching the delegate.
     */
    override fun traceTaggedThrowable(tag: String?, msg: String?, th: Throwable?) {
        slave.traceTaggedThrowable(tag, msg, th)
    }
}
