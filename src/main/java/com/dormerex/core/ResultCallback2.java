/*
 * Abstract callback: subclasses implement onResult to receive one result of type T.
 */
package com.dormerex.core;

public abstract class ResultCallback2<T> {

    public abstract void onResult(T result);
}
