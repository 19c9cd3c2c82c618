package org.mozilla.fenix.dejavu.welcome

import android.os.StrictMode
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.home.rememberGrainBrush
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.glass
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers

/**
 * One selectable choice on a page: a glass card holding [content], outlined in the primary colour
 * while [selected], with a [RadioButton] at its trailing edge. The card owns the click; the radio
 * is only an indicator.
 */
@Composable
fun ChoiceCard(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    // The first padding sits outside the glass as a gap between cards. The last sits inside the
    // selectable area, so the whole card surface takes the click.
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .glass(glass, shape)
            .border(
                2.dp,
                if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                shape,
            )
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }
}

/** A small heading in the primary colour above a group of choices. */
@Composable
fun ChoicesLabel(@StringRes text: Int, modifier: Modifier) {
    Text(
        text = stringResource(text),
        modifier = modifier.padding(top = 8.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * The welcome screen's backdrop ([WelcomeBackground]): the wallpaper under its veil, or the theme's
 * gradient with the grain of [rememberGrainBrush], on the surface colour, cross-faded whenever the
 * theme changes.
 */
@Composable
fun WelcomeBackdrop(theme: WorkspaceTheme?, wallpaper: WorkspaceWallpaper?) {
    val surface = MaterialTheme.colorScheme.surface
    val onSurface = MaterialTheme.colorScheme.onSurface
    val brush = rememberGrainBrush()
    // The content is keyed on the theme alone, so only a theme change starts a new 400 ms
    // cross-fade; a wallpaper-only change updates the target state without one. The surface colour
    // is also drawn behind the container so the gaps during a fade never show through.
    AnimatedContent(
        targetState = theme to wallpaper,
        modifier = Modifier.fillMaxSize().background(surface),
        transitionSpec = {
            fadeIn(tween(durationMillis = 400, easing = FastOutSlowInEasing)) togetherWith
                fadeOut(tween(durationMillis = 400, easing = FastOutSlowInEasing))
        },
        label = "welcomeLook",
        contentKey = { (lookTheme, _) -> lookTheme },
    ) { target ->
        WelcomeBackground(target, surface, onSurface, brush)
    }
}

/**
 * The first-run walkthrough: a progress row with a skip button, the current [WelcomePage], and
 * back / next buttons. Edits to the active workspace's look are saved as they settle.
 */
@Composable
fun WelcomeFlow(
    page: Int,
    onPageChange: (Int) -> Unit,
    onFinish: (pin: Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Both stores are created once, under a strict-mode allowance for their construction.
    val components = org.mozilla.fenix.components.components
    // Remembered without keys, so the context seen on the first composition is kept for the rest
    // of this composition.
    val repository = remember {
        components.strictMode.allowViolation(
            StrictMode::allowThreadDiskReads,
        ) { WorkspaceRepository(context) }
    }
    val wallpapers = remember {
        components.strictMode.allowViolation(
            StrictMode::allowThreadDiskReads,
        ) { WorkspaceWallpapers(context) }
    }

    // The look being designed is the active workspace's; a new look is built whenever that
    // workspace changes, and none at all while there is no active workspace.
    val activeWorkspace = repository.state.collectAsState().value.activeWorkspace
    // Keyed on the id only, so a theme change within the same workspace keeps the current look and
    // its unsaved edits.
    val look = remember(activeWorkspace?.id) {
        activeWorkspace?.let {
            // Seeded with the stored wallpaper, which lives in [wallpapers] rather than in the
            // repository's workspace.
            WelcomeLook(repository, wallpapers, it.id, it.theme, wallpapers.wallpapers.value[it.id])
        }
    }
    if (look != null) {
        val storedWallpapers = wallpapers.wallpapers.collectAsState()
        // Null when no wallpaper is stored for the workspace.
        val stored = activeWorkspace?.id?.let {
            storedWallpapers.value[it]
        }
        // Picks up a wallpaper stored elsewhere, but only while the look holds no unsaved
        // wallpaper change of its own.
        LaunchedEffect(look, stored) {
            if (look.wallpaper != look.savedWallpaper) return@LaunchedEffect
            // Skips adopting a value the look already holds as saved.
            if (look.savedWallpaper == stored) return@LaunchedEffect
            // Both are set together so the look still counts as unchanged, and later stored
            // updates keep being adopted.
            look.wallpaperState.value = stored
            look.savedWallpaper = stored
        }
        val draftTheme = look.theme
        val draftWallpaper = look.wallpaper
        // Saves the look once it has stayed unchanged for 400 ms.
        LaunchedEffect(look, draftTheme, draftWallpaper) {
            // A change to any key cancels this coroutine while it waits, so rapid edits coalesce.
            // Edits 100 ms apart save only once, 400 ms after the last one.
            delay(400)
            look.save()
        }
        // Writes any pending change when the look leaves the composition.
        DisposableEffect(look) { onDispose { look.save() } }
    }

    val pages = WelcomePage.entries
    // Clamps an out-of-range page to the first or last one, so -1 shows page 0. An empty entries
    // list would make the range empty, and coerceIn throws on that.
    val index = page.coerceIn(pages.indices)
    val isLast = index == pages.size - 1
    // Finishing from the last page never asks to pin.
    val onNext = {
        if (isLast) onFinish(false) else onPageChange(index + 1)
    }

    // The backdrop sits outside the inset column so it runs edge to edge, while the content is
    // kept clear of the system bars.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Without a look, the workspace's own theme is shown with no wallpaper, and both are null
        // when there is no active workspace.
        WelcomeBackdrop(theme = look?.theme ?: activeWorkspace?.theme, wallpaper = look?.wallpaper)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PageProgress(pages.size, index, Modifier.weight(1f))
                // Hidden and disabled on the last page, but still taking its space.
                TextButton(
                    onClick = { onFinish(false) },
                    modifier = Modifier.alpha(if (isLast) 0f else 1f),
                    enabled = !isLast,
                ) {
                    Text(text = stringResource(R.string.dejavu_welcome_skip))
                }
            }
            // The content uses target rather than index, so the outgoing page keeps its own
            // content while it fades out.
            AnimatedContent(
                targetState = index,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                transitionSpec = {
                    fadeIn(tween(durationMillis = 300)) togetherWith fadeOut(tween(durationMillis = 300))
                },
                label = "welcomePage",
            ) { target ->
                WelcomeLookContent(look, pages, { onFinish(true) })(this, target)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (index > 0) {
                    DejavuDialogButton(
                        label = stringResource(R.string.dejavu_back),
                        onClick = { onPageChange(index - 1) },
                    )
                }
                // Keeps the next button at the trailing edge even when the back button is absent
                // on the first page.
                Spacer(Modifier.weight(1f))
                DejavuDialogButton(
                    label = stringResource(
                        when {
                            // Checked before isLast, so a flow with a single page shows the start
                            // label rather than the done label.
                            index == 0 -> R.string.dejavu_welcome_start
                            isLast -> R.string.dejavu_welcome_done
                            else -> R.string.dejavu_features_next
                        },
                    ),
                    onClick = onNext,
                    style = DejavuButtonStyle.Primary,
                )
            }
        }
    }
}

/**
 * Fades the content in after waiting `order` × 45 ms, so a page's pieces appear in sequence
 * rather than as one block.
 */
@Composable
internal fun Modifier.rise(order: Int): Modifier {
    // The threshold of 0.01 lets the animation settle once alpha is within 0.01 of its target.
    val shown = remember { Animatable(0f, 0.01f) }
    LaunchedEffect(Unit) {
        // Staggers by position: order 2 waits 90 ms. Keyed on Unit, so it runs once per
        // composition and a later change to order does not replay it.
        delay(order * 45L)
        shown.animateTo(1f, tween(durationMillis = 380, easing = FastOutSlowInEasing))
    }
    // Alpha is read inside the layer block, so each animation frame redraws the layer without
    // recomposing the content.
    return this.graphicsLayer { alpha = shown.value }
}

/** The icon, title and body that open a page, each rising in turn. */
@Composable
fun PageHeader(@DrawableRes icon: Int, @StringRes title: Int, @StringRes summary: Int) {
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.size(36.dp).rise(order = 0),
        tint = MaterialTheme.colorScheme.onSurface,
    )
    Spacer(Modifier.height(16.dp))
    Text(
        text = stringResource(id = title),
        modifier = Modifier.rise(order = 1),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(8.dp))
    Text(
        text = stringResource(id = summary),
        modifier = Modifier.rise(order = 2),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(20.dp))
}

/**
 * Page progress as one track per page, filled up to and including the current one. The position
 * is also exposed to screen readers as text.
 */
@Composable
fun PageProgress(count: Int, page: Int, modifier: Modifier) {
    // The page is zero-based, so it is announced one-based: page 1 of 4 reads as 2 of 4.
    val filledLabel = stringResource(R.string.dejavu_features_page, page + 1, count)
    Row(
        modifier = modifier.semantics { contentDescription = filledLabel },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(times = count) { step ->
            val fill by animateFloatAsState(
                targetValue = if (step <= page) 1f else 0f,
                animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                label = "welcomeProgress",
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fill)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
    }
}
