/*
 * Fills "{}" placeholders in a message with arguments, one at a time. format walks the arguments
 * and calls appendPlaceholder for each, starting at the index where the previous call stopped.
 * Each call copies the text before the next empty brace pair, writes the argument and returns the
 * index just past "}". It returns -1 once no pair remains, after copying the rest. A Throwable
 * left over at the end of the arguments is returned apart from the text.
 */
package logging;

import textutil.StringUtils;

public class MessageFormatter {
    public static int appendPlaceholder(StringBuilder builder, String message, Object parameter, int startIndex) {
        try {
            if (startIndex >= message.length()) {
                return -1;
            }

            int braceIndex = message.indexOf("{", startIndex);
            if (braceIndex < 0 || braceIndex == message.length() - 1) {
                //all append next handle.
                builder.append(message.substring(startIndex));
                return -1;
            }

            int lastBraceIndex = message.indexOf("}", braceIndex + 1);
            if (lastBraceIndex < 0) {
                builder.append(message.substring(startIndex));
                return -1;
            }

            builder.append(message.substring(startIndex, braceIndex));
            //如果{}为空
            String placeHolder = message.substring(braceIndex+1, lastBraceIndex);
            // Example: "a{x}b{}" with argument 7 copies "a{" here and recurses from the "x". The
            // recursive call then copies "x}b", writes "7" and returns 7.
            if (StringUtils.isEmpty(placeHolder)) {
                builder.append(parameter != null ? parameter.toString() : "");
                return lastBraceIndex+1;
            } else {
                //花括号内非空时原样保留"{"，从其后继续递归查找
                builder.append(message.substring(braceIndex, braceIndex+1));
                return appendPlaceholder(builder, message, parameter, braceIndex+1);
            }

        } catch (Exception ex) {
            return -1;
        }
    }

	public static FormatLog format(String message, Object... ph) {
        if (StringUtils.isEmpty(message)) {
            return new FormatLog("");
        }
        if (ph == null || ph.length == 0) {
            return new FormatLog(message);
        }

        int startIndex = 0;
        StringBuilder sb = new StringBuilder("");
        int lastIndex = 0;
        int parameterIndex;
        for (parameterIndex = 0; parameterIndex < ph.length; parameterIndex++) {
            startIndex = appendPlaceholder(sb, message, ph[parameterIndex], startIndex);
            if (startIndex < 0) {
                break;
            }
            lastIndex ++;
            // Once the last argument is placed, the tail is copied, so extra placeholders stay
            // literal: "a{}b{}" with ("x") yields "axb{}".
            if (parameterIndex == ph.length-1 && startIndex < message.length()) {
                sb.append(message.substring(startIndex));
            }
        }

        Throwable ex = null;
        // Example: "id={}" with ("7", ex) fills "id=7", and the second call returns -1. Only one
        // argument was used, so ex becomes the exception.
        if (ph.length > lastIndex) {//参数对应的ph中包含exception
            Object last = ph[ph.length-1];
            if (last instanceof Throwable) {
                ex = (Throwable) last;
            }
        }
        return new FormatLog(sb.toString(), ex);
    }
}
