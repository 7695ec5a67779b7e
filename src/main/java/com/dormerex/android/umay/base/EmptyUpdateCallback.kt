/*
 * Retrofit callback that ignores both the response and any failure; uploadPushToken uses it when
 * registering the push token.
 */
package com.dormerex.android.umay.base

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmptyUpdateCallback : Callback<ResponseBody?> {
    override fun onResponse(
        call: Call<ResponseBody?>,
        response: Response<ResponseBody?>,
    ) {
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
    }
}
