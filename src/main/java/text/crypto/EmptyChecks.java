/*
 * True only for null or an object equal to the empty String.
 */
package text.crypto;

public class EmptyChecks {

    public static boolean isEmpty(Object object) {
        return object == null || "".equals(object);
    }

}
