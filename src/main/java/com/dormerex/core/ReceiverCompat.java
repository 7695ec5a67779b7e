/*
 * Registers a broadcast receiver, passing the exported flag on API levels where ApiLevel reports
 * receiver-flag support.
 */
package com.dormerex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.ApiLevel;

public final class ReceiverCompat extends ContextCompat {
   @Deprecated
   public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      if (ApiLevel.supportsReceiverFlags()) {
         // 2 registers the receiver as exported
         return context.registerReceiver(receiver, filter, true != ApiLevel.supportsReceiverFlags() ? 0 : 2);
      }
      // Levels without receiver-flag support get the plain two-argument overload, which takes no
      // flags.
      return context.registerReceiver(receiver, filter);
   }
}
