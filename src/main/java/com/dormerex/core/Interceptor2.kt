@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // AbstractCoroutineContextKey's isSubKey and tryCast are internal
@file:OptIn(ExperimentalStdlibApi::class) // AbstractCoroutineContextKey is experimental

package com.dormerex.core

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Context element that intercepts continuations. It is found in a context
 * under its [Key].
 */
interface Interceptor2 : CoroutineContext.Element {

    /**
     * Key of this element.
     */
    companion object Key : CoroutineContext.Key<Interceptor2>

    /**
     * Returns a continuation that wraps [continuation].
     */
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Releases a continuation returned by [interceptContinuation].
     */
    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    /**
     * Returns this interceptor for [Key], or for an [AbstractCoroutineContextKey]
     * whose base key matches and that accepts this element; else null.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A polymorphic key matches only when its base key covers this element's key and tryCast
         * accepts it.
         */
        if (key is AbstractCoroutineContextKey<*, *>) {
            return if (key.isSubKey(this.key)) {
                key.tryCast(this) as? E
            } else {
                null
            }
        }
        /**
         * Plain keys match only the companion Key, by identity.
         */
        return if (Key === key) this as E else null
    }
}
