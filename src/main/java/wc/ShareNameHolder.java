/*
 * Holds a single fixed string constant, NAME, and has no behavior.
 */
package wc;

public class ShareNameHolder {
    public static final String NAME = "hundredtwelvewpiri";
}
