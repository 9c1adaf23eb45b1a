/*
 * Fetches a JSON object for mAuctionKeyList from r_2, then replaces its "md" entry with the
 * helper's result.
 */
package com.ironsource.environment.a

import com.ironsource.mediationsdk.r_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Call auction data reader
 */
class b {

    private val mAuctionKeyList = ArrayList<String>(a_2().a)

    private val mGlobalDataReader = r_2()

    @Throws(JSONException::class)
    fun a(): JSONObject {
        val data = mGlobalDataReader.getDataByKeys(mAuctionKeyList)
        // A null result from the helper leaves the original "md" entry untouched.
        com.ironsource.environment.c.b.a(data.optJSONObject("md"))?.let {
            data.put("md", it)
        }
        return data
    }
}
