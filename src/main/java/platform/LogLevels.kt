package platform

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

internal object LogLevels {
    /**
     * Above INFO is a warning, INFO is info, anything lower is debug.
     */
    fun androidLevel(record: LogRecord): Int = when {
        record.level.intValue() > Level.INFO.intValue() -> Log.WARN
        record.level.intValue() == Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }
}
