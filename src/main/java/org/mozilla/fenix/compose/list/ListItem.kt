/*
 * Builds list rows on one private layout: a leading slot, a text column that takes the spare
 * width, and a trailing slot, all dimmed together when the row is disabled. IconListItem and
 * SelectableIconListItem fill the slots by passing their icon parameters to
 * DisabledLeadingIconLambda and DisabledTrailingIconLambda and invoking the result with the row's
 * scope. They attach taps through clickableIf, which adds nothing when there is no handler.
 * IconListItemBeforeIcon and IconListItemAfterIcon each draw a single leading or trailing piece on
 * their own.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A list item with a label, an optional description, an icon before and an icon (or [afterContent]) after.
 * A disabled item is drawn at [disabledAlpha] and takes no clicks.
 */
@Composable
fun IconListItem(
    label: String,
    modifier: Modifier = Modifier,
    selectableModifier: Modifier = Modifier,
    colors: ListItemColors = ListItemDefaults.colors(),
    maxLabelLines: Int = 1,
    description: String? = null,
    maxDescriptionLines: Int = 1,
    enabled: Boolean = true,
    disabledAlpha: Float = 0.38f,
    onClick: (() -> Unit)? = null,
    beforeIconTint: Color = LocalContentColor.current,
    beforeIconPainter: Painter = ColorPainter(Color.Transparent),
    beforeIconDescription: String = "",
    showBeforeIcon: Boolean = true,
    showAfterIcon: Boolean = false,
    afterIconTint: Color = LocalContentColor.current,
    contentPadding: PaddingValues = PaddingValues(),
    afterIconPainter: Painter = ColorPainter(Color.Transparent),
    afterIconDescription: String = "",
    onAfterIconClick: (() -> Unit)? = null,
    afterContent: (@Composable () -> Unit)? = null,
) {
    // selectableModifier comes before the click handling and the padding comes last, so
    // contentPadding lies inside the clickable area.
    ListItemRow(
        label, description, maxLabelLines, maxDescriptionLines, colors, enabled, disabledAlpha,
        modifier.then(selectableModifier).clickableIf(enabled, onClick, null).padding(contentPadding),
        { DisabledLeadingIconLambda(beforeIconTint, colors, beforeIconPainter, beforeIconDescription, enabled, showBeforeIcon)(this) },
        {
            DisabledTrailingIconLambda(
                enabled, afterIconTint, colors, showAfterIcon, afterIconPainter, afterIconDescription,
                onAfterIconClick, afterContent,
            )(this)
        },
    )
}

/** An [IconListItem] that can be [selected], with a long-click action. */
@Composable
fun SelectableIconListItem(
    label: String,
    selected: Boolean,
    modifier: Modifier,
    selectableModifier: Modifier,
    colors: ListItemColors,
    maxLabelLines: Int,
    description: String?,
    enabled: Boolean,
    disabledAlpha: Float,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    beforeIconTint: Color,
    beforeIconPainter: Painter,
    afterIconDescription: String,
    afterIconTint: Color,
    afterIconPainter: Painter,
    afterContent: (@Composable () -> Unit)?,
) {
    // Descriptions are capped at one line here. selectable records the selected state with an
    // empty handler, so taps and long taps reach only onClick and onLongClick through clickableIf.
    // The leading call gets an empty description, and both icon calls are told to show.
    ListItemRow(
        label, description, maxLabelLines, 1, colors, enabled, disabledAlpha,
        modifier.selectable(selected, enabled) {}.then(selectableModifier).clickableIf(enabled, onClick, onLongClick),
        { DisabledLeadingIconLambda(beforeIconTint, colors, beforeIconPainter, "", enabled, true)(this) },
        {
            DisabledTrailingIconLambda(
                enabled, afterIconTint, colors, true, afterIconPainter, afterIconDescription, null, afterContent,
            )(this)
        },
    )
}

/** The icon before an item's label, when [show] is set. */
@Composable
fun IconListItemBeforeIcon(show: Boolean, painter: Painter, contentDescription: String, tint: Color) {
    if (show) Icon(painter, contentDescription, Modifier.padding(horizontal = 16.dp), tint)
}

/** What follows an item's label: [afterContent] if given, else the icon (a button when [onClick] is set). */
@Composable
fun IconListItemAfterIcon(
    show: Boolean,
    enabled: Boolean,
    painter: Painter,
    contentDescription: String,
    tint: Color,
    onClick: (() -> Unit)?,
    afterContent: (@Composable () -> Unit)?,
) {
    // The order of the branches matters. afterContent wins even when show is false. Otherwise a
    // hidden icon draws nothing, a plain icon gets the same padding as the leading one, and an
    // icon with a click handler becomes a 48dp button that follows enabled.
    when {
        afterContent != null -> afterContent()
        !show -> Unit
        onClick == null -> Icon(painter, contentDescription, Modifier.padding(horizontal = 16.dp), tint)
        else -> IconButton(onClick, Modifier.size(48.dp), enabled) { Icon(painter, contentDescription, tint = tint) }
    }
}

@Composable
private fun ListItemRow(
    label: String,
    description: String?,
    maxLabelLines: Int,
    maxDescriptionLines: Int,
    colors: ListItemColors,
    enabled: Boolean,
    disabledAlpha: Float,
    modifier: Modifier,
    before: @Composable RowScope.() -> Unit,
    after: @Composable RowScope.() -> Unit,
) {
    // A disabled row is both faded by disabledAlpha and given the disabled headline colour, so the
    // two effects stack; the description keeps supportingTextColor either way.
    Row(modifier.alpha(if (enabled) 1f else disabledAlpha), verticalAlignment = Alignment.CenterVertically) {
        before()
        Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
            // Line limits of zero or below are raised to 1.
            Text(label, color = if (enabled) colors.headlineColor else colors.disabledHeadlineColor, maxLines = maxLabelLines.coerceAtLeast(1))
            // A null or empty description adds no second line.
            if (!description.isNullOrEmpty()) {
                Text(description, color = colors.supportingTextColor, maxLines = maxDescriptionLines.coerceAtLeast(1))
            }
        }
        after()
    }
}

/**
 * With neither handler, the modifier is returned unchanged, so the row has no click semantics or
 * ripple. Otherwise a disabled row keeps the modifier but ignores taps, and a missing onClick
 * becomes a no-op so a long click alone still works.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.clickableIf(enabled: Boolean, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?): Modifier =
    if (onClick == null && onLongClick == null) this
    else combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = { onClick?.invoke() })
