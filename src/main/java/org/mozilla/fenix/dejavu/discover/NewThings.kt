package org.mozilla.fenix.dejavu.discover

import android.content.Context
import android.os.StrictMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import kotlinx.coroutines.launch
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuItem

/**
 * Marks preferences that lead to things the user hasn't opened yet with a "new" dot.
 */
internal object NewThings {
    /** Shows the "new" dot on [pref] unless [thing] is already in [DejavuSettings.seenNewThings]. */
    fun mark(pref: Preference, thing: NewThing) =
        pref.showNewDot(thing.key !in settings(pref.context).seenNewThings.value)

    /**
     * While [owner] is started, keeps [pref]'s dot in sync with whether the clear-data entries have
     * been seen ([DejavuSettings.seenNewThings]).
     */
    fun follow(owner: LifecycleOwner, pref: Preference) {
        owner.lifecycleScope.launch {
            // Collection stops when the owner drops below STARTED and restarts on return, picking
            // up the current value.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                settings(pref.context).seenNewThings.collect { seen ->
                    pref.showNewDot("clear_data_entries" !in seen)
                }
            }
        }
    }

    // Loading the settings may read from disk.
    internal fun settings(context: Context): DejavuSettings =
        context.components.strictMode.allowViolation(StrictMode::allowThreadDiskReads) {
            // Allows the disk read under StrictMode, so this may run on the main thread.
            DejavuSettings.get(context)
        }
}


/**
 * Shows a small dot at the top-end corner of the composable.
 */
@Composable
fun Modifier.newDot(enabled: Boolean, xOffset: Dp = 6.dp): Modifier {
    // A disabled dot adds neither the description nor any drawing, so the modifier chain stays
    // unchanged.
    if (!enabled) return this
    val description = stringResource(R.string.dejavu_new)
    val dotColor = colorResource(R.color.dejavu_new_dot)
    val cutout: Color = MaterialTheme.colorScheme.surface
    return this
        .semantics(mergeDescendants = false) { contentDescription = description }
        .drawWithContent {
            // Content is drawn first so both circles paint over it. The surface-coloured circle is
            // 1.5dp wider than the dot and leaves a ring that separates the dot from the content.
            // With the default 6dp offset, both centres sit 6dp in from the end and 6dp down from
            // the top.
            drawContent()
            // a cutout behind a dot
            drawCircle(
                color = cutout,
                center = Offset(size.width - xOffset.toPx(), xOffset.toPx()),
                radius = 5.5f.dp.toPx()
            )
            drawCircle(
                color = dotColor,
                center = Offset(size.width - xOffset.toPx(), xOffset.toPx()),
                radius = 4.dp.toPx()
            )
        }
}

/**
 * New things the user hasn't seen yet.
 */
@Composable
fun rememberUnseenNewThings(): Set<NewThing> {
    val context = LocalContext.current
    val settings = remember {
        // DejavuSettings is built once per composition, and this permits its disk reads on the
        // calling thread.
        context.components.strictMode.allowViolation(StrictMode::allowThreadDiskReads) { DejavuSettings(context) }
    }
    val seen = settings.seenNewThings.collectAsState().value
    // The set keeps the enum's declaration order and is rebuilt only when the seen keys change.
    return remember(seen) { NewThing.entries.filterNotTo(LinkedHashSet()) { it.key in seen } }
}

/**
 * Adds or removes a "New" dot at the end of the preference's title.
 */
fun Preference.showNewDot(yes: Boolean) {
    val pref = this
    val context = pref.context
    val title = pref.title ?: return
    // strip an existing dot from the title
    val text = (title as? Spanned)?.let {
        // Everything from the span start onward is dropped, including the appended label text.
        it.getSpans(0, it.length, NewDotSpan::class.java).firstOrNull()?.let { dot ->
            it.subSequence(0, it.getSpanStart(dot))
        }
    } ?: title

    // A title differing from the stripped text means a dot was present, so an update is needed
    // only when that differs from the wanted state.
    fun shouldUpdate() = (text !== title) != yes

    if (!yes) {
        if (shouldUpdate()) pref.title = text
        return
    }

    val resources = context.resources
    if (shouldUpdate()) {
        val span = NewDotSpan(
            color = context.getColor(R.color.dejavu_new_dot),
            radius = 4f * resources.displayMetrics.density,
            gap = 8f * resources.displayMetrics.density
        )
        val dot = " ${context.getString(R.string.dejavu_new)}"
        // The span covers exactly the appended label.
        pref.title = SpannableStringBuilder(text).append(dot, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Whether the menu entry should have a "New" dot.
 */
fun MoreMenuEntry.isNewAmong(newThings: Set<NewThing>, forceClearData: Boolean): Boolean {
    // Entries that aren't built-in map to null and never get a dot.
    return when ((this as? MoreMenuEntry.BuiltIn)?.item) {
        MoreMenuItem.Elm -> NewThing.CLEAR_DATA_ENTRIES in newThings
        MoreMenuItem.Lumen -> NewThing.CLEAR_DATA_ENTRIES in newThings
        // Oak shows a dot for any new thing, but only when forceClearData is set.
        MoreMenuItem.Oak -> forceClearData && newThings.isNotEmpty()
        else -> false
    }
}
