/*
 * Stand-in for com.google.android.gms.common.api.Api.ApiOptions (play-services-basement, not
 * served), under the names the copied PlaceholderKey uses (Options.Key).
 */
package com.google.android.gms.common.api;

public interface Options {
    interface Key {
    }
}
