package platform

import android.util.Log

internal object AndroidLogger {
    private const val MAX_LOG_LENGTH = 4000
    private const val MAX_TAG_LENGTH = 23

    /**
     * Logs the message, with the stack trace if there is one, under a tag made from the logger
     * name; long text is split into lines of at most 4000 characters.
     */
    fun log(loggerName: String, logLevel: Int, message: String?, t: Throwable?) {
        val tag = loggerName.take(MAX_TAG_LENGTH)
        if (!Log.isLoggable(tag, logLevel)) return
        var logMessage = message ?: ""
        if (t != null) logMessage = logMessage + "\n" + Log.getStackTraceString(t)
        var i = 0
        val length = logMessage.length
        while (i < length) {
            var newline = logMessage.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = minOf(newline, i + MAX_LOG_LENGTH)
                Log.println(logLevel, tag, logMessage.substring(i, end))
                i = end
            } while (i < newline)
            i++
        }
    }
}
