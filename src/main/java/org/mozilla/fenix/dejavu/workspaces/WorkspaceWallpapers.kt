package org.mozilla.fenix.dejavu.workspaces

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import org.json.JSONArray
import kotlin.math.pow
import kotlin.math.sqrt

/** The app's one wallpaper store: every construction of the store shares its state. */
fun WorkspaceWallpapers(context: Context): WorkspaceWallpapers = WorkspaceWallpapers.get(context)

/**
 * Per-workspace wallpapers.
 *
 * The set is a [StateFlow] over [WorkspaceWallpaper] values keyed by workspace id, persisted in shared preferences.
 * Picture files are cached as JPEG files under `<filesDir>/dejavu_wallpapers`. Entries are loaded from prefs
 * synchronously and then tidied on [io] — deleting orphaned files and computing looks missing from saved entries —
 * which callers can await on [tidied].
 */
class WorkspaceWallpapers private constructor(context: Context, @Suppress("UNUSED_PARAMETER") one: Unit) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences("dejavu_wallpapers", Context.MODE_PRIVATE)
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _wallpapers = MutableStateFlow(
        prefs.getString("wallpapers", null)
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
            ?.let { json ->
                json.keys().asSequence()
                    .mapNotNull { id ->
                        json.optJSONObject(id)?.toWallpaper()?.let { id to it }
                    }
                    .toMap()
            }
            ?: emptyMap(),
    )

    /** The current per-workspace wallpapers, keyed by workspace id. */
    val wallpapers: StateFlow<Map<String, WorkspaceWallpaper>> = _wallpapers.asStateFlow()

    /** The number of [set] calls made per workspace — [giveFirstWallpapers] keeps its read only if this stayed still. */
    internal val changes = ConcurrentHashMap<String, Int>()

    /** Removes the picture files no wallpaper refers to, and computes the look of wallpapers saved without colors or lightness. */
    val tidied = io.launch {
        val keep = _wallpapers.value.values.mapTo(mutableSetOf()) { it.file }
        File(appContext.filesDir, "dejavu_wallpapers")
            .listFiles()
            ?.filterNot { it.name in keep }
            ?.forEach { it.delete() }
        val display = appContext.resources.displayMetrics
        val recompute = _wallpapers.value.values.filterNot { it.colors.isNotEmpty() && it.light != null }
        val computed: Map<String, PictureLook?> = recompute.mapNotNull { wallpaper ->
            val thumb = BitmapFactory.Options().apply { inSampleSize = 4 }
                .let { decodeOptions -> runCatching { BitmapFactory.decodeFile(pictureFile(wallpaper.file).path, decodeOptions) }.getOrNull() }
                ?: return@mapNotNull null
            val look = lookOnScreen(thumb, display.widthPixels, display.heightPixels)
            @Suppress("DEPRECATION")
            thumb.recycle()
            // Keyed by file rather than id, so every entry sharing the file gets the look. An
            // entry whose file has since changed is left untouched.
            wallpaper.file to look
        }.toMap()
        if (computed.isEmpty()) return@launch
        var changed: Map<String, WorkspaceWallpaper>?
        do {
            val current = _wallpapers.value
            @Suppress("ReplacePutWithAssignment")
            val next = LinkedHashMap<String, WorkspaceWallpaper>()
            current.forEach { (id, wallpaper) ->
                next.put(id, computed[wallpaper.file]?.applyTo(wallpaper) ?: wallpaper)
            }
            // Stays null when every entry already had its look, so prefs are not rewritten.
            changed = next.takeIf { it != current }
        } while (!_wallpapers.compareAndSet(current, next))
        changed?.let { prefs.edit().putString("wallpapers", writeWallpapers(it)).apply() }
    }

    /** Sets (or removes, when [wallpaper] is null) the wallpaper for workspace [id]. */
    fun set(id: String, wallpaper: WorkspaceWallpaper?) {
        // Counted before the map changes, so a concurrent giveFirstWallpapers that reads the map
        // afterwards also sees the new count.
        changes.merge(id, 1, Int::plus)
        var changed: Map<String, WorkspaceWallpaper>?
        var previous: WorkspaceWallpaper?
        do {
            val current = _wallpapers.value
            previous = current[id]
            @Suppress("ReplacePutWithAssignment")
            val next = when {
                wallpaper == null -> current - id
                current.isEmpty() -> mapOf(id to wallpaper)
                else -> LinkedHashMap(current).also { it.put(id, wallpaper) }
            }
            // Null when nothing changed, such as removing an absent id or setting an equal
            // wallpaper, so prefs are not rewritten.
            changed = next.takeIf { it != current }
        } while (!_wallpapers.compareAndSet(current, next))
        changed?.let { prefs.edit().putString("wallpapers", writeWallpapers(it)).apply() }
        // The old file is only discarded when the new wallpaper uses a different one.
        previous?.file?.takeIf { it != wallpaper?.file }?.let(::discard)
    }

    /**
     * Gives each workspace in [due] a wallpaper painted from its art, once [tidied] is done. A painted picture is
     * deleted instead when the workspace's wallpaper was set since [before] was counted, or it has one by now.
     *
     * @param due Workspaces, keyed by id, to the art to paint for each.
     * @param screenWidth The display width the art is painted for.
     * @param screenHeight The display height the art is painted for.
     * @param before Per-workspace counts of [set] calls, taken before the wallpapers were requested.
     */
    fun giveFirstWallpapers(
        due: LinkedHashMap<String, WallpaperArt>,
        screenWidth: Int,
        screenHeight: Int,
        before: LinkedHashMap<String, Int>,
    ) {
        io.launch {
            // Waits for tidying, which deletes every file no wallpaper names yet; a picture
            // painted before it finished would be removed as an orphan.
            tidied.join()
            for ((id, art) in due) {
                val wallpaper = importArt(art, screenWidth, screenHeight) ?: continue
                // A set since the count was taken, or any wallpaper now present, means the painted
                // one must not replace it. An id missing from before never equals the current
                // count, so its picture is always deleted.
                if (before[id] != (changes[id] ?: 0) || _wallpapers.value.containsKey(id)) {
                    pictureFile(wallpaper.file).delete()
                } else {
                    set(id, wallpaper)
                }
            }
        }
    }

    /** Paints [art] for the screen and caches it as a wallpaper picture; null if that fails. */
    suspend fun importArt(art: WallpaperArt, screenWidth: Int, screenHeight: Int): WorkspaceWallpaper? =
        withContext(Dispatchers.IO) {
            runCatching {
                keep(
                    art.draw(screenWidth, screenHeight),
                    "art-${art.key}-${UUID.randomUUID()}.jpg",
                    screenWidth,
                    screenHeight,
                )
            }.getOrNull()
        }

    /** Caches [uri]'s picture, upright and sized for the screen, as a wallpaper picture; null if it can't be read or saved. */
    suspend fun importPicture(uri: Uri, screenWidth: Int, screenHeight: Int): WorkspaceWallpaper? =
        withContext(Dispatchers.IO) {
            runCatching {
                val bitmap = decodeUpright(uri, screenWidth, screenHeight) ?: return@runCatching null
                keep(
                    bitmap,
                    "${UUID.randomUUID()}.jpg",
                    screenWidth,
                    screenHeight,
                )
            }.getOrNull()
        }

    /** Deletes a picture file no longer used by any wallpaper — unless a wallpaper has since adopted it. */
    fun discard(file: String) {
        io.launch {
            // Checked again on io because another workspace may have been set to this same file in
            // the meantime.
            if (_wallpapers.value.values.none { it.file == file }) pictureFile(file).delete()
        }
    }

    /** The cached picture file named [file], under `<filesDir>/dejavu_wallpapers`. */
    private fun pictureFile(file: String) = File(File(appContext.filesDir, "dejavu_wallpapers"), file)

    /**
     * Decodes [uri]'s picture upright according to its EXIF orientation, subsampled on load and scaled down so it
     * still covers [screenWidth]×[screenHeight]; null if it can't be decoded.
     */
    private fun decodeUpright(uri: Uri, screenWidth: Int, screenHeight: Int): Bitmap? {
        val resolver = appContext.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val orientation = resolver.openInputStream(uri)
            ?.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
            ?: ExifInterface.ORIENTATION_NORMAL
        val onSideways = orientation in TURNED_ORIENTATIONS
        // EXIF orientations 5 to 8 store the picture turned a quarter turn, so width and height
        // swap before comparing with the screen.
        val rawWidth = if (onSideways) bounds.outHeight else bounds.outWidth
        val rawHeight = if (onSideways) bounds.outWidth else bounds.outHeight
        val options = BitmapFactory.Options().apply {
            // A power of two no larger than the smaller ratio keeps both sides at least
            // screen-sized. For example, 8000×6000 on a 1000×1000 screen gives ratios 8 and 6, min
            // 6, sample size 4.
            inSampleSize = Integer.highestOneBit(
                (min(rawWidth / screenWidth.coerceAtLeast(1), rawHeight / screenHeight.coerceAtLeast(1)))
                    .coerceAtLeast(1),
            )
        }
        val loaded = resolver.openInputStream(uri)
            ?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        // Orientations below FLIP_HORIZONTAL (normal or undefined) need no transform.
        val upright = if (orientation !in ExifInterface.ORIENTATION_FLIP_HORIZONTAL..ExifInterface.ORIENTATION_ROTATE_270) {
            loaded
        } else {
            val flips = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flips.preScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> flips.postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> flips.preScale(1f, -1f)
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    flips.postRotate(270f)
                    // preScale applies before the existing rotation, so the picture is mirrored
                    // first and then turned.
                    flips.preScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> flips.postRotate(90f)
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    flips.postRotate(90f)
                    flips.preScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> flips.postRotate(270f)
            }
            Bitmap.createBitmap(loaded, 0, 0, loaded.width, loaded.height, flips, true).also {
                // createBitmap can return the same instance when no transform applies, and that
                // one must not be recycled.
                if (it !== loaded) @Suppress("DEPRECATION") loaded.recycle()
            }
        }
        // The larger ratio keeps the picture covering the screen, and the cap at 1 never enlarges
        // it. For example, 2000×3000 on 1000×2000 gives max(0.5, 0.667), which is 1333×2000.
        val shrink = max(
            screenWidth.toFloat() / upright.width,
            screenHeight.toFloat() / upright.height,
        ).coerceAtMost(1f)
        val width = (upright.width * shrink).roundToInt().coerceAtLeast(1)
        val height = (upright.height * shrink).roundToInt().coerceAtLeast(1)
        return if (width >= upright.width) {
            upright
        } else {
            val smaller = Bitmap.createScaledBitmap(
                upright,
                width,
                height,
                true,
            )
            if (smaller !== upright) @Suppress("DEPRECATION") upright.recycle()
            smaller
        }
    }

    /** Saves [bitmap] as the JPEG picture [fileName] and recycles it; returns a wallpaper with its look, or null if it couldn't be saved. */
    private fun keep(bitmap: Bitmap, fileName: String, screenWidth: Int, screenHeight: Int): WorkspaceWallpaper? {
        // The look is taken before the bitmap is recycled below.
        val look = lookOnScreen(bitmap, screenWidth, screenHeight)
        val file = pictureFile(fileName)
        file.parentFile?.mkdirs()
        val saved = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        @Suppress("DEPRECATION")
        bitmap.recycle()
        if (!saved) file.delete()
        val wallpaper = look?.applyTo(WorkspaceWallpaper(fileName, 0.6f, emptyList(), null, null))
        return wallpaper.takeIf { saved }
    }

    companion object {
        @Volatile
        private var instance: WorkspaceWallpapers? = null

        fun get(context: Context): WorkspaceWallpapers =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads from each creating an
                // instance.
                instance ?: WorkspaceWallpapers(context.applicationContext, Unit).also { instance = it }
            }
    }
}

