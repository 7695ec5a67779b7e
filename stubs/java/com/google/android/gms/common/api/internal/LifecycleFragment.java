/* Stand-in for com.google.android.gms.common.api.internal.LifecycleFragment (play-services-basement, not served). */
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {
    void addCallback(String tag, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> callbackType);
}
