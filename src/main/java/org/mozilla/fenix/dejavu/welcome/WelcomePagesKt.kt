/*
 * Builds the welcome screens as composables, and WelcomePageContent turns each WelcomePage value
 * into one of them. The choice pages write each tap straight to app settings, the browser store or
 * the search use cases. Local remembered state shows the new value at once, or the page reads it
 * back from an observed flow or the store. Most pages share PageHeader, ChoiceCard, ChoiceText and
 * a rise modifier whose index goes up item by item down the page. Only the look page gets outside
 * state, a WelcomeLook passed in by the caller, and sign-in is handed back through the onSignIn
 * callback.
 */
package org.mozilla.fenix.dejavu.welcome

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.StrictMode
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.searchEngines
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.compose.base.theme.Theme
import mozilla.components.lib.state.ext.observeAsComposableState
import mozilla.components.support.utils.Browsers
import mozilla.components.ui.icons.R as iconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.features.wasUpdated
import org.mozilla.fenix.dejavu.home.LookChip
import org.mozilla.fenix.dejavu.home.SliderRow
import org.mozilla.fenix.dejavu.home.ThemeColorDialog
import org.mozilla.fenix.dejavu.home.ThemeColors
import org.mozilla.fenix.dejavu.home.WallpaperTiles
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.WordFittedText
import org.mozilla.fenix.dejavu.ui.glass
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.mozilla.fenix.ext.application

/**
 * Each triple is a bars layout, its label string and its summary string, destructured in that
 * order by BarsPage and compared against the stored layout.
 */
val BAR_CHOICES = listOf(
    Triple(BarsLayout.ACTIONS_BAR, R.string.dejavu_bars_actions_bar, R.string.dejavu_bars_actions_bar_summary),
    Triple(BarsLayout.TOP, R.string.dejavu_bars_top, R.string.dejavu_bars_top_summary),
    Triple(BarsLayout.BOTTOM, R.string.dejavu_bars_bottom, R.string.dejavu_bars_bottom_summary),
)

/**
 * The Boolean tells whether the home search bar sits at the bottom, compared against
 * DejavuSettings.homeSearchAtBottom; false, the top option, comes first.
 */
val HOME_CHOICES = listOf(
    Triple(false, R.string.dejavu_home_search_top, R.string.dejavu_home_search_top_summary),
    Triple(true, R.string.dejavu_home_search_bottom, R.string.dejavu_home_search_bottom_summary),
)

/**
 * The base size of the logo and its echo images; EchoLogo makes its box 1.6 times this.
 */
val LOGO_SIZE = 104.dp

/**
 * A fixed width for every sketch, so the label columns beside them start at the same x position on
 * every card.
 */
val SKETCH_WIDTH = 44.dp

// Scale and alpha of the rings drawn behind the logo.
val ECHOES = listOf(
    1.6f to 0.16f,
    1.28f to 0.3f,
)

/**
 * Shows a two-card choice between blocking and allowing ads, and the starting selection is worked
 * out once from a stored preference string and the installed extensions.
 */
@Composable
fun AdsPage() {
    val context = LocalContext.current
    // Because && binds tighter than ||, blocking is true for "due" and otherwise needs a status
    // other than "declined" plus the extension key in the store. For example, "done" with the
    // extension installed gives true, and "declined" always gives false.
    val blockingState = remember {
        // With no stored value, wasUpdated picks "done" or "due", so only a missing value on an
        // install that wasUpdated rejects counts as pending.
        val status = context.getSharedPreferences("kaizen_settings", Context.MODE_PRIVATE)
            .getString("ublock_origin", null)
            ?: if (wasUpdated(context)) "done" else "due"
        // A pending setup defaults to blocking; otherwise it follows whether the blocker is installed.
        mutableStateOf(
            status == "due" || status != "declined" &&
                context.application.components.core.store.state.extensions
                    .containsKey("uBlock0@raymondhill.net"),
        )
    }
    // Delegated read of the same holder that the click actions get, so a change written through
    // blockingState recomposes the selected card.
    val blocking by blockingState
    PageHeader(
        icon = iconsR.drawable.mozac_ic_shield_checkmark_24,
        title = R.string.dejavu_welcome_ads_title,
        summary = R.string.dejavu_welcome_ads_text,
    )
    // Index 0 is block and 1 is allow, so their rise indices are 3 and 4.
    listOf(
        Triple(true, R.string.dejavu_welcome_ads_block, R.string.dejavu_welcome_ads_block_summary),
        Triple(false, R.string.dejavu_welcome_ads_allow, R.string.dejavu_welcome_ads_allow_summary),
    ).forEachIndexed { index, (block, label, summary) ->
        ChoiceCard(
            selected = blocking == block,
            onClick = UBlockOriginToggleAction(block, context, blockingState),
            modifier = Modifier.rise(index + 3),
        ) {
            ChoiceText(label, summary)
        }
    }
}

