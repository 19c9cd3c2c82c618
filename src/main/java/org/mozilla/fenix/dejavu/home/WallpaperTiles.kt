/*
 * Builds a horizontal wallpaper picker row in Compose, made of an optional None tile, one tile per
 * WallpaperArt entry, and a trailing photo tile. Each tile is drawn inside a WallpaperTile box
 * that takes the screen's aspect ratio. Choosing art runs drawArt, and choosing the photo tile
 * opens the system visual media picker and then runs importPicture. Both paths share the
 * `importing` key, so only one job runs at a time. A non-null result goes to onPick, while a null
 * result sets `failed` and shows an error line below the row. The selected tile is worked out from
 * the current wallpaper's file-name prefix.
 */
package org.mozilla.fenix.dejavu.home

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuPopup
import org.mozilla.fenix.dejavu.workspaces.WallpaperArt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** An [art] entry drawn off the main thread at the tile's width and the screen's aspect ratio. */
@Composable
private fun ArtPicture(art: WallpaperArt, tileWidth: Dp) {
    val configuration = LocalConfiguration.current
    val width = with(LocalDensity.current) { tileWidth.roundToPx() }
    // Scales the screen's height-to-width ratio to the tile's pixel width using integer division.
    // For example, 72dp at density 2 gives 144px, and on a 400x800dp screen the height is
    // 144*800/400 = 288. The max guards against a zero screen width.
    val height = configuration.screenHeightDp * width / max(configuration.screenWidthDp, 1)
    // The state starts as null and is recomputed whenever art, width or height changes, so a
    // resized tile redraws its picture.
    val picture by produceState<ImageBitmap?>(null, art, width, height) {
        value = withContext(Dispatchers.Default) {
            // Drawing the bitmap runs on the Default dispatcher, which keeps the rendering work
            // off the main thread.
            art.draw(width, height).asImageBitmap()
        }
    }
    // While the bitmap is still null, nothing is drawn here and the tile shows only its surface
    // background.
    picture?.let {
        Image(it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/** Nothing behind the sheet: the bare workspace theme with a no-wallpaper icon. */
@Composable
private fun NoWallpaper(theme: WorkspaceTheme) {
    val grain = rememberGrainBrush()
    // Fills the tile with the bare theme, passing no wallpaper and a zero gradient angle. The icon
    // below then sits centred on top through the parent Box's alignment.
    Spacer(
        Modifier
            .fillMaxSize()
            .drawBehind { drawWorkspaceTheme(theme, wallpaper = null, gradientDegrees = 0f, grain = grain) },
    )
    Icon(
        painterResource(R.drawable.dejavu_ic_no_container_24),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** A pick-a-photo affordance until one is in, then the photo itself. */
@Composable
private fun PhotoTile(active: WorkspaceWallpaper?) {
    // Once a photo is active, it replaces the whole affordance, and the early return skips the
    // icon and text column.
    if (active != null) {
        WallpaperImage(active, Modifier.fillMaxSize())
        return
    }
    Column(
        modifier = Modifier.padding(6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painterResource(mozilla.components.ui.icons.R.drawable.mozac_ic_wallpaper_24),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.dejavu_welcome_wallpaper_photo),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * One tile in the picker, shaped like the screen: a thicker primary border when it is selected,
 * and a progress indicator over it while it is busy.
 */
@Composable
private fun WallpaperTile(
    selected: Boolean,
    label: String,
    tileWidth: Dp,
    onClick: () -> Unit,
    busy: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    val configuration = LocalConfiguration.current
    val tileShape = RoundedCornerShape(14.dp)
    // The Box stacks its children, so the busy indicator added after content draws over the
    // picture. Marking the tile selectable with the RadioButton role, together with the label as
    // its content description, lets accessibility services treat each tile as one option among
    // several.
    Box(
        modifier = Modifier
            .width(tileWidth)
            .aspectRatio(configuration.screenWidthDp.toFloat() / max(configuration.screenHeightDp, 1))
            .clip(tileShape)
            .background(MaterialTheme.colorScheme.surface)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) MaterialTheme.colorScheme.primary
                else DejavuPopup.edgeColor,
                shape = tileShape,
            )
            .selectable(selected = selected, onClick = onClick, role = Role.RadioButton)
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
        content = {
            content()
            if (busy) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        },
    )
}

/**
 * The wallpaper picker: None (when [showNone]), each artwork, and a photo from the system picker.
 * Only one import runs at a time; a finished import goes out through [onPick], and a failed one
 * shows an error below the row.
 */
@Composable
internal fun WallpaperTiles(
    wallpaper: WorkspaceWallpaper?,
    onPick: (WorkspaceWallpaper?) -> Unit,
    drawArt: suspend (WallpaperArt) -> WorkspaceWallpaper?,
    importPicture: suspend (Uri) -> WorkspaceWallpaper?,
    modifier: Modifier = Modifier,
    tileWidth: Dp = 72.dp,
    contentPadding: PaddingValues = PaddingValues(),
    showNone: Boolean = false,
    theme: WorkspaceTheme? = null,
) {
    val scope = rememberCoroutineScope()
    // Completions call the newest onPick even if the caller recomposed with a different lambda
    // while the coroutine was suspended.
    val latestOnPick by rememberUpdatedState(onPick)
    // Holds the key of the job in flight, which is either an art entry's key or "photo", and is
    // null when idle. It serves both as the one-at-a-time guard and as the marker for which tile
    // spins.
    var importing by remember { mutableStateOf<String?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Matches by file prefix, so a file starting with "art-waves-" selects the entry whose key is
    // waves. The result is null when there is no wallpaper or when no prefix matches, which the
    // photo tile reads as a photo wallpaper.
    val art = wallpaper?.let { active ->
        WallpaperArt.entries.firstOrNull { active.file.startsWith("art-${it.key}-") }
    }
    val picker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        // A result that arrives while another import is running is dropped rather than queued.
        if (importing != null) return@rememberLauncherForActivityResult
        importing = "photo"
        failed = false
        scope.launch {
            val result = importPicture(uri)
            // Clears the busy marker before reporting, so the spinner stops whether the import
            // succeeded or not.
            importing = null
            failed = result == null
            if (result != null) latestOnPick(result)
        }
    }
    // Follows the same steps as the photo path, but uses the entry's key as the busy marker.
    fun pickArt(entry: WallpaperArt) {
        if (importing != null) return
        importing = entry.key
        failed = false
        scope.launch {
            val result = drawArt(entry)
            importing = null
            failed = result == null
            if (result != null) latestOnPick(result)
        }
    }

    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // When showNone is true, theme must be non-null, because the None tile dereferences it
        // with a non-null assertion.
        if (showNone) {
            item {
                WallpaperTile(
                    selected = wallpaper == null,
                    label = stringResource(R.string.dejavu_welcome_wallpaper_none),
                    tileWidth = tileWidth,
                    onClick = { onPick(null) },
                ) { NoWallpaper(theme!!) }
            }
        }
        // Labels are numbered from one, so the entry at index 0 is read as wallpaper 1.
        itemsIndexed(WallpaperArt.entries) { index, entry ->
            WallpaperTile(
                selected = art == entry,
                label = stringResource(R.string.dejavu_welcome_wallpaper_number, index + 1),
                tileWidth = tileWidth,
                onClick = { pickArt(entry) },
                busy = importing == entry.key,
            ) { ArtPicture(entry, tileWidth) }
        }
        item {
            // The photo tile counts as selected only when a wallpaper is set and none of the art
            // prefixes matched it.
            val active = wallpaper
            WallpaperTile(
                selected = active != null && art == null,
                label = stringResource(R.string.dejavu_welcome_wallpaper_photo),
                tileWidth = tileWidth,
                onClick = {
                    try {
                        // If the launch throws ActivityNotFoundException, the error line is shown
                        // without starting an import.
                        picker.launch(PickVisualMediaRequest())
                    } catch (_: ActivityNotFoundException) {
                        // No picker activity on the device: report it as a failure.
                        failed = true
                    }
                },
                busy = importing == "photo",
            ) { PhotoTile(if (active != null && art == null) active else null) }
        }
    }
    // The error stays visible until the next art or photo attempt resets failed to false.
    if (failed) {
        Text(
            text = stringResource(R.string.dejavu_workspace_wallpaper_failed),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
