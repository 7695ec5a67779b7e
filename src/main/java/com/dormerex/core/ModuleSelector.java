package com.dormerex.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Version source that reports a fixed local version and no remote version.
 */
public final class ModuleSelector implements DynamiteModule.VersionPolicy.IVersions
{
    public final int version;

    /**
     * flags is accepted but not stored.
     */
    public ModuleSelector(int version, int flags) {
        this.version = version;
    }

    @Override
    public final int getLocalVersion(Context context, String moduleName) {
        return this.version;
    }

    @Override
    public final int getRemoteVersion(Context context, String moduleName, boolean flag) {
        // Always 0, whatever the module name or flag.
        return 0;
    }
}
