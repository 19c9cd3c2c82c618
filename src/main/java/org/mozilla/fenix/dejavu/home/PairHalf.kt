/*
 * Immutable data for one half of a paired row: page details, container, state flags and click
 * handlers.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerRecord

internal data class PairHalf(
    val title: String,
    val url: String,
    val container: ContainerRecord?,
    val isAwake: Boolean,
    val picked: Boolean?,
    val onClick: () -> Unit,
    val onIconClick: (() -> Unit)?,
)
