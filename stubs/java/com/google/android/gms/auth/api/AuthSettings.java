/*
 * Stand-in for com.google.android.gms.auth.api.Auth (play-services-auth, not served), under the
 * names the copied CredentialsClient uses: CredentialsOptions is Auth.AuthCredentialsOptions, whose
 * builder takes the log session id (setToken) and whose bundle goes with the service request.
 */
package com.google.android.gms.auth.api;

import android.os.Bundle;

public final class AuthSettings {

    private AuthSettings() {
    }

    public static class CredentialsOptions {

        public static final CredentialsOptions DEFAULT = new CredentialsOptions(new Builder());

        private final String token;

        public CredentialsOptions(Builder builder) {
            this.token = builder.token;
        }

        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("consumer_package", null);
            bundle.putBoolean("force_save_dialog", false);
            bundle.putString("log_session_id", token);
            return bundle;
        }

        public static class Builder {

            private String token;

            public Builder() {
            }

            public Builder(CredentialsOptions options) {
                this.token = options.token;
            }

            public Builder setToken(String token) {
                this.token = token;
                return this;
            }
        }
    }
}
