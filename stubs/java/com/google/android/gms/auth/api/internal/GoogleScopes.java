/*
 * Stand-in for the auth-proxy API key of play-services-auth (not served), under the names the copied
 * AuthServiceClient uses (GoogleScopes.DEFAULT_SCOPE): the key ClientSettings.getScopesFor looks up.
 */
package com.google.android.gms.auth.api.internal;

public final class GoogleScopes {

    public static final Object DEFAULT_SCOPE = new Object();

    private GoogleScopes() {
    }
}
