package mozilla.components.feature.listentopage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.button.IconButton
import mozilla.components.feature.listentopage.ListenAction
import mozilla.components.feature.listentopage.R
import mozilla.components.feature.listentopage.VoiceState

/**
 * The main container for the bottom player controls.
 *
 * This layout is designed to have three distinct, aligned groups:
 * 1. Left:   Voice selection
 * 2. Center: The main playback transport controls (Rewind, Play/Pause, Forward)
 * 3. Right:  Playback speed selection
 *
 * @param isPlaying True if the audio is currently playing, false otherwise.
 * @param voiceState The current state of available and selected voices for TTS.
 * @param speedState The current state of playback speed settings.
 * @param onAction The callback to dispatch all user interactions.
 * @param modifier Currently not applied to the layout.
 */
@Composable
fun PlaybackControls(
    isPlaying: Boolean,
    voiceState: VoiceState,
    speedState: SpeedState,
    onAction: (ListenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Menu visibility lives only in this composition, not in voiceState or speedState, so both
    // menus start closed and reset whenever this leaves composition.
    var showVoiceMenu by remember { mutableStateOf(false) }
    var showSpeedMenu by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 12.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left side controls
        Box(contentAlignment = Alignment.TopStart) {
            // VoicesClicked is dispatched before the menu opens, so the handler hears of the click
            // even though the menu opens either way.
            IconButton(
                onClick = {
                    onAction(ListenAction.Controls.VoicesClicked)
                    showVoiceMenu = true
                },
                contentDescription = stringResource(R.string.mozac_feature_listentopage_audio),
            ) {
                Icon(
                    painter = painterResource(R.drawable.mozac_ic_electro_24),
                    contentDescription = null, // Handled by parent
                    tint = LocalContentColor.current,
                )
            }
            // A pick closes the menu before dispatching VoiceSelected. Dismissing only hides it
            // and dispatches nothing, so dismissal is invisible to onAction.
            VoiceSelection(
                isShowing = showVoiceMenu,
                voices = voiceState.availableVoices,
                selectedVoice = voiceState.selectedVoice,
                onVoiceSelected = { voice ->
                    showVoiceMenu = false
                    onAction(ListenAction.Voices.VoiceSelected(voice))
                },
                onDismiss = { showVoiceMenu = false },
            )
        }

        // Center section
        CenterControls(isPlaying = isPlaying, onAction = onAction)

        // Right side
        Box(contentAlignment = Alignment.TopStart) {
            // Unlike the voice button, opening the speed menu dispatches no action.
            IconButton(
                onClick = { showSpeedMenu = true },
                contentDescription = stringResource(speedState.contentDescription),
            ) {
                // Use a Text composable to show the current speed
                Text(text = speedState.currentSpeedLabel)
            }
            // Only onDismissRequest resets showSpeedMenu here. Nothing passed from this composable
            // lets a menu item close the menu.
            PlaybackSpeedMenu(
                menuItems = speedState.menuItems,
                isExpanded = showSpeedMenu,
                onDismissRequest = { showSpeedMenu = false },
            )
        }
    }
}

/**
 * The group of central playback controls (Rewind, Play/Pause, Forward).
 *
 * @param isPlaying Whether to show the Play or Pause icon.
 * @param onAction The callback to dispatch transport actions.
 */
@Composable
fun CenterControls(
    isPlaying: Boolean,
    onAction: (ListenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The label promises a 10 second step, but RewindClicked carries no amount, so the handler
        // must keep that length in step with this string.
        IconButton(
            onClick = { onAction(ListenAction.Controls.RewindClicked) },
            contentDescription = stringResource(R.string.mozac_feature_listentopage_back_10_sec),
        ) {
            Icon(
                painter = painterResource(R.drawable.mozac_ic_rewind_24),
                contentDescription = null, // Handled by parent
                tint = LocalContentColor.current,
            )
        }

        // Play and pause share one action, and isPlaying only picks the icon. The handler must
        // decide the toggle direction from its own state.
        PlayPauseButton(
            modifier = Modifier.size(64.dp),
            isPlaying = isPlaying,
            onClick = { onAction(ListenAction.Controls.PlayPauseClicked) },
        )

        // As with rewind, the 30 second length in the label is not carried by ForwardClicked.
        IconButton(
            onClick = { onAction(ListenAction.Controls.ForwardClicked) },
            contentDescription = stringResource(R.string.mozac_feature_listentopage_forward_30_sec),
        ) {
            Icon(
                painter = painterResource(R.drawable.mozac_ic_fast_forward_24),
                contentDescription = null, // Handled by parent
                tint = LocalContentColor.current,
            )
        }
    }
}
