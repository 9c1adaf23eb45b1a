/*
 * Posts Runnables with zero delay to the main looper or to one of two named HandlerThreads started
 * when the object is first used.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object a_2 {
    private val b = Handler(Looper.getMainLooper())
    private val c: b = b("isadplayer-background").apply {
        start()
        // start() must come before a(), because the looper exists only once the thread is running.
        a()
    }
    private val d: b = b("isadplayer-publisher-callbacks").apply {
        start()
        a()
    }

    @JvmStatic
    fun a(): Looper? = c.looper

    fun a(action: Runnable) {
        b.postDelayed(action, 0)
    }

    fun b(action: Runnable) {
        c.a(action, 0)
    }

    fun c(action: Runnable) {
        d.a(action, 0)
    }
}
