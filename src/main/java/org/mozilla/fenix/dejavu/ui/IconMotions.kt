/*
 * Maps the drawable resource ids of the Dejavu icons to their IconMotion, so a caller holding an
 * icon's id can fetch its part animations; an id not listed yields null.
 */
package org.mozilla.fenix.dejavu.ui

import org.mozilla.fenix.R

/** The collection of [IconMotion]s keyed by drawable resource id. */
internal object IconMotions {
    /**
     * mapOf keeps only the last entry for a repeated key, so each drawable id must appear once.
     */
    val motions: Map<Int, IconMotion> = mapOf(
        R.drawable.dejavu_ic_bookmark_add_24 to bookmarkAdd,
        R.drawable.dejavu_ic_create_folder_24 to createFolder,
        R.drawable.dejavu_ic_extensions_24 to extensions,
        R.drawable.dejavu_ic_new_tab_24 to newTab,
        R.drawable.dejavu_ic_private_tab_24 to privateTab,
        R.drawable.dejavu_ic_refresh_24 to refresh,
        R.drawable.dejavu_ic_reopen_tab_24 to reopenTab,
        R.drawable.dejavu_ic_save_page_24 to savePage,
        R.drawable.dejavu_ic_temporary_container_24 to temporaryContainer,
    )
}

/**
 * One motion per interactive icon.
 * [give] — impact with squash: comes in, eases past its resting pose, settles.
 */
val give = Curve(0f to 1f, 0.15f to 0.92f, 0.45f to 1.03f, 0.7f to 1f, 1f to 1f)
/**
 * Dips to 0.60, then swells to 1.30 before settling.
 */
val pop = Curve(0f to 1f, 0.15f to 0.60f, 0.45f to 1.30f, 0.70f to 0.95f, 1f to 1f)
val quarterTurn = Curve(0f to 0f, 0.60f to 90f, 1f to 90f)
val press = Curve(0f to 1f, 0.12f to 0.90f, 0.4f to 1.06f, 0.65f to 0.98f, 1f to 1f)

// Holds still for the first fifth, rises, then dips slightly below before settling.
val lift = Curve(
    0f to 0f, 0.2f to 0f, 0.45f to -1.2f, 0.7f to 0.2f, 1f to 0f,
)

val bookmarkAdd =
    motion(
        650,
        "front" to { t: Float -> squashed(press(t)) },
        "plus" to { frac: Float ->
            scaled(pop(frac), quarterTurn(frac))
        },
        "back" to
            { t: Float ->
                Pose(
                    y = lift(t),
                )
            },
    )

// The plus pops and turns a quarter while the folder squashes and settles
val createFolder =
    motion(
        650,
        "plus" to { frac: Float ->
            scaled(pop(frac), quarterTurn(frac))
        },
        "folder" to { t: Float -> squashed(give(t)) },
    )

/**
 * Swings shrink, -14, 10, -6, 3, so the wiggle dies out by the end.
 */
val wiggle =
    Curve(
        0f to 0f,
        0.15f to -14f,
        0.35f to 10f,
        0.55f to -6f,
        0.75f to 3f,
        1f to 0f,
    )
val snapIn = Curve(0f to 1f, 0.15f to 0.92f, 0.4f to 1.06f, 0.7f to 0.99f, 1f to 1f)

// The piece wiggles from side to side
val extensions =
    motion(
        700,
        "piece" to { t: Float -> Pose(rotation = wiggle(t)) },
    )
/**
 * Overshoots to 98 at 0.65, then comes back to 90.
 */
val quarterTurnPast = Curve(0f to 0f, 0.65f to 98f, 1f to 90f)

// The plus spins past a quarter turn and back; the ring blooms out
val newTab =
    motion(
        600,
        "plus" to { frac: Float -> scaled(pop(frac), quarterTurnPast(frac)) },
        "ring" to
            { t: Float ->
                val s = 1f - (1f - t) * (1f - t)
                // Ease-out; scale runs 0.6 to 1.3, e.g. t = 0.5 gives s = 0.75, scale 1.125.
                Pose(scaleX = 0.6f + s * 0.7f, scaleY = 0.6f + s * 0.7f)
            },
    )

