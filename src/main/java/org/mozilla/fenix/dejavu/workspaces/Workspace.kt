package org.mozilla.fenix.dejavu.workspaces

/**
 * updatedAt equal to createdAt marks a workspace as never edited; starter cleanup relies on that.
 */
data class Workspace(
    val id: String,
    val name: String,
    // null = no container assigned.
    val containerId: String? = null,
    // Glyph shown with the name. null = unset, treated like the home glyph.
    val icon: String?,
    // null = unset.
    val theme: WorkspaceTheme? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val device: SyncedDevice? = null,
) {
    /**
     * isLikeNew counts a null icon as this glyph.
     */
    companion object { const val HomeIcon = "🏠" }

    /** True while this workspace still carries [newName] and only default settings. */
    fun isLikeNew(newName: String) =
        name == newName && (icon == null || icon == HomeIcon) &&
            containerId == null && (theme == null || theme == WorkspaceTheme.Gold)
}
