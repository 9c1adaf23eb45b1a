package logging

import timber.log.Timber

/**
 * The app's log. Every level goes through Timber, so nothing is printed unless a tree is planted.
 */
object Logger {

    val instance: Logger
        get() = this

    fun log(message: String) = Timber.d(message)

    fun logger(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun e(message: String) = Timber.e(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)
}
