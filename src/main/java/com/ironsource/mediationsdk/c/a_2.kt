/*
 * Null helpers: one picks the first value unless it is null, and the other logs errorMessage
 * through IronLog.API and returns false when a value is null.
 */
package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a_2 {
    @JvmStatic
    fun <T> a(firstVal: T, secondVal: T): T {
        return firstVal ?: secondVal
    }

    @JvmStatic
    fun a(value: Any?, errorMessage: String): Boolean {
        if (value != null) {
            return true
        }

        IronLog.API.error(errorMessage)
        return false
    }
}
