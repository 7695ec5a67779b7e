/*
 * Base for Kotlin function objects that stores the arity fixed at construction and prints itself
 * through Kotlin's lambda rendering.
 */
package com.dormerex.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
       String rendered = Reflection.renderLambdaToString(this);
       // Fails fast if rendering yields null, so toString never returns null.
       Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
       return rendered;
    }
 }
