/*
 * Stand-in for com.google.android.gms.dynamite.DynamiteModule (play-services-basement, not served):
 * the version-policy types the copied files implement. The two IVersions methods carry the names
 * the copied ModuleSelector gives them.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {

    private DynamiteModule() {
    }

    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }

    public interface VersionPolicy {

        SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws LoadingException;

        interface IVersions {
            int getLocalVersion(Context context, String moduleId);

            int getRemoteVersion(Context context, String moduleId, boolean forceStaging) throws LoadingException;
        }

        class SelectionResult {
            public int localVersion = 0;
            public int remoteVersion = 0;
            public int selection = 0;
        }
    }
}
