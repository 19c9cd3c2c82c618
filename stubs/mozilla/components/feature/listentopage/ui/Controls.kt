// Stand-in for the listen-to-page feature's control pieces that PlaybackControls lays out: the voice
// and speed menus, the play/pause button, and the speed menu's state.
package mozilla.components.feature.listentopage.ui

import androidx.annotation.StringRes
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import mozilla.components.compose.base.button.IconButton
import mozilla.components.feature.listentopage.R
import mozilla.components.feature.listentopage.Voice

/** One speed in the menu. */
data class SpeedMenuItem(val label: String, val selected: Boolean, val onClick: () -> Unit)

data class SpeedState(@StringRes val contentDescription: Int, val currentSpeedLabel: String, val menuItems: List<SpeedMenuItem>)

@Composable
fun VoiceSelection(isShowing: Boolean, voices: List<Voice>, selectedVoice: Voice?, onVoiceSelected: (Voice) -> Unit, onDismiss: () -> Unit) {
    DropdownMenu(expanded = isShowing, onDismissRequest = onDismiss) {
        voices.forEach { voice ->
            DropdownMenuItem(text = { Text(if (voice == selectedVoice) "✓ ${voice.name}" else voice.name) }, onClick = { onVoiceSelected(voice) })
        }
    }
}

@Composable
fun PlaybackSpeedMenu(menuItems: List<SpeedMenuItem>, isExpanded: Boolean, onDismissRequest: () -> Unit) {
    DropdownMenu(expanded = isExpanded, onDismissRequest = onDismissRequest) {
        menuItems.forEach { item ->
            DropdownMenuItem(text = { Text(if (item.selected) "✓ ${item.label}" else item.label) }, onClick = item.onClick)
        }
    }
}

@Composable
fun PlayPauseButton(modifier: Modifier, isPlaying: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, contentDescription = if (isPlaying) "Pause" else "Play", modifier = modifier) {
        Icon(painterResource(if (isPlaying) R.drawable.mozac_ic_pause_24 else R.drawable.mozac_ic_play_fill_24), contentDescription = null)
    }
}
