package com.dormerex.android.umay.base

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback that ignores the result of a request
 */
class EmptyCallback : Callback<ResponseBody?> {
    /**
     * Used for fire-and-forget logging, where neither success nor failure is acted on.
     */
    override fun onResponse(
        call: Call<ResponseBody?>,
        response: Response<ResponseBody?>,
    ) {
        // do nothing
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        // do nothing
    }
}
