/*
 * Extends DRNException directly and adds nothing beyond the message.
 */
package com.didi.drn.exception

class DRNNetWorkException(msg: String) : DRNException(msg)
