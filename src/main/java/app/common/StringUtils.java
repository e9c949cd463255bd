/*
 * Joins strings with a StringBuffer: a null part is appended as the text "null", and no parts give
 * an empty string.
 */
package app.common;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static String concat(String... parts) {
        StringBuffer buffer = new StringBuffer();
        for (String part : parts) {
            buffer.append(part);
        }
        return buffer.toString();
    }
}
