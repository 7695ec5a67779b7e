/* Stand-in for com.google.android.gms.common.api.internal.TaskUtil (play-services-basement, not served). */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskUtil {

    public static <TResult> void setResultOrApiException(Status status, TResult result, TaskCompletionSource<TResult> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
