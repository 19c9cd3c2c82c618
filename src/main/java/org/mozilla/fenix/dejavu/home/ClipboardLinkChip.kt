/*
 * Shows a chip only while the clipboard holds a link. ClipboardEffect bumps a counter when the
 * clip changes, the app resumes or the window gains focus. Each bump restarts a check that writes
 * hasLink, and the chip is drawn from that flag.
 */
package org.mozilla.fenix.dejavu.home

import android.content.ClipboardManager
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.mozilla.fenix.R

/**
 * The copied-link chip: shown while the clipboard holds a link, checked again whenever the clip
 * changes, the app resumes or the window gains focus ([ClipboardEffect]); a tap calls [onOpen].
 */
@Composable
internal fun ClipboardLinkChip(onOpen: () -> Unit) {
    val context = LocalContext.current
    val clipboard = remember(context) { context.getSystemService(ClipboardManager::class.java) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val view = LocalView.current
    val changes = remember { mutableIntStateOf(0) }
    // The listeners are registered again whenever the clipboard, lifecycle or view changes, and
    // disposed with the chip.
    DisposableEffect(clipboard, lifecycle, view) { ClipboardEffect(clipboard, lifecycle, view, changes)(this) }
    val hasLink = remember { mutableStateOf(false) }
    // Keyed on the counter, so every bump cancels the previous check and runs pollClipboardHasLink
    // again.
    LaunchedEffect(changes.intValue) { pollClipboardHasLink(clipboard, context, hasLink) }
    if (hasLink.value) {
        AssistChip(
            onClick = onOpen,
            label = { Text(stringResource(R.string.awesomebar_clipboard_title), maxLines = 1) },
            leadingIcon = { Icon(painterResource(R.drawable.mozac_ic_globe_24), null, Modifier.size(16.dp)) },
        )
    }
}
