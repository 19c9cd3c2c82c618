package org.mozilla.fenix.downloads.listscreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The downloads toolbar's title, text colour and icons. */
class ToolbarConfig(
    val title: String,
    val textColor: Color,
    val iconNavigateBack: @Composable () -> Unit,
    val iconSettings: @Composable () -> Unit,
)
