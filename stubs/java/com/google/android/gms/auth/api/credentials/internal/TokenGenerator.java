/*
 * Stand-in for the log-session-id generator of play-services-auth (not served), under the names the
 * copied CredentialsClient uses: 16 random bytes as URL-safe Base64 text.
 */
package com.google.android.gms.auth.api.credentials.internal;

import android.util.Base64;

import java.security.SecureRandom;

public final class TokenGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    private TokenGenerator() {
    }

    public static String generateToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
