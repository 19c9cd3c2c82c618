/*
 * Suspends while the given container storage loads, handing the work entirely to its load call.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage

internal suspend fun loadContainerStorage(containerStorage: DejavuContainerStorage) {
    containerStorage.load()
}
