package org.mozilla.fenix.compose.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A list item of text alone: an [IconListItem] showing no icon. */
@Composable
fun TextListItem(
    label: String,
    modifier: Modifier = Modifier,
    maxLabelLines: Int = 1,
    description: String? = null,
    maxDescriptionLines: Int = 1,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = IconListItem(
    label = label,
    modifier = modifier,
    maxLabelLines = maxLabelLines,
    description = description,
    maxDescriptionLines = maxDescriptionLines,
    enabled = enabled,
    onClick = onClick,
    showBeforeIcon = false,
)
