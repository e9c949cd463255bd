/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.sdk.foundation.tools;

public final class PermissionPlaceholder {
}