/**
 * Reduces a picture to its appearance: up to three colors sampled evenly from
 * the part of it that will be on screen, counting every nearly transparent
 * pixel out.
 *
 * Luminance is read off robustly: the values at the 90th and the 10th
 * percentile are kept as the light and the dark end of the picture, so that a
 * star in the sky does not turn a whole night picture light.
 *
 * The grid is split into three diagonal bands. In each band the colors are
 * binned, and every bin is weighted by its count and by the spread between its
 * strongest and weakest channel, so a bright color can win over a larger pale one.
 */
internal fun lookOnScreen(bitmap: Bitmap, width: Int, height: Int): PictureLook? {
    // The centered part of the picture on screen, at the scale that makes it fill the screen.
    val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
    // A 1000x500 picture on a 500x1000 screen gets scale 2, showing 250x500 of it from x0 375.
    val visibleWidth = width / scale
    val visibleHeight = height / scale
    val x0 = (bitmap.width - visibleWidth) / 2f
    val y0 = (bitmap.height - visibleHeight) / 2f
    val columns = 36
    val rows = (columns * height / width.coerceAtLeast(1)).coerceAtLeast(1)

    val pixels = IntArray(columns * rows) { index ->
        val x = x0 + (index % columns + 0.5f) * visibleWidth / columns
        val y = y0 + (index / columns + 0.5f) * visibleHeight / rows
        bitmap.getPixel(x.toInt().coerceIn(0, bitmap.width - 1), y.toInt().coerceIn(0, bitmap.height - 1))
    }
    // Alpha of 128 or more counts as opaque; ushr keeps the alpha unsigned.
    val opaque = pixels.filter { it ushr 24 >= 0x80 }

    // Relative luminance of each sample, over sRGB undone, sorted so that the
    // values at the 90th and 10th percentile can be read off.
    val luminance = opaque.map {
        0.2126f * luminanceOfLinear(it shr 16 and 0xFF) +
            0.7152f * luminanceOfLinear(it shr 8 and 0xFF) +
            0.0722f * luminanceOfLinear(it and 0xFF)
    }.sorted()
    val criterion = luminance.takeIf(List<Float>::isNotEmpty)?.let {
        // With 100 samples, indices 10 and 89 are read; criterion stays null when no sample is
        // opaque.
        val bottom = it[(0.1f * (it.size - 1)).roundToInt()]
        val top = it[(0.9f * (it.size - 1)).roundToInt()]
        top to bottom
    }

    // The color histogram of each diagonal third of the grid, and beside it, the sum of
    // each channel of what fell in a bin, to be taken back as its color.
    val bins = 8
    val histograms = Array(3) { IntArray(bins * bins * bins) }
    val sums = Array(3) { LongArray(bins * bins * bins * 3) }
    val squareWidth = columns.toFloat()
    val squareHeight = rows.toFloat()
    val squareOf = squareHeight * squareHeight + squareWidth * squareWidth
    for (row in 0 until rows) {
        for (column in 0 until columns) {
            val color = pixels[row * columns + column]
            if (color ushr 24 < 0x80) continue
            // Projects the cell center onto the top-left to bottom-right diagonal as 0 to 1, so
            // each band holds a third of it.
            val square = (((row + 0.5f) * squareHeight + (column + 0.5f) * squareWidth) / squareOf * 3f)
                .toInt()
                .coerceIn(0, 2)
            val r = color shr 16 and 0xFF
            val g = color shr 8 and 0xFF
            val b = color and 0xFF
            // Keeps the top three bits of each channel, 512 bins; r 200, g 100, b 50 fall in bin
            // 6*64 + 3*8 + 1 = 409.
            val bin = (r shr 5 shl 6) or (g shr 5 shl 3) or (b shr 5)
            histograms[square][bin]++
            sums[square][bin * 3] += r
            sums[square][bin * 3 + 1] += g
            sums[square][bin * 3 + 2] += b
        }
    }

    fun count(square: Int, bin: Int) = histograms[square][bin]
    // Rounded mean of the bin; only called for bins with a nonzero count.
    fun channel(square: Int, bin: Int, ch: Int) =
        ((sums[square][bin * 3 + ch] + count(square, bin) / 2) / count(square, bin)).toInt()

    // The count of a bin, weighted up by the spread between its strongest and weakest channel.
    fun weight(square: Int, bin: Int): Float {
        val n = count(square, bin)
        if (n <= 0) return 0f
        val r = channel(square, bin, 0)
        val g = channel(square, bin, 1)
        val b = channel(square, bin, 2)
        // Spread 0 leaves the count as is, full spread multiplies it by four: ten pure red samples
        // weigh 40 and beat thirty gray ones.
        return n * (1f + 3f * ((maxOf(maxOf(r, g), b) - minOf(minOf(r, g), b)) / 255f))
    }

    val picked = mutableListOf<Int>()
    for (square in 0 until 3) {
        val hist = histograms[square]
        if (hist.isEmpty()) return null
        var best = 0
        var weightBest = weight(square, 0)
        for (i in 1 until hist.size) {
            val w = weight(square, i)
            if (weightBest < w) {
                best = i
                weightBest = w
            }
        }
        // A band without opaque samples adds no color, so the result may hold fewer than three.
        if (count(square, best) == 0) continue
        val color = 0xFF shl 24 or
            (channel(square, best, 0) shl 16) or
            (channel(square, best, 1) shl 8) or
            channel(square, best, 2)
        // Skip a color too close to the one picked before it.
        val nearer = picked.lastOrNull()
        if (nearer != null) {
            val dr = (nearer shr 16 and 0xFF) - (color shr 16 and 0xFF)
            val dg = (nearer shr 8 and 0xFF) - (color shr 8 and 0xFF)
            val db = (nearer and 0xFF) - (color and 0xFF)
            // Only the last picked color is compared, so the first and third may still be close.
            if (sqrt((dr * dr + dg * dg + db * db).toDouble()) < 40.0) continue
        }
        picked += color
    }
    return PictureLook(picked, criterion?.first, criterion?.second)
}