/**
 * Lists the search engines the user can pick as default, shows a spinner while the search state is
 * incomplete, and ends with the suggestions switch.
 */
@Composable
fun SearchPage() {
    val components = components
    // Observed from the store, so a selection made through selectSearchEngine comes back here and
    // moves the checked card.
    val state by components.core.store.observeAsComposableState { state -> state.search }
    PageHeader(
        icon = R.drawable.dejavu_ic_search_24,
        title = R.string.dejavu_welcome_search_title,
        summary = R.string.dejavu_welcome_search_text,
    )
    val selected = state.selectedOrDefaultSearchEngine
    val nonGeneralType = SearchEngine.Type.CUSTOM
    // Application engines are left out; of the rest, general non-custom engines and the current default are offered.
    val engines = remember(state) {
        val web = state.searchEngines.filterNot { it.type == SearchEngine.Type.APPLICATION }
        // Because && binds tighter than ||, the selected engine stays in the list even when it is
        // custom or not general.
        val base = web.filter { it.isGeneral && it.type != nonGeneralType || it.id == selected?.id }
        base.ifEmpty { web }
    }
    // The spinner is drawn above the list, not in its place, so engines already loaded still show
    // while loading goes on.
    if (!state.complete) {
        CircularProgressIndicator(
            modifier = Modifier.padding(16.dp).size(24.dp),
            strokeWidth = 2.dp,
        )
    }
    engines.forEachIndexed { index, engine ->
        ChoiceCard(
            selected = engine.id == selected?.id,
            onClick = { components.useCases.searchUseCases.selectSearchEngine(engine) },
            modifier = Modifier.rise(index + 3),
        ) {
            Text(
                text = engine.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
            )
        }
    }
    Spacer(Modifier.height(12.dp))
    // The rise index goes on after the last card: with four engines the cards use 3 to 6 and the
    // switch uses 7.
    SuggestionsSwitch(modifier = Modifier.rise(engines.size + 3))
}

/**
 * Toggles search suggestions. The whole row is the toggle target, and a local copy of the setting
 * drives the switch's look.
 */
@Composable
fun SuggestionsSwitch(modifier: Modifier) {
    val settings = components.settings
    // Read from settings once. After that, only this row's toggle changes the local value,
    // together with the setting.
    val checked = remember { mutableStateOf(settings.shouldShowSearchSuggestions) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .glass(glass, RoundedCornerShape(20.dp))
            .toggleable(
                value = checked.value,
                role = Role.Switch,
                onValueChange = {
                    checked.value = it
                    settings.shouldShowSearchSuggestions = it
                },
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.preferences_show_search_suggestions),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = stringResource(R.string.dejavu_welcome_suggestions_text),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.width(12.dp))
        // A null callback leaves the switch display-only, so a tap anywhere on the row goes
        // through the row's toggleable alone and flips the value once.
        Switch(checked = checked.value, onCheckedChange = null)
    }
}

/**
 * Lets the user choose the browsing bars layout and the home search bar position, and each card
 * writes to DejavuSettings as it is tapped.
 */
