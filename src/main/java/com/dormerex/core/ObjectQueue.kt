/*
 * FIFO ring buffer whose capacity stays a power of two, so indices wrap with a bit mask.
 */
package com.dormerex.core

/**
 * Growable array-backed FIFO queue.
 */
internal open class ObjectQueue<T : Any> {
    var elements = arrayOfNulls<Any>(16)
    var head: Int = 0
    var tail: Int = 0
    fun addLast(obj: T) {
        elements[tail] = obj
        tail = (tail + 1) and (elements.size - 1)
        // After an add, head equal to tail means the buffer is full, so it grows at once.
        // Elsewhere, head equal to tail means empty.
        if ((tail == head)) {
            grow()
        }
    }


    /**
     * Doubles the capacity of this ArrayQueue. Must only be called when the array is full.
     */
    fun grow() {
        val old = elements
        val n = old.size
        val newSize = n shl 1
        val newElements = arrayOfNulls<Any>(newSize)
        // Takes slots head..end first, then 0..head-1. For size 16 and head 5, that is 11 slots
        // followed by 5, and tail becomes 16.
        java.lang.System.arraycopy(old, head, newElements, 0, n - head)
        java.lang.System.arraycopy(old, 0, newElements, n - head, head)
        elements = newElements
        head = 0
        tail = n
    }


    val isEmpty: Boolean
        get() {
            return head == tail
        }

    fun removeFirst(): T? {
        val head = head
        if ((head == tail)) {
            return null
        }
        val elements = elements
        val element = (elements[head] as T)
        elements[head] = null
        this.head = (head + 1) and (elements.size - 1)
        return element
    }
}
