/*
 * Adapts a Callable to TaskBase, so each getValue call runs the callable again and returns its
 * result as a String.
 */
package com.dormerex.core;

import java.util.concurrent.Callable;

import com.google.android.gms.common.TaskBase;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallableValue extends TaskBase {
    public final Callable task;

    public CallableValue(Callable task, DefaultConstructorMarker marker) {
        super(false, 1, 5, null, null, null);
        this.task = task;
    }

    @Override
    public final String getValue() {
        try {
          // Any exception is rethrown wrapped in a RuntimeException, including a
          // ClassCastException from a non-String result.
          return (String)this.task.call();
       } catch (Exception e) {
          throw new RuntimeException(e);
       }
    }
 }