@Composable
fun BarsPage() {
    val context = LocalContext.current
    val components = components
    // DejavuSettings is built once inside a disk-read StrictMode allowance, since building it here
    // on the main thread would otherwise be flagged.
    val settings = remember {
        components.strictMode.allowViolation(StrictMode::allowThreadDiskReads) { DejavuSettings(context) }
    }
    // Both values are collected from the settings, so setBarsLayout and setHomeSearchAtBottom
    // update the selection through these states and not by any local copy.
    val layout = settings.barsLayout.collectAsState()
    val atBottom = settings.homeSearchAtBottom.collectAsState()
    val sketch = sketchColors()
    PageHeader(
        icon = iconsR.drawable.mozac_ic_device_mobile_24,
        title = R.string.dejavu_welcome_bars_title,
        summary = R.string.dejavu_welcome_bars_text,
    )
    // Rise indices run straight down the page: this label is 3, the bar cards 4 to 6, the home
    // label 7 and the home cards 8 and 9.
    ChoicesLabel(R.string.dejavu_welcome_bars_pages, Modifier.rise(3))
    BAR_CHOICES.forEachIndexed { index, (bars, label, summary) ->
        val selected = layout.value == bars
        ChoiceCard(
            selected = selected,
            onClick = { settings.setBarsLayout(bars) },
            modifier = Modifier.rise(index + 4),
        ) {
            BarsSketch(sketch, selected, bars, Modifier.width(SKETCH_WIDTH))
            ChoiceText(label, summary)
        }
    }
    ChoicesLabel(R.string.dejavu_welcome_bars_home, Modifier.padding(top = 12.dp).rise(7))
    HOME_CHOICES.forEachIndexed { index, (bottom, label, summary) ->
        val selected = atBottom.value == bottom
        ChoiceCard(
            selected = selected,
            onClick = { settings.setHomeSearchAtBottom(bottom) },
            modifier = Modifier.rise(index + 8),
        ) {
            HomeSearchSketch(sketch, selected, bottom, Modifier.width(SKETCH_WIDTH))
            ChoiceText(label, summary)
        }
    }
}

/**
 * Weight 1 lets the text column take whatever width is left in the card row after a sketch or
 * other leading item. A null summary leaves out both the spacer and the second line.
 */
@Composable
fun RowScope.ChoiceText(label: Int, summary: Int?) {
    Column(Modifier.weight(1f)) {
        Text(
            text = stringResource(label),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (summary != null) {
            Spacer(Modifier.height(2.dp))
            Text(
                text = stringResource(summary),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Offers to make this app the default browser, or shows a confirmation once it is the default.
 */
@Composable
fun DefaultBrowserPage() {
    val context = LocalContext.current
    // Checked once when first composed. Later changes come only through the result lambda and the
    // lifecycle observer, both of which get this holder.
    val defaultState = remember { mutableStateOf(Browsers.isDefaultBrowser(context)) }
    val isDefault by defaultState
    // Held with remember, not rememberSaveable, so it resets if the composable is recreated.
    var roleRequested by remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DefaultBrowserResultLambda(context, defaultState),
    )
    // The effect is keyed on the lifecycle, so the observer is set up again if the owner's
    // lifecycle changes.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Check again when the user comes back from the system settings.
    DisposableEffect(lifecycle, effect = DefaultBrowserObserverLambda(lifecycle, context, defaultState))
    PageHeader(
        icon = iconsR.drawable.mozac_ic_globe_24,
        title = R.string.dejavu_welcome_default_title,
        summary = R.string.dejavu_welcome_default_text,
    )
    Box(Modifier.rise(3)) {
        if (isDefault) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(iconsR.drawable.mozac_ic_checkmark_24),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.dejavu_welcome_default_done),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else {
            DejavuDialogButton(
                stringResource(R.string.preferences_set_as_default_browser),
                {
                    // RoleManager exists only from API 29 (Q); on older versions the settings
                    // screen is the only path.
                    val roleManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.getSystemService(RoleManager::class.java)
                    } else {
                        null
                    }
                    // The role prompt is asked for once; after that the system settings are opened.
                    if (!roleRequested && roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
                        roleRequested = true
                        // Both branches use the same launcher, so the result lambda runs after
                        // either the role prompt or the settings screen closes.
                        launcher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER))
                    } else {
                        launcher.launch(Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
                    }
                },
                DejavuButtonStyle.Tonal,
            )
        }
    }
}

/**
 * Fades the logo in while its echo copies grow outward behind it, over one 1100 ms animation run
 * once on first composition.
 */
@Composable
fun EchoLogo() {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(durationMillis = 1100, easing = FastOutSlowInEasing))
    }
    val painter = painterResource(R.drawable.dejavu_logo)
    // The box is 1.6 times the logo, the largest echo scale, so the biggest ring fits at full
    // growth; the echoes are drawn first, so they sit under the main logo.
    Box(Modifier.size(LOGO_SIZE * 1.6f), contentAlignment = Alignment.Center) {
        ECHOES.forEach { (scale, echoAlpha) ->
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(LOGO_SIZE).graphicsLayer {
                    // The scale goes from 1 toward its target as progress moves from 0 to 1. For
                    // scale 1.6 at progress 0.5 this gives 1.3, with alpha 0.16 × 0.5 = 0.08.
                    val grown = 1f + (scale - 1f) * progress.value
                    scaleX = grown
                    scaleY = grown
                    // Progress is read inside the graphicsLayer block, so each animation frame
                    // only updates the layer and does not recompose.
                    alpha = echoAlpha * progress.value
                },
            )
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(LOGO_SIZE).graphicsLayer {
                alpha = progress.value
            },
        )
    }
}

