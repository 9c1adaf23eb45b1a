/*
 * java.util.logging Handler that passes each record's logger name, its Android level from
 * LogLevels, its unformatted message and its throwable to AndroidLogger. It buffers nothing, so
 * flush and close are empty.
 */
package platform

import java.util.logging.Handler
import java.util.logging.LogRecord

internal object PlatformLogHandler : Handler() {
    override fun publish(record: LogRecord) {
        val loggerName = record.loggerName
        val androidLevel = LogLevels.androidLevel(record)
        val msg = record.message
        val thrown = record.thrown
        AndroidLogger.log(loggerName, androidLevel, msg, thrown)
    }

    override fun flush() {}

    override fun close() {}
}
