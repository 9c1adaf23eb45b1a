/*
 * Returns the JSON object that r_2 builds for mEventsKeyList as is, and any JSONException from
 * that lookup reaches the caller.
 */
package com.ironsource.environment.b

import com.ironsource.mediationsdk.r_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Call events data reader
 */
class b {
    
    private val mEventsKeyList = ArrayList<String>(a_2().a)

    private val mGlobalDataReader = r_2()
    @Throws(JSONException::class)
    fun a(): JSONObject {
        return mGlobalDataReader.getDataByKeys(mEventsKeyList)
    }
}
