/*
 * Extends DRNException directly, so handlers catching DRNFatalException do not catch it.
 */
package com.didi.drn.exception

class DRNSoftException(msg: String) : DRNException(msg)
