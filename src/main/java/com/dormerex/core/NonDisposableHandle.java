/*
 * Shared no-op handle: INSTANCE has no parent job, onAction and dispose do nothing, and
 * childCancelled returns false for every cause.
 */
package com.dormerex.core;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;

public final class NonDisposableHandle implements OnActionListener, ChildHandle {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void onAction() {
    }

    @Override
    public Job getParent() {
        return null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
