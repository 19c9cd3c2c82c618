/*
 * Draws the small icons that mark a tab's container: a record's own icon tinted in its colour, a
 * fixed icon for no container, and a temporary-container icon handed to TapIcon with
 * caller-supplied taps. The two extension functions at the end turn a record's colour and
 * browser-state icon into the Compose colour and drawable resource that ContainerIcon paints.
 */
package org.mozilla.fenix.dejavu.containers

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.state.ContainerState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.IconTaps
import org.mozilla.fenix.dejavu.ui.TapIcon
import org.mozilla.fenix.dejavu.ui.rememberIconTaps

/**
 * The record's name is the content description, so screen readers announce the container by name;
 * the size is appended after the caller's modifier.
 */
@Composable
fun ContainerIcon(
    record: ContainerRecord,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
) {
    Icon(
        painter = painterResource(record.icon.getDrawable()),
        contentDescription = record.name,
        modifier = modifier.size(size),
        tint = record.color.getColor(),
    )
}

/**
 * Only the spoken label can be swapped through descriptionRes; the drawable and tint stay fixed.
 */
@Composable
fun NoContainerIcon(
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    descriptionRes: Int = R.string.dejavu_workspace_no_container,
) {
    Icon(
        painter = painterResource(R.drawable.dejavu_ic_no_container_24),
        contentDescription = stringResource(descriptionRes),
        modifier = modifier.size(size),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Taps default to state remembered in this composition; callers pass their own IconTaps to hold it
 * outside this call.
 */
@Composable
fun TemporaryContainerIcon(
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    taps: IconTaps = rememberIconTaps(),
) {
    TapIcon(
        defaultIcon = R.drawable.dejavu_ic_temporary_container_24,
        taps = taps,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = modifier.size(size),
        contentDescription = stringResource(R.string.dejavu_temporary_container),
    )
}

/**
 * Color(Int) reads argb as one packed alpha-red-green-blue value, so a zero alpha byte gives an
 * invisible tint.
 */
fun ContainerColor.getColor(): Color = Color(this.argb)

/**
 * An expression when without else must cover every enum constant, so a new Icon value will not
 * compile until it gets a drawable here.
 */
fun ContainerState.Icon.getDrawable(): Int = when (this) {
    ContainerState.Icon.FINGERPRINT -> R.drawable.dejavu_container_fingerprint
    ContainerState.Icon.BRIEFCASE -> R.drawable.dejavu_container_briefcase
    ContainerState.Icon.DOLLAR -> R.drawable.dejavu_container_dollar
    ContainerState.Icon.CART -> R.drawable.dejavu_container_cart
    ContainerState.Icon.CIRCLE -> R.drawable.dejavu_container_circle
    ContainerState.Icon.GIFT -> R.drawable.dejavu_container_gift
    ContainerState.Icon.VACATION -> R.drawable.dejavu_container_vacation
    ContainerState.Icon.FOOD -> R.drawable.dejavu_container_food
    ContainerState.Icon.FRUIT -> R.drawable.dejavu_container_fruit
    ContainerState.Icon.PET -> R.drawable.dejavu_container_pet
    ContainerState.Icon.TREE -> R.drawable.dejavu_container_tree
    ContainerState.Icon.CHILL -> R.drawable.dejavu_container_chill
    ContainerState.Icon.FENCE -> R.drawable.dejavu_container_fence
}
