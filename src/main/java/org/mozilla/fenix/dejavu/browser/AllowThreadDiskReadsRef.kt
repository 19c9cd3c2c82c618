package org.mozilla.fenix.dejavu.browser

import android.os.StrictMode
import org.mozilla.fenix.browser.BaseBrowserFragment
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/** Permits disk reads on the current thread, returning the previous policy. */
val allowThreadDiskReadsRef = StrictMode::allowThreadDiskReads

/** Loads the workspace repository for [fragment]'s context. */
fun workspaceRepositoryLoader(fragment: BaseBrowserFragment) = {
    WorkspaceRepository.get(fragment.requireContext())
}
