package org.mozilla.fenix.dejavu

import android.content.Context
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage

/**
 * Whether the container [containerId] shows its tabs as temporary.
 */
internal fun showsAsTemporary(context: Context, containerId: String) =
    DejavuContainerStorage.get(context).showsAsTemporary(containerId)
