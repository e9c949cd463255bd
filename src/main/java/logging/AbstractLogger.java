/*
 * Turns each logging call into one text line and hands it, with a level, to the subclass's output
 * method. Every debug, info, warn and error overload funnels into log with a fixed code from 1 to
 * 4. The placeholder overloads first pass through logFormatted, which lets MessageFormatter fill
 * {} slots and pull out a trailing Throwable. log prepends an optional timestamp and tag prefix
 * and appends the throwable's summary and stack trace. It then converts the numeric code with
 * LogLevel.fromValue. The public fields are shared state, read on every call.
 */
package logging;

import com.kuaidadi.wanxiang.jolt.log.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import textutil.StringUtils;

public abstract class AbstractLogger implements Logger2 {


    public boolean showTimestamp = false;

    public String timePattern = "yyyy/MM/dd HH:mm:ss";

    /**
     * Built when the logger is constructed, from the timePattern value at that moment.
     */
    public DateFormat dateFormat = new SimpleDateFormat(timePattern);

    public String tagPrefix = "";

    public abstract void output(LogLevel level, Object message);

    /**
     * Example: with showTimestamp false, tagPrefix "[net]" and message "done", output receives
     * "[net] done". With a throwable, the line continues with " <", its toString and ">", followed
     * by the full stack trace.
     */
    public void log(int level, Object message, Throwable throwable) {
        StringBuffer sb = new StringBuffer();
        if (showTimestamp) {
            sb.append(dateFormat.format(new Date()));
            sb.append(" ");
        }
        if (!StringUtils.isEmpty(tagPrefix)) {
            sb.append(tagPrefix);
            sb.append(" ");
        }
		sb.append(stringify(message));
		if (throwable != null) {
			sb.append(" <");
			sb.append(throwable.toString());
			sb.append(">");
			// The stack trace is printed into an in-memory writer, and closing the PrintWriter
			// flushes the text before it is read.
			StringWriter sw = new StringWriter(1024);
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			pw.close();
			sb.append(sw.toString());	
		}
        output(LogLevel.fromValue(level), sb.toString());
    }

    public String stringify(Object o) {
        // A null message yields an empty string instead of "null".
        return o == null ? "" : o.toString();
    }

    //================================简单输出实现===============

    @Override
    public void debug(Object message) {
        log(1, message, null);
    }

    @Override
    public void info(Object message) {
        log(2, message, null);
    }

    @Override
    public void warn(Object message) {
        log(3, message, null);
    }

    @Override
    public void error(Object message) {
        log(4, message, null);
    }

	public void debug(Object message, Throwable throwable) {
		log(1, message, throwable);
	}

	public void info(Object message, Throwable throwable) {
		log(2, message, throwable);
	}

	public void warn(Object message, Throwable throwable) {
		log(3, message, throwable);
	}

	public void error(Object message, Throwable throwable) {
		log(4, message, throwable);
	}

    @Override
    public void debug(String message, Object... ph) {
        logFormatted(1, message, ph);
    }

	public void info(String message, Object... ph) {
		logFormatted(2, message, ph);
	}

    @Override
    public void warn(String message, Object... ph) {
        logFormatted(3, message, ph);
    }

    @Override
    public void error(String message, Object... ph) {
        logFormatted(4, message, ph);
    }

    /**
     * Example: ("x={}", 5) at code 2 logs "x=5". The exception passed on is whatever
     * MessageFormatter split off from the arguments, or null.
     */
    public void logFormatted(int level, String message, Object... ph) {
        FormatLog formatLog = MessageFormatter.format(message, ph);
        log(level, formatLog.getMessage(), formatLog.getException());
    }

    //=====================setter======================================

    public void setShowTimestamp(boolean showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    public void setTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
    }

    public void setTimePattern(String timePattern) {
        this.timePattern = timePattern;
    }

}
