/*
 * Returns the JSON object r_2 builds for mInitKeyList, and any JSONException from that lookup
 * reaches the caller.
 */
package com.ironsource.environment.d

import com.ironsource.mediationsdk.r_2
import org.json.JSONException
import org.json.JSONObject

/**
 * init data reader
 */
class b {

    private val mInitKeyList = ArrayList<String>(a_2().a)

    private val mGlobalDataReader = r_2()
    @Throws(JSONException::class)
    fun a(): JSONObject = mGlobalDataReader.getDataByKeys(mInitKeyList)
}
