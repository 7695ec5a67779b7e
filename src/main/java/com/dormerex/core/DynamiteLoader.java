/*
 * Version policy for DynamiteModule loading that asks only for the remote module version and never
 * considers a local one.
 */
package com.dormerex.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader implements DynamiteModule.VersionPolicy {
   // Selects the remote module whenever one is available.
   @Override
   public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
      DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
      result.remoteVersion = versions.getRemoteVersion(context, moduleId, false);
      // A remote version of 0 means none is installed, and selection 0 picks no module. Any other
      // version gives selection 1, the remote module, and remoteVersion stays on the result.
      if (result.remoteVersion == 0) {
         result.selection = 0;
      } else {
         result.selection = 1;
      }

      return result;
   }
}
