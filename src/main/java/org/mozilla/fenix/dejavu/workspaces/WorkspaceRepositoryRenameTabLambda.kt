/*
 * Renames a single non-folder pin by id, stamping its update time; other pins and folders pass
 * through untouched.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryRenameTabLambda(private val id: String, private val title: String) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState) = s.copy(
        pins = s.pins.map {
            if (it.id == id && !it.isFolder) {
                // a blank title only clears the custom-title flag
                if (title.isBlank()) {
                    // The old title text stays.
                    it.copy(staticLabel = false, updatedAt = System.currentTimeMillis())
                } else {
                    // The trimmed title is stored and staticLabel set, e.g. "  News " becomes
                    // "News".
                    it.copy(title = title.trim(), staticLabel = true, updatedAt = System.currentTimeMillis())
                }
            } else {
                it
            }
        },
    )
}
