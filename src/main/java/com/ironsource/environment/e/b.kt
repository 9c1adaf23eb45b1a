/*
 * HandlerThread whose Handler, created by a(), posts tasks to its own looper; tasks posted before
 * a() is called are dropped.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.HandlerThread

class b(name: String) : HandlerThread(name) {
    private var c: Handler? = null

    fun a() {
        c = Handler(looper)
    }

    fun a(task: Runnable, delayMillis: Long) {
        c?.postDelayed(task, delayMillis)
    }
}
