package org.mozilla.fenix.dejavu.sync

import mozilla.components.browser.state.state.ContainerState

/** The container icon whose name matches [iconValue], or [ContainerState.Icon.CIRCLE] if none does. */
internal fun containerIconOf(iconValue: Any?): ContainerState.Icon =
    ContainerState.Icon.entries.firstOrNull { it.icon == iconValue } ?: ContainerState.Icon.CIRCLE

/**
 * Symbolic-icon resolution for a record's `data.icon`: a present, non-empty string is the symbolic name verbatim;
 * anything else leaves the icon unset (`null`).
 */
internal fun iconOf(iconValue: Any?): String? = (iconValue as? String)?.takeIf { it.isNotEmpty() }
