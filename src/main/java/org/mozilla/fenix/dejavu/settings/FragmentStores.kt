package org.mozilla.fenix.dejavu.settings

import androidx.fragment.app.Fragment
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/** The app's [DejavuSettings], as the settings pages and others read them. */
fun Fragment.dejavuSettings(): DejavuSettings = DejavuSettings[requireContext()]

/** The app's [WorkspaceRepository]. */
fun Fragment.workspaceRepository(): WorkspaceRepository = WorkspaceRepository.get(requireContext())
