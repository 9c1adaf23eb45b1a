// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android, package io.adjoe.core.net): log levels.
package io.adjoe.core.net;

public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL
}
