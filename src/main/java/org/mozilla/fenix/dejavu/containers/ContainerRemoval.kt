/*
 * The three policies for what happens to a container's tabs when the container is removed.
 */
package org.mozilla.fenix.dejavu.containers

sealed interface ContainerRemoval {
    data object CloseTabs : ContainerRemoval
    data class MoveTabs(val contextId: String?) : ContainerRemoval
    data object FollowSync : ContainerRemoval
}
