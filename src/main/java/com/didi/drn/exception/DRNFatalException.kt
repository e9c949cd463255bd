/*
 * Open DRNException subtype, so more specific errors such as DRNTimeOutException can extend it.
 */
package com.didi.drn.exception

open class DRNFatalException(msg: String) : DRNException(msg)
