package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * One card in the stack: its title and url, stripe color and icon inset, and the tab or
 * pin it stands for.
 */
data class StackCard(
    val key: String,
    val rank: Int,
    val title: String,
    val url: String?,
    val stripe: Color?,
    val iconStart: Dp,
    val brightTitle: Boolean,
    val tabId: String?,
    val pinId: String?,
)
