/*
 * Two mutable static boolean flags, both false until code assigns them.
 */
package app.common2;

public final class DebugFlags {

    public static boolean sIsDevelop = false;
    public static boolean sIsCalling = false;

}
