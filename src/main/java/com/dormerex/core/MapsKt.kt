/*
 * Builds maps the way the standard map helpers do, choosing shared empty, single-entry or presized
 * hash results by size. The file suppression permits references to internal declarations such as
 * EmptyMap, mapCapacity and toSingletonMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dormerex.core

@Suppress("UNCHECKED_CAST")
fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

fun <K, V> pairsToHashMap(vararg pairs: Pair<K, V>): HashMap<K, V> {
    val map = HashMap<K, V>(mapCapacity(pairs.size))
    map.putPairs(pairs)
    return map
}

/**
 * For example, zero entries give the shared empty map, one entry gives a singleton map, and two or
 * more return the same map unchanged.
 */
fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    0 -> emptyMap(); 1 -> this.toSingletonMap(); else -> this
}

fun <K, V> MutableMap<in K, in V>.putPairs(pairs: Iterable<Pair<K, V>>) {
    for ((k, v) in pairs) put(k, v)
}

fun <K, V> MutableMap<in K, in V>.putPairs(pairs: Array<out Pair<K, V>>) {
    for ((k, v) in pairs) put(k, v)
}

/**
 * For collections the size is known up front, so three pairs fill a presized LinkedHashMap in
 * insertion order. Other iterables are built first and then shrunk by size. For duplicate keys the
 * later pair wins, because put overwrites.
 */
fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection<Pair<K, V>>) {
        return when (size) {
            0 -> emptyMap()
            1 -> mapOf((if (this is List<Pair<K, V>>) get(0) else iterator().next()))
            else -> this.toMapTo(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    return this.toMapTo(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMapTo(destination: M): M {
    destination.putPairs(this)
    return destination
}
