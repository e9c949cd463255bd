package com.didi.tools.ultron.loader

import androidx.annotation.RestrictTo

/**
 * Thrown when an attempt to load a library fails.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '$library', $message")
