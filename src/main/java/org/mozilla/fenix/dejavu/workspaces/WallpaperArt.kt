package org.mozilla.fenix.dejavu.workspaces

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import kotlin.math.max

/** Gradient stop positions shared by the workspace art. */
val STOPS = floatArrayOf(0f, .35f, .7f, 1f)

/** Intensity at each of [STOPS], peak first. */
val FALLOFF = listOf(1f, .62f, .20f, 0f)

/** Painted wallpapers: a [base] colour lit by soft [glows]. [key] names the art in picture file names. */
enum class WallpaperArt(private val base: Int, private val glows: List<Glow>) {
    GOLD(
        0xFF3A2408.toInt(),
        listOf(Glow(.2f, .15f, .9f, 1f, 0xFFF6D365.toInt()), Glow(.85f, .75f, .8f, .8f, 0xFFE0A526.toInt())),
    ),
    AURORA(
        0xFF071A1F.toInt(),
        listOf(Glow(.25f, .3f, .9f, .9f, 0xFF11998E.toInt()), Glow(.8f, .8f, .8f, .8f, 0xFF38EF7D.toInt())),
    ),
    ;

    val key: String get() = name.lowercase()

    /** Paints this art at [width]×[height] pixels. */
    fun draw(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(base)
        val size = max(width, height).toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        for (glow in glows) {
            val colors = FALLOFF.map { f ->
                ((glow.strength * f * 255).toInt().coerceIn(0, 255) shl 24) or (glow.color and 0xFFFFFF)
            }.toIntArray()
            paint.shader = RadialGradient(
                glow.x * width, glow.y * height, (glow.reach * size).coerceAtLeast(1f),
                colors, STOPS, Shader.TileMode.CLAMP,
            )
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
        return bitmap
    }
}
