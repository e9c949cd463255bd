/*
 * Base logger that holds a name and a header type and turns key/value varargs into maps. Each
 * logDebug, logInfo, logPrint, logWarn and logError call builds a map with toMap and passes it to
 * the matching map-taking method, which this abstract class leaves to a subclass. Every enabled
 * check returns true, so any filtering by level has to happen downstream. formatLogMessage renders
 * a tag and a map into one line.
 */
package log;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractLogger implements LogPrinter {

    public HeaderType headerType = HeaderType.SHORT;
    public String loggerName;

    public AbstractLogger(Class<?> clazz) {
        loggerName = clazz.getName();
    }

    public AbstractLogger(String name) {
        loggerName = name;
    }

    /**
     * Makes a shallow copy that holds the same key and value objects. A null input returns null
     * rather than an empty map.
     */
    public static Map<?, ?> copyMap(Map<?, ?> data) {
        return data == null ? null : new HashMap(data);
    }

    // Builds a map from alternating key/value arguments; a trailing odd value is ignored.
    public static Map<?, ?> toMap(Object... data) {
        if (data == null) {
            return null;
        } else {
            Map<Object, Object> map = new HashMap<Object, Object>();
            // The bound of length - 1 keeps data[s + 1] in range. For example, 5 arguments give
            // the pairs (0,1) and (2,3), and index 4 is dropped. If a key repeats, the later value
            // wins, and an empty array gives an empty map.
            for (int s = 0; s < data.length - 1; s += 2) {
                map.put(data[s], data[s + 1]);
            }
            return map;
        }
    }

    @Override
    public String getName() {
        return loggerName;
    }

    @Override
    @Deprecated
    public HeaderType getHeaderType() {
        return this.headerType;
    }

    @Override
    public void logDebug(String s, Object... values) {
        // A null varargs array makes toMap return null, so debugMap receives null instead of an
        // empty map.
        this.debugMap(s, toMap(values));
    }

    @Override
    public boolean isConsoleEnabled() {
        return true;
    }

    @Override
    public boolean isFileEnabled() {
        return true;
    }

    @Override
    public void setName(String name) {
        // A null or empty name is ignored and the previous name is kept.
        if (name != null && name.length() != 0) {
            this.loggerName = name;
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void logInfo(String s, Object... infoData) {
        this.infoMap(s, toMap(infoData));
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    @Deprecated
    public void setHeaderType(HeaderType headerType) {
        this.headerType = headerType;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public void logPrint(String s, Object... message) {
        this.printMap(s, toMap(message));
    }

    public String formatLogMessage(Level level, String s, Map<?, ?> msgMap) {
        StringBuilder sb = new StringBuilder();
        // The output starts with a space, and a null tag is written as _undef.
        sb.append(" ").append(s == null ? "_undef" : s);
        // Entries follow HashMap iteration order, so the output order is not stable. For example,
        // tag login with {uid=7} gives " login||uid=7", and a null or empty map gives "
        // login||_msg=null".
        if (msgMap != null && !msgMap.isEmpty()) {
            Iterator<?> iterator = msgMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<?, ?> next = (Map.Entry<?, ?>) iterator.next();
                sb.append("||").append(next.getKey()).append("=").append(next.getValue());
            }
        } else {
            sb.append("||_msg=null");
        }
        return sb.toString();
    }

    @Override
    public void logWarn(String s, Object... msgArgs) {
        this.warnMap(s, toMap(msgArgs));
    }

    @Override
    public void logError(String s, Object... msgArgs) {
        this.errorMap(s, toMap(msgArgs));
    }
}