private fun luminanceOfLinear(value: Int): Float {
    val v = value / 255f
    return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
}

/** EXIF orientations that swap the width and height of a picture. */
internal val TURNED_ORIENTATIONS = setOf(
    ExifInterface.ORIENTATION_ROTATE_90,
    ExifInterface.ORIENTATION_ROTATE_270,
    ExifInterface.ORIENTATION_TRANSPOSE,
    ExifInterface.ORIENTATION_TRANSVERSE,
)

/**
 * Absent, non-numeric or NaN values give null; others are clamped to 0 to 1.
 */
internal fun JSONObject.optShade(name: String): Float? =
    (opt(name) as? Number)?.toFloat()?.takeUnless(Float::isNaN)?.coerceIn(0f, 1f)

internal fun writeWallpapers(on: Map<String, WorkspaceWallpaper>): String = JSONObject().also { json ->
    on.forEach { (id, wallpaper) ->
        json.put(
            id,
            JSONObject()
                .put("file", wallpaper.file)
                .put("intensity", wallpaper.intensity)
                .put("colors", JSONArray(wallpaper.colors))
                .also { entry ->
                    wallpaper.light?.let { entry.put("light", it.toDouble()) }
                    // A null light or dark is left out, and optShade reads it back as null.
                    wallpaper.dark?.let { entry.put("dark", it.toDouble()) }
                },
        )
    }
}.toString()

/** The wallpaper [writeWallpapers] wrote into this entry; null without a file. */
internal fun JSONObject.toWallpaper(): WorkspaceWallpaper? {
    val file = optString("file").takeIf { it.isNotEmpty() } ?: return null
    val colors = optJSONArray("colors")
    return WorkspaceWallpaper(
        file,
        optDouble("intensity", 0.6).toFloat(),
        List(colors?.length() ?: 0) { colors!!.getInt(it) },
        optShade("light"),
        optShade("dark"),
    )
}
