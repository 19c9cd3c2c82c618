package org.mozilla.fenix.dejavu.sync

/**
 * Membership is an exact, case-sensitive string match.
 */
internal val MERGED_KINDS = setOf("container", "space", "folder", "tab")

internal val ORDER_FIELDS = setOf("children", "spaces", "essentials")

/**
 * Structural equality of two JSON values, compared by their compact serialization.
 */
internal fun same(a: Any?, b: Any?) = buildString { SyncJson.write(this, a, true) } == buildString { SyncJson.write(this, b, true) }
