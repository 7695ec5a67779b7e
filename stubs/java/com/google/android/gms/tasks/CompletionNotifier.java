/*
 * Stand-in for the internal addOnCompleteListener entry of play-services-tasks (not served): the
 * listener and the lock that guards it. The copied files name it CompletionNotifier.
 */
package com.google.android.gms.tasks;

public final class CompletionNotifier<TResult> {

    private final Object lock = new Object();
    private OnCompleteListener<TResult> listener;

    public CompletionNotifier(OnCompleteListener<TResult> listener) {
        this.listener = listener;
    }

    public static Object getLock(CompletionNotifier notifier) {
        return notifier.lock;
    }

    public static OnCompleteListener getListener(CompletionNotifier notifier) {
        return notifier.listener;
    }
}
