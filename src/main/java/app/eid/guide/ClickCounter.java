/*
 * Process-wide static tally that decides when backup-card options may appear.
 */
package app.eid.guide;

public class ClickCounter {

    public static int count = 0;

    public static void increment() {
        count++;
    }

    public static boolean reachedCount(int cardIndex) {
        return count >= cardIndex + 1;
    }
}
