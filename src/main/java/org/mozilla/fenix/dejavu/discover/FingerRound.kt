package org.mozilla.fenix.dejavu.discover

/**
 * Frame offsets marking the phases of one finger interaction: down, press, hold, move, up and rest.
 */
class FingerRound(
    down: Int,
    press: Int,
    hold: Int,
    move: Int,
    up: Int,
    rest: Int,
) {
    // Phase boundaries, kept as shorts.
    val press = press.toShort()
    /**
     * Values outside the Short range wrap silently in toShort().
     */
    val down = down.toShort()
    val hold = hold.toShort()
    val move = move.toShort()
    val up = up.toShort()
    val rest = rest.toShort()
}
