package com.dormerex.core

import kotlin.coroutines.Continuation

/**
 * Context element that intercepts continuations. It is found in a context
 * under its [Key].
 */
interface Interceptor2 : ElementContext.ContextElement {

    /**
     * Key of this element.
     */
    companion object Key : ElementContext.ElementKey<Interceptor2>

    /**
     * Returns a continuation that wraps [continuation].
     */
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Releases a continuation returned by [interceptContinuation].
     */
    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    /**
     * Returns this interceptor for [Key], or for an [AbstractCoroutineKey]
     * whose base key matches and that accepts this element; else null.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <E : ElementContext.ContextElement?> get(key: ElementContext.ElementKey<E>): E? {
        /**
         * A polymorphic key matches only when its base key covers this element's key and tryCast
         * accepts it.
         */
        if (key is AbstractCoroutineKey<*, *>) {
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