/**
 * Centres the animated logo above the welcome title and text, and the two texts take rise indices
 * 6 and 7.
 */
@Composable
fun IntroPage() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EchoLogo()
        Spacer(Modifier.height(28.dp))
        Text(
            text = stringResource(R.string.dejavu_welcome_title),
            modifier = Modifier.rise(6),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.dejavu_welcome_text),
            modifier = Modifier.rise(7),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Switches between wallpaper choices and theme colour choices for the given WelcomeLook, with a
 * dialog for picking one colour.
 */
@Composable
fun LookPage(look: WelcomeLook) {
    PageHeader(
        icon = iconsR.drawable.mozac_ic_wallpaper_24,
        title = R.string.dejavu_welcome_look_title,
        summary = R.string.dejavu_welcome_look_text,
    )
    // The tab choice survives recreation through rememberSaveable, but an open colour dialog does
    // not.
    var colorsTab by rememberSaveable { mutableStateOf(false) }
    var pickingColor by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.rise(3),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        LookChip(R.string.dejavu_workspace_wallpaper, !colorsTab) { colorsTab = false }
        LookChip(R.string.dejavu_workspace_theme_color, colorsTab) { colorsTab = true }
    }
    Spacer(Modifier.height(16.dp))
    Column(Modifier.rise(4)) {
        if (colorsTab) {
            ThemeColors(look.theme, look::showTheme, { pickingColor = true })
        } else {
            WallpaperChoices(look)
        }
    }
    // The dialog gets the current theme's colours, or an empty list with no theme. Picking a
    // colour applies it and closes the dialog, and dismissing only closes it.
    if (pickingColor) {
        ThemeColorDialog(
            look.theme?.colors ?: emptyList(),
            { picked ->
                look.showTheme(picked)
                pickingColor = false
            },
            { pickingColor = false },
        )
    }
}

/**
 * Offers a sign-in button only when no authenticated account is found, and hands the tap to the
 * caller's onSignIn.
 */
@Composable
fun SyncPage(onSignIn: () -> Unit) {
    val components = components
    // Checked once when first composed, so a sign-in finished elsewhere does not hide the button
    // until this page is composed again.
    val signedIn = remember {
        components.backgroundServices.accountManager.authenticatedAccount() != null
    }
    PageHeader(
        icon = iconsR.drawable.mozac_ic_sync_24,
        title = R.string.dejavu_welcome_sync_title,
        summary = R.string.dejavu_welcome_sync_text,
    )
    if (!signedIn) {
        Box(Modifier.rise(3)) {
            DejavuDialogButton(
                stringResource(R.string.preferences_sign_in),
                onSignIn,
                DejavuButtonStyle.Tonal,
            )
        }
    }
}

/**
 * One selectable theme card with a phone sketch in its theme colours and a label that can wrap to
 * three lines.
 */
