/*
 * Builds the editor for a custom workspace theme: a dialog that edits up to three color stops,
 * each changed through a saturation and brightness field, a hue bar and a hex text field, plus the
 * round chips that show, select, add and remove stops. ThemeColorDialog owns the shared state (the
 * stop colors as ARGB ints, the selected index and a separate HSV value) and passes it to
 * ThemeColorStopsColumn and ThemeColorDialogButtons. The pickers hold no color of their own and
 * report every change through callbacks. HexField is the exception: it also keeps its own text,
 * and it uses parseHex to decide when that text must follow an outside change.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.dejavu.ui.DejavuTextField
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

/**
 * Red appears at both ends, so a gradient across the list wraps the whole hue circle, with 0 and
 * 360 degrees both giving red; CustomThemeChoice sweeps it as the fallback when there is no custom
 * theme yet.
 */
internal val HueColors = listOf(Color.Red, Color.Yellow, Color.Green, Color.Cyan, Color.Blue, Color.Magenta, Color.Red)

internal val PreviewHeight = 56.dp
private val StopSize = 44.dp
private val HueBarHeight = 28.dp
/**
 * drawThumb uses these two sizes, so its outer shadow ring sits at ThumbRadius plus ThumbStroke,
 * 14dp from the center.
 */
private val ThumbRadius = 11.dp
private val ThumbStroke = 3.dp

private val DEFAULT_COLOR = WorkspaceTheme.Gold.colors[1]

/**
 * The state is remembered without keys, so a new initial after the first composition is ignored;
 * an initial list of five colors yields three editable stops.
 */
@Composable
internal fun ThemeColorDialog(initial: List<Int>, onConfirm: (List<Int>) -> Unit, onDismiss: () -> Unit) {
    // At most three stops are edited; an empty theme starts from the default color.
    val stops = remember { mutableStateListOf<Int>().apply { addAll(initial.take(3).ifEmpty { listOf(DEFAULT_COLOR) }) } }
    // Index 0 always exists at this point, because the stop list is never empty when the dialog
    // opens.
    val selected = remember { mutableIntStateOf(0) }
    // Starts from the first stop because the selected index also starts at 0. The HSV state is
    // kept apart from the stored color, so the hue survives when saturation or brightness reaches
    // zero, where converting the color back would lose it.
    val hsv = remember {
        val hsvValues = FloatArray(3)
        // colorToHSV writes hue in 0..360 and saturation and value in 0..1, in that order.
        android.graphics.Color.colorToHSV(stops[0], hsvValues)
        mutableStateOf(Hsv(hsvValues[0], hsvValues[1], hsvValues[2]))
    }
    // The content column scrolls vertically, so stops and pickers taller than the dialog stay
    // reachable.
    DejavuDialog(
        title = stringResource(R.string.dejavu_workspace_theme_custom),
        onDismissRequest = onDismiss,
        content = {
            Column(Modifier.verticalScroll(rememberScrollState())) { ThemeColorStopsColumn(stops, selected, hsv) }
        },
        buttons = { ThemeColorDialogButtons(onDismiss, onConfirm, stops) },
    )
}

/**
 * A null colors list means no custom theme exists yet, and the chip shows the hue sweep with a
 * plus icon; otherwise it shows themeBrush of the colors with an edit icon.
 */
@Composable
internal fun CustomThemeChoice(colors: List<Int>?, selected: Boolean, onClick: () -> Unit) {
    val label = stringResource(R.string.dejavu_workspace_theme_custom)
    // The border comes before padding and clip, so the selection ring is drawn outside a 4dp
    // transparent gap around the clipped color circle.
    Box(
        modifier = Modifier
            .size(40.dp)
            .border(2.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, CircleShape)
            .padding(4.dp)
            .clip(CircleShape)
            .background(colors?.map { Color(it) }?.let(::themeBrush) ?: Brush.sweepGradient(HueColors))
            .clickable(onClickLabel = label, onClick = onClick)
            .semantics(mergeDescendants = false) {
                // The icon below has a null description, so the clickable circle itself carries
                // the label for accessibility services.
                contentDescription = label
                this.selected = selected
            },
        contentAlignment = Alignment.Center,
    ) {
        // A 25% black disc behind the white icon keeps it visible on light theme colors.
        Icon(
            painter = painterResource(if (colors == null) IconsR.drawable.mozac_ic_plus_24 else IconsR.drawable.mozac_ic_edit_24),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .background(Color.Black.copy(alpha = .25f), CircleShape)
                .padding(2.dp),
            tint = Color.White,
        )
    }
}

/**
 * Passing null for onRemove hides the remove button, so a caller can keep a stop from being
 * removed.
 */
