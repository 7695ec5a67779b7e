package com.dormerex.core;

/**
 * Shared no-op handle. onAction does nothing and childCancelled always returns false.
 */
public final class NonDisposableHandle implements OnActionListener, ChildHandle {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void onAction() {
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
