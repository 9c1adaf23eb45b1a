/*
 * Builds a JSON object from r_2 for mTokenKeyList and passes it through the static a(data), which
 * replaces the "md" entry whenever the helper returns a non-null value.
 */
package com.ironsource.environment.f

import com.ironsource.mediationsdk.r_2
import org.json.JSONException
import org.json.JSONObject

/**
 * token data reader
 */
class b {

    @JvmField
    val mTokenKeyList: Array<String> =
        a_2.a()

    private val mGlobalDataReader = r_2()

    @Throws(JSONException::class)
    fun a(): JSONObject {
        val data = mGlobalDataReader.getDataByKeys(mTokenKeyList)
        return a(data)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun a(data: JSONObject): JSONObject {
            com.ironsource.environment.c.b.a(data.optJSONObject("md"))?.let {
                data.put("md", it)
            }
            return data
        }
    }
}
