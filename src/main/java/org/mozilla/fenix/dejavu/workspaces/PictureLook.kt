package org.mozilla.fenix.dejavu.workspaces

/** The colours and light/dark levels read from a picture. */
internal class PictureLook(
    val colors: List<Int>,
    val light: Float?,
    val dark: Float?,
) {
    /** [base] with this look's light and dark where set, and its colours when [base] has none. */
    fun applyTo(base: WorkspaceWallpaper): WorkspaceWallpaper {
        // The base's own colours always win; the picture's colours are used only when the base
        // list is empty.
        val colors = base.colors.ifEmpty { this.colors }
        return base.copy(
            colors = colors,
            light = light ?: base.light,
            dark = dark ?: base.dark,
        )
    }
}
