package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import org.mozilla.fenix.addons.AddonPermissionsDetailsFragment
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers

/** Loads the workspace wallpapers for [context]. */
internal fun wallpapersOf(context: Context) = {
    WorkspaceWallpapers.get(context)
}

/** Holds the all-sites permissions of the fragment's add-on as state. */
internal fun allSitesPermissionsState(fragment: AddonPermissionsDetailsFragment) = {
    mutableStateOf(
        AddonPermissionsDetailsFragment.getAllSitesPermissionsList(fragment.args.addon.optionalOrigins),
    )
}
