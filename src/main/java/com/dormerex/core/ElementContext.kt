package com.dormerex.core

/**
 * Set of [ContextElement]s, each looked up by its [ElementKey].
 */
interface ElementContext {
    operator fun <E : ContextElement?> get(key: ElementKey<E>): E?

    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    // -------- member interfaces --------

    /**
     * An element of the context, which is itself a context holding only this element.
     */
    interface ContextElement : ElementContext {
        val key: ElementKey<*>

        /**
         * A single element folds once, applying the operation to itself.
         */
        override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = operation(initial, this)

        /**
         * Keys are compared with ==, so equal keys match, not only the same instance.
         */
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : ContextElement?> get(key: ElementKey<E>): E? =
            if (this.key == key) this as E else null
    }

    /**
     * Key for the elements of [ElementContext]. E is a specific type of
     * [ContextElement], which should be pointed to by this key.
     */
    interface ElementKey<E : ContextElement?>
}
