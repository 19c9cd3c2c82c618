// Stand-in for the experiments SDK's map helpers used by generated code.
package org.mozilla.experiments.nimbus.internal

// Values of this map over the defaults; where both have a key, merger (value, default) decides if given.
fun <K, V> Map<K, V>.mergeWith(defaults: Map<K, V>, merger: ((V, V) -> V)? = null): Map<K, V> =
    defaults + mapValues { (k, v) -> defaults[k]?.let { d -> merger?.invoke(v, d) } ?: v }

fun <K, V, K2> Map<K, V>.mapKeysNotNull(transform: (K) -> K2?): Map<K2, V> =
    entries.mapNotNull { (k, v) -> transform(k)?.let { it to v } }.toMap()

fun <K, V, V2> Map<K, V>.mapValuesNotNull(transform: (V) -> V2?): Map<K, V2> =
    entries.mapNotNull { (k, v) -> transform(v)?.let { k to it } }.toMap()
