package org.mozilla.fenix.dejavu.containers

import mozilla.components.browser.state.state.ContainerState

/**
 * One Dejavu-managed container.
 *
 * [contextId] is the session `contextId` string, as used with the GeckoView
 * storage controller.
 *
 * [showsAsTemporary] is true when the container carries the temporary flag
 * *or* a temporary name.
 */
data class ContainerRecord(
    val contextId: String,
    val name: String,
    val color: ContainerColor,
    val icon: ContainerState.Icon,
    val createdAt: Long,
    val updatedAt: Long,
    val temporary: Boolean,
) {
    val showsAsTemporary: Boolean get() = temporary || TEMPORARY_NAME.matches(name)
}
