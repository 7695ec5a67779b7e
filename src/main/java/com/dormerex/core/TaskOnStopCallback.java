/*
 * Keeps one callback per activity under the key "TaskOnStopCallback". getOrCreate returns the
 * registered instance or builds one, and the constructor registers it. PendingTasks passed to
 * addListener are held weakly until the next onStop cancels them all.
 */
package com.dormerex.core;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.tasks.PendingTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Cancels the pending tasks when onStop() runs, then forgets them. Weak references let a registered
 * task still be garbage collected.
 */
public final class TaskOnStopCallback extends LifecycleCallback {
   public final List<WeakReference<PendingTask>> pendingListeners;

   @Override
   public final void onStop() {
      // addListener locks the same list, so a task cannot be added midway through the loop and
      // then lost by clear().
      synchronized (this.pendingListeners) {
         for (WeakReference<PendingTask> reference : this.pendingListeners) {
            PendingTask pendingListener = reference.get();
            // A reference whose task has been collected is skipped.
            if (pendingListener != null) {
               pendingListener.cancel();
            }
         }

         // Clearing means a task is cancelled in at most one onStop, and tasks for later starts
         // must be added again.
         this.pendingListeners.clear();
      }
   }

   public final void addListener(PendingTask pendingListener) {
      synchronized (this.pendingListeners) {
         this.pendingListeners.add(new WeakReference<>(pendingListener));
      }
   }

   public TaskOnStopCallback(LifecycleFragment lifecycleActivityFragment) {
      super(lifecycleActivityFragment);
      this.pendingListeners = new ArrayList<>();
      // This registration is what lets getOrCreate find the instance on later calls instead of
      // making a second one.
      this.mLifecycleFragment.addCallback("TaskOnStopCallback", this);
   }

   public static TaskOnStopCallback getOrCreate(Activity activity) {
      LifecycleFragment host = LifecycleCallback.getFragment(activity);
      TaskOnStopCallback callback = host.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
      // The lookup returns null the first time for an activity, so the constructor registers the
      // new callback then.
      return callback == null ? new TaskOnStopCallback(host) : callback;
   }
}