@Composable
internal fun StopChip(color: Color, selected: Boolean, onClick: () -> Unit, onRemove: (() -> Unit)?) {
    Box(contentAlignment = Alignment.TopStart) {
        // The faint inner border drawn after the fill keeps stops whose color matches the surface
        // visible as a circle.
        Box(
            modifier = Modifier
                .size(StopSize)
                .border(2.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, CircleShape)
                .padding(4.dp)
                .clip(CircleShape)
                .background(color)
                .border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = .2f), CircleShape)
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = false) { this.selected = selected },
        )

        // The outer box stacks children, so the cross, aligned TopEnd and moved 6dp up and right,
        // overlaps the chip's corner instead of taking layout space.
        onRemove?.let {
            Icon(
                painter = painterResource(IconsR.drawable.mozac_ic_cross_24),
                contentDescription = stringResource(R.string.dejavu_workspace_theme_remove_color),
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(6.dp, (-6).dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                    .clickable(onClick = onRemove)
                    .padding(3.dp),
            )
        }
    }
}

/**
 * Uses the same StopSize and 4dp inset as StopChip, so the add button lines up with the stop chips
 * in a row.
 */
@Composable
internal fun AddStopChip(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(StopSize)
            .padding(4.dp)
            .clip(CircleShape)
            .border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(IconsR.drawable.mozac_ic_plus_24),
            contentDescription = stringResource(R.string.dejavu_workspace_theme_add_color),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(20.dp),
        )
    }
}

@Composable
internal fun ShadeField(hsv: Hsv, onChange: (Hsv) -> Unit) {
    // pointerInput keyed on Unit keeps one gesture coroutine across recompositions, so the handler
    // gets this State holder and reads the current HSV value from it rather than the hsv captured
    // on first composition.
    val latest = rememberUpdatedState(hsv)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.6f)
            .clip(RoundedCornerShape(16.dp))
            .pointerInput(Unit) {
                // Horizontal position picks saturation, vertical position picks brightness; the
                // press position is applied at once, so a tap without dragging also picks a shade.
                awaitEachGesture { with(ShadeFieldGestureLambda(onChange, latest)) { invoke() } }
            },
        onDraw = ThemeColorShadeDrawScope(hsv),
    )
}

@Composable
internal fun HueBar(hue: Float, onChange: (Float) -> Unit) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(HueBarHeight)
            .pointerInput(Unit) {
                // Maps x across the width to a hue in 0..360; on a 300px bar, x = 75 gives 90, and
                // dragging past either edge clamps to 0 or 360.
                fun pick(o: Offset) = onChange(((o.x / size.width) * 360f).coerceIn(0f, 360f))
                awaitEachGesture {
                    // The press is applied at once, so a tap picks a hue, and the drag then
                    // follows the same pointer until release.
                    val down = awaitFirstDown()
                    pick(down.position)
                    drag(down.id) { pick(it.position) }
                }
            },
        onDraw = ThemeColorHueDrawScope(hue),
    )
}

@Composable
internal fun HexField(value: Int, onValid: (Int) -> Unit) {
    // Alpha is masked off, so 0xFF3366CC shows as #3366CC; the state is remembered without keys,
    // so typed text survives recomposition.
    val textState = remember { mutableStateOf("#%06X".format(0xFFFFFF and value)) }
    var text by textState

    // Only overwrite the typed text when it no longer describes the current color.
    LaunchedEffect(value) {
        // After valid typed text such as #3366cc reports its color back, parseHex matches the new
        // value and the lowercase text is kept; a change from the other pickers does not match, so
        // the text is replaced.
        if (parseHex(text) != value) {
            text = "#%06X".format(value and 0xFFFFFF)
        }
    }

    DejavuTextField(
        value = text,
        onValueChange = ThemeColorHexInput(textState, onValid),
        hint = stringResource(R.string.dejavu_workspace_theme_code),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None, keyboardType = KeyboardType.Ascii),
    )
}

/**
 * The fill, a white ring centered on the edge, and a thin 30% black ring just outside it keep the
 * thumb visible on both light and dark shades.
 */
internal fun drawThumb(scope: DrawScope, center: Offset, color: Color) {
    val r = scope.run { ThumbRadius.toPx() }
    scope.drawCircle(color, r, center)
    scope.drawCircle(Color.White, r, center, style = Stroke(scope.run { ThumbStroke.toPx() }))
    scope.drawCircle(Color.Black.copy(alpha = .3f), r + scope.run { ThumbStroke.toPx() }, center, style = Stroke(scope.run { 1.dp.toPx() }))
}

/**
 * Accepts an optional leading # and then exactly six characters; #3366CC parses to 0xFF3366CC,
 * while 12345, #12345 or non-hex digits give null.
 */
internal fun parseHex(raw: String): Int? {
    val s = raw.removePrefix("#")
    if (s.length != 6) {
        return null
    }

    // Parsed colors are always fully opaque.
    return s.toIntOrNull(16)?.let { it or 0xFF000000.toInt() }
}
