/*
 * Retrofit callback for the clear-theme request that ConfirmChangeThemeActivity sends. On a
 * successful HTTP response it reads the body as text, wraps it in a JsonWrapper and reads the
 * "status" field with a default of 0. Unsuccessful responses and network failures produce no
 * action.
 */
package com.dormerex.android.umay.activitys;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;

import okhttp3.ResponseBody;

public final class ThemeChangeCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            try {
                ResponseBody bodyWrapper = response.body();
                String data = null;
                if (bodyWrapper != null) {
                    // string() reads the whole body and consumes it, so it can be called only once
                    // per response.
                    data = bodyWrapper.string();
                }

                // A null body makes this check throw, and the catch below prints it like any parse
                // error.
                Intrinsics.checkNotNull(data);
                JsonWrapper jsonText = new JsonWrapper(data);
                jsonText.optInt("status", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

}
