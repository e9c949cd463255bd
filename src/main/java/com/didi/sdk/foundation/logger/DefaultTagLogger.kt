/*
 * Routes a leveled logging interface onto SlaveLogger's three-argument log methods, one level at a
 * time. Eighteen levels each come in three forms: a Tagged form that forwards the caller's tag, a
 * Default form that supplies the shared constant tag, and a Throwable form that supplies that tag
 * together with the caller's throwable. Nothing is stored here, and each method is a single call
 * to the SlaveLogger method whose level matches its own name. Output, filtering and threading
 * therefore all depend on SlaveLogger.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Shared by every Default and Throwable form in this file, so changing it renames the tag on all
 * untagged output at once; Tagged calls are unaffected.
 */
private const val DEFAULT_TAG = "default"

/**
 * Forwards every [LeveledLogger] call to [SlaveLogger], using [DEFAULT_TAG]
 * when no tag is given and no throwable when none is given.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : SlaveLogger(), LeveledLogger {
    /**
     * The tag is passed through unchanged, so a null tag reaches logDetail as null instead of
     * falling back to the default tag; what happens then is up to SlaveLogger.
     */
    override fun detailTagged(tag: String?, message: String?) {
        // The super qualifier binds the call to SlaveLogger's implementation, and since this class
        // is not open, no subclass can intercept it.
        super.logDetail(tag, message, null)
    }

    /**
     * Example: statusDefault("ready") becomes logStatus("default", "ready", null).
     */
    override fun statusDefault(message: String?) {
        super.logStatus(DEFAULT_TAG, message, null)
    }

    override fun detailDefault(message: String?) {
        super.logDetail(DEFAULT_TAG, message, null)
    }

    override fun emergencyTagged(tag: String?, message: String?) {
        super.logEmergency(tag, message, null)
    }

    /**
     * A null throwable here produces the same call as infoDefault, since both then pass the
     * default tag and null.
     */
    override fun infoThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logInfo(DEFAULT_TAG, message, throwable)
    }

    override fun debugDefault(message: String?) {
        super.logDebug(DEFAULT_TAG, message, null)
    }

    override fun errorDefault(message: String?) {
        super.logError(DEFAULT_TAG, message, null)
    }

    override fun noticeDefault(message: String?) {
        super.logNotice(DEFAULT_TAG, message, null)
    }

    override fun reportThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logReport(DEFAULT_TAG, message, throwable)
    }

    override fun errorThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logError(DEFAULT_TAG, message, throwable)
    }

    override fun alertTagged(tag: String?, message: String?) {
        super.logAlert(tag, message, null)
    }

    override fun infoDefault(message: String?) {
        super.logInfo(DEFAULT_TAG, message, null)
    }

    override fun auditThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logAudit(DEFAULT_TAG, message, throwable)
    }

    override fun reportDefault(message: String?) {
        super.logReport(DEFAULT_TAG, message, null)
    }

    override fun verboseThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logVerbose(DEFAULT_TAG, message, throwable)
    }

    /**
     * Tagged forms never attach a throwable, so only the caller's tag and message reach logWtf.
     */
    override fun wtfTagged(tag: String?, message: String?) {
        super.logWtf(tag, message, null)
    }

    override fun assertThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logAssert(DEFAULT_TAG, message, throwable)
    }

    override fun emergencyDefault(message: String?) {
        super.logEmergency(DEFAULT_TAG, message, null)
    }

    override fun warnThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logWarn(DEFAULT_TAG, message, throwable)
    }

    /**
     * Example: wtfThrowable("bad state", e) becomes logWtf("default", "bad state", e); the tag
     * cannot be chosen in this form.
     */
    override fun wtfThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logWtf(DEFAULT_TAG, message, throwable)
    }

    override fun noticeThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logNotice(DEFAULT_TAG, message, throwable)
    }

    override fun traceTagged(tag: String?, message: String?) {
        super.logTrace(tag, message, null)
    }

    override fun fatalDefault(message: String?) {
        super.logFatal(DEFAULT_TAG, message, null)
    }

    /**
     * Example: noticeTagged("net", "retry") becomes logNotice("net", "retry", null).
     */
    override fun noticeTagged(tag: String?, message: String?) {
        super.logNotice(tag, message, null)
    }

    override fun assertDefault(message: String?) {
        super.logAssert(DEFAULT_TAG, message, null)
    }

    override fun warnDefault(message: String?) {
        super.logWarn(DEFAULT_TAG, message, null)
    }

    override fun verboseDefault(message: String?) {
        super.logVerbose(DEFAULT_TAG, message, null)
    }

    override fun fatalTagged(tag: String?, message: String?) {
        super.logFatal(tag, message, null)
    }

    override fun auditTagged(tag: String?, message: String?) {
        super.logAudit(tag, message, null)
    }

    override fun traceDefault(message: String?) {
        super.logTrace(DEFAULT_TAG, message, null)
    }

    override fun debugThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logDebug(DEFAULT_TAG, message, throwable)
    }

    override fun criticalTagged(tag: String?, message: String?) {
        super.logCritical(tag, message, null)
    }

    override fun assertTagged(tag: String?, message: String?) {
        super.logAssert(tag, message, null)
    }

    override fun auditDefault(message: String?) {
        super.logAudit(DEFAULT_TAG, message, null)
    }

    override fun criticalThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logCritical(DEFAULT_TAG, message, throwable)
    }

    /**
     * eventTagged(null, m) still passes null as the tag, unlike eventDefault(m), which passes the
     * default tag.
     */
    override fun eventTagged(tag: String?, message: String?) {
        super.logEvent(tag, message, null)
    }

    override fun criticalDefault(message: String?) {
        super.logCritical(DEFAULT_TAG, message, null)
    }

    override fun eventDefault(message: String?) {
        super.logEvent(DEFAULT_TAG, message, null)
    }

    override fun fatalThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logFatal(DEFAULT_TAG, message, throwable)
    }

    override fun emergencyThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logEmergency(DEFAULT_TAG, message, throwable)
    }

    override fun wtfDefault(message: String?) {
        super.logWtf(DEFAULT_TAG, message, null)
    }

    override fun traceThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logTrace(DEFAULT_TAG, message, throwable)
    }

    override fun alertThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logAlert(DEFAULT_TAG, message, throwable)
    }

    override fun alertDefault(message: String?) {
        super.logAlert(DEFAULT_TAG, message, null)
    }

    /**
     * Each level's three overrides must call the same-level SlaveLogger method. Mixing them up
     * would send messages at the wrong level with no compile error, because all the calls take the
     * same arguments.
     */
    override fun reportTagged(tag: String?, message: String?) {
        super.logReport(tag, message, null)
    }

    override fun infoTagged(tag: String?, message: String?) {
        super.logInfo(tag, message, null)
    }

    override fun statusTagged(tag: String?, message: String?) {
        super.logStatus(tag, message, null)
    }

    /**
     * A null throwable makes this call identical downstream to statusDefault with the same
     * message.
     */
    override fun statusThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logStatus(DEFAULT_TAG, message, throwable)
    }

    override fun verboseTagged(tag: String?, message: String?) {
        super.logVerbose(tag, message, null)
    }

    override fun warnTagged(tag: String?, message: String?) {
        super.logWarn(tag, message, null)
    }

    override fun detailThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logDetail(DEFAULT_TAG, message, throwable)
    }

    override fun debugTagged(tag: String?, message: String?) {
        super.logDebug(tag, message, null)
    }

    override fun errorTagged(tag: String?, message: String?) {
        super.logError(tag, message, null)
    }

    /**
     * Like the other forms, this keeps the message nullable and hands a null message to logEvent
     * unchanged.
     */
    override fun eventThrowable(
        message: String?, throwable: Throwable?
    ) {
        super.logEvent(DEFAULT_TAG, message, throwable)
    }
}
