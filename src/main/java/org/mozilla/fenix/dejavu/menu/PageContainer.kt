package org.mozilla.fenix.dejavu.menu

import mozilla.components.browser.state.state.ContainerState
import org.mozilla.fenix.dejavu.containers.ContainerColor

/**
 * The container this page's site belongs to.
 *
 * @property name Display name of the container.
 * @property color The container's tint, as a [ContainerColor].
 * @property icon The container's icon.
 * @property temporary Whether the container is temporary.
 */
data class PageContainer(
    val name: String,
    val color: ContainerColor,
    val icon: ContainerState.Icon,
    val temporary: Boolean,
)
