/*
 * Reports whether a value is a String or any Number; null gives false.
 */
package util.type;

/**
 * @summary 类型检查器
 */
public class TypeChecks {


    public static boolean isStringOrNumber(Object object) {
        return object instanceof String
                || object instanceof Number;
    }
}