@Composable
fun ThemeOption(
    choice: ThemeChoice,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val light = sketchColors(Theme.Light)
    val dark = sketchColors(Theme.Dark)
    val shape = RoundedCornerShape(20.dp)
    // The 2 dp border is always drawn, only transparent when not selected, so selecting a card
    // does not change its size.
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
    Column(
        modifier = modifier
            .glass(glass, shape)
            .border(2.dp, borderColor, shape)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (choice) {
            ThemeChoice.LIGHT -> PhoneSketch(light, selected, Modifier.fillMaxWidth()) { }
            ThemeChoice.DARK -> PhoneSketch(dark, selected, Modifier.fillMaxWidth()) { }
            // The device option draws one phone split between the light and dark sketch colours.
            ThemeChoice.DEVICE -> SplitPhoneSketch(light, dark, selected, Modifier.fillMaxWidth())
        }
        Spacer(Modifier.height(10.dp))
        WordFittedText(
            text = stringResource(choice.label),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
    }
}

/**
 * Offers light, dark and, where supported, follow-device theme cards, and the current choice is
 * worked out from three theme settings.
 */
@Composable
fun ThemePage() {
    val activity = LocalActivity.current
    val components = components
    val current = remember {
        val settings = components.settings
        // Light wins first. Device is chosen only when both dark and OLED are off, and any other
        // mix counts as dark; for example, light off, dark off, OLED on gives DARK.
        when {
            settings.shouldUseLightTheme -> ThemeChoice.LIGHT
            !settings.shouldUseDarkTheme && !settings.shouldUseOledTheme -> ThemeChoice.DEVICE
            else -> ThemeChoice.DARK
        }
    }
    PageHeader(
        icon = iconsR.drawable.mozac_ic_themes_24,
        title = R.string.dejavu_welcome_theme_title,
        summary = R.string.dejavu_welcome_theme_text,
    )
    // The device option is only offered from API 28 on.
    val choices = if (Build.VERSION.SDK_INT >= 28) {
        ThemeChoice.entries
    } else {
        listOf(ThemeChoice.LIGHT, ThemeChoice.DARK)
    }
    // With Max intrinsic height and fillMaxHeight, every card matches the tallest one, even when a
    // label wraps to more lines.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).rise(3),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        choices.forEach { choice ->
            ThemeOption(
                choice,
                choice == current,
                Modifier.weight(1f).fillMaxHeight(),
                // The page's current choice is only read again after the activity is recreated.
                onClick = ApplyThemeChoiceLambda(activity, components, choice),
            )
        }
    }
}

/**
 * Shows the wallpaper tiles for a WelcomeLook, and an intensity slider once a wallpaper is chosen.
 */
@Composable
fun WallpaperChoices(look: WelcomeLook) {
    val context = LocalContext.current
    val components = components
    // WorkspaceWallpapers is built once inside a disk-read StrictMode allowance, like the settings
    // in BarsPage.
    val wallpapers = remember {
        components.strictMode.allowViolation(StrictMode::allowThreadDiskReads) { WorkspaceWallpapers(context) }
    }
    // Imported art and pictures get the screen's pixel width and height from these display
    // metrics.
    val displayMetrics = context.resources.displayMetrics
    WallpaperTiles(
        look.wallpaper,
        { WelcomePagesKtExternalSyntheticLambda10(look, 0)(it) },
        { art -> wallpapers.importArt(art, displayMetrics.widthPixels, displayMetrics.heightPixels) },
        { uri -> wallpapers.importPicture(uri, displayMetrics.widthPixels, displayMetrics.heightPixels) },
        Modifier.layout { measurable, constraints ->
            val tiles = measurable.measure(constraints)
            // The layout reports exactly the measured size of the tiles and places them at the
            // top-left corner.
            layout(tiles.width, tiles.height) { tiles.place(x = 0, y = 0) }
        },
        contentPadding = PaddingValues(horizontal = 24.dp),
        showNone = true,
        theme = look.theme,
    )
    // Kept in a local val so the null check smart-casts, and the slider is left out entirely when
    // no wallpaper is set.
    val current = look.wallpaper
    if (current != null) {
        Spacer(Modifier.height(12.dp))
        SliderRow(
            R.string.dejavu_workspace_theme_intensity,
            current.intensity,
            0f..1f,
            look::setIntensity,
        )
    }
}

/**
 * Maps each page value to its composable. For LOOK with a null look, nothing is drawn.
 */
@Composable
fun WelcomePageContent(page: WelcomePage, look: WelcomeLook?, onSignIn: () -> Unit) {
    when (page) {
        WelcomePage.INTRO -> IntroPage()
        WelcomePage.SEARCH -> SearchPage()
        WelcomePage.LOOK -> look?.let { LookPage(it) }
        WelcomePage.BARS -> BarsPage()
        WelcomePage.THEME -> ThemePage()
        WelcomePage.ADS -> AdsPage()
        WelcomePage.DEFAULT -> DefaultBrowserPage()
        WelcomePage.SYNC -> SyncPage(onSignIn)
    }
}