// Tilt, then it settles back.
val tipUp = Curve(0f to 0f, 0.25f to -2.2f, 0.55f to 0.3f, 0.75f to 0f, 1f to 0f)
val tilt = Curve(0f to 0f, 0.25f to -10f, 0.55f to 3f, 0.8f to 0f, 1f to 0f)
val blink = Curve(0f to 1f, 0.18f to 1f, 0.28f to 0.12f, 0.4f to 1f, 1f to 1f)

// The hat tips first, the glasses blink after
val privateTab =
    motion(
        650,
        "hat" to { t: Float -> Pose(rotation = tilt(t), y = tipUp(t)) },
        "glasses" to { t: Float -> Pose(scaleY = blink(t)) },
    )

/**
 * Ends on -360, a whole turn, so the last frame matches the first.
 */
val roundBack = Curve(0f to 0f, 0.75f to -380f, 1f to -360f)

// The arrow spins a full turn backwards, overshooting slightly
val refresh =
    motion(
        650,
        "arrow" to
            { t: Float ->
                Pose(
                    roundBack(t),
                    scaleX =
                        when {
                            // Holds 0.86 until 0.58, widens to 1.08 at 0.75 (0.17 is that span),
                            // narrows to 0.86 by t = 1.
                            t < 0.58f -> 0.86f
                            // For example t = 0.665 gives 0.97. The height stays clamped at 1.08
                            // until 0.5, then shrinks to 0.86 by 0.65.
                            t < 0.75f -> 0.86f + (1.08f - 0.86f) * ((t - 0.58f) / 0.17f)
                            else -> 0.86f + (1.08f - 0.86f) * (1f - (t - 0.75f) / 0.25f)
                        },
                    scaleY = (0.86f + (1.08f - 0.86f) * (1f - (t - 0.5f) / 0.15f)).coerceIn(0.86f, 1.08f),
                )
            },
    )
val halfRound = Curve(0f to 0f, 0.75f to 195f, 1f to 180f)

// The arrows turn half round, overshooting slightly
val reopenTab =
    motion(
        650,
        "arrows" to { t: Float -> Pose(rotation = halfRound(t)) },
        "tabs" to
            { t: Float ->
                Pose(
                    scaleY = if (t < 0.5f) t * 2f else 1f,
                )
            },
    )

// Vertical bounce for the arrow
val drop =
    Curve(
        0f to 0f,
        0.12f to -0.8f,
        0.4f to 2.2f,
        0.62f to -0.4f,
        0.82f to 0.1f,
        1f to 0f,
    )

// The page holds, gives as the arrow lands, and settles back.
val pageGives =
    Curve(
        0f to 1f,
        0.30f to 1f,
        0.42f to 0.94f,
        0.60f to 1.02f,
        0.80f to 1f,
        1f to 1f,
    )

/**
 * The arrow is lowest at 0.4 and the page gives most at 0.42, just after the landing.
 */
val savePage =
    motion(
        600,
        "arrow" to { t: Float -> Pose(y = drop(t)) },
        "page" to
            { t: Float ->
                Pose(
                    scaleY = pageGives(t),
                )
            },
    )
val turnOver = Curve(0f to 0f, 0.70f to 192f, 1f to 180f)

/**
 * Linear: 0.6 at start, 1 at t = 0.7, and held at 1 after.
 */
val temporaryContainer =
    motion(
        700,
        "glass" to { t: Float -> Pose(scaleX = 0.6f + (1f - 0.6f) * (t / 0.7f).coerceAtMost(1f), scaleY = 0.6f + (1f - 0.6f) * (t / 0.7f).coerceAtMost(1f)) },
    )

/** Builds a motion of the given duration from named parts and their poses over time. */
fun motion(duration: Int, vararg parts: Pair<String, (Float) -> Pose>): IconMotion =
    IconMotion(duration, mapOf(*parts))

/** A pose scaled evenly on both axes and turned by [rotation]. */
fun scaled(scale: Float, rotation: Float): Pose =
    Pose(rotation = rotation, scaleX = scale, scaleY = scale)

// Squashing the height widens the part by half as much, so it reads as one mass
fun squashed(height: Float): Pose =
    Pose(scaleX = (1f - height) / 2f + 1f, scaleY = height)
