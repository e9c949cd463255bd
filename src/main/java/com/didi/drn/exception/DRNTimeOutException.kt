/*
 * Subclass of DRNFatalException, so handlers catching DRNFatalException also catch it.
 */
package com.didi.drn.exception

class DRNTimeOutException(msg: String) : DRNFatalException(msg)
