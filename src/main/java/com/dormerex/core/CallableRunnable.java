/*
 * Wraps a Callable as a Runnable and reports its outcome through a TaskCompletionSource, with the
 * return value as the task result and any failure as the task exception.
 */
package com.dormerex.core;

import java.util.concurrent.Callable;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CallableRunnable implements Runnable {
    public final TaskCompletionSource completer;
    public final Callable callable;

    public CallableRunnable(TaskCompletionSource completer, Callable callable) {
        this.completer = completer;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.completer.setResult(this.callable.call());
        } catch (Exception e) {
            this.completer.setException(e);
        } catch (Throwable th) {
            this.completer.setException(new RuntimeException(th));
        }
    }
}
