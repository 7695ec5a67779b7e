/*
 * Callback for the read report: on success it reads the body and throws it away, and failures are
 * ignored.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;

public final class ReadReportCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            try {
                ResponseBody body = response.body();
                // body.string() consumes the body; a null body makes checkNotNull throw, which is
                // caught and logged.
                Intrinsics.checkNotNull(body != null ? body.string() : null);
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
