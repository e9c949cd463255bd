// Stand-in for the jolt logging library's level (com.kuaidadi.wanxiang.jolt.log.LogLevel).
package com.kuaidadi.wanxiang.jolt.log;

/** Log levels by value: 1 debug, 2 info, 3 warn, 4 error. */
public enum LogLevel {
    DEBUG(1), INFO(2), WARN(3), ERROR(4);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The level of the given value; values below 1 read as DEBUG, above 4 as ERROR. */
    public static LogLevel fromValue(int value) {
        for (LogLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return value < DEBUG.value ? DEBUG : ERROR;
    }
}
