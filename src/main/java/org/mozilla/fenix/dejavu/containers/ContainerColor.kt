package org.mozilla.fenix.dejavu.containers

import mozilla.components.browser.state.state.ContainerState

/** A container's colour: its [argb] tint and the browser state's [acColor] it is stored as. */
enum class ContainerColor(val argb: Int, val acColor: ContainerState.Color) {
    BLUE(0xFF37ADFF.toInt(), ContainerState.Color.BLUE),
    TURQUOISE(0xFF00C79A.toInt(), ContainerState.Color.TURQUOISE),
    GREEN(0xFF51CD00.toInt(), ContainerState.Color.GREEN),
    YELLOW(0xFFFFCB00.toInt(), ContainerState.Color.YELLOW),
    ORANGE(0xFFFF9F00.toInt(), ContainerState.Color.ORANGE),
    RED(0xFFFF613D.toInt(), ContainerState.Color.RED),
    PINK(0xFFFF4BDA.toInt(), ContainerState.Color.PINK),
    PURPLE(0xFFAF51F5.toInt(), ContainerState.Color.PURPLE),
    WHITE(0xFFFFFFFF.toInt(), ContainerState.Color.TOOLBAR),
    GRAY(0xFF8F8F9D.toInt(), ContainerState.Color.TOOLBAR),
    ;

    companion object {
        /** The colour stored as [color]; null for none. */
        fun fromAcColor(color: ContainerState.Color): ContainerColor? = entries.firstOrNull { it.acColor == color }
    }
}
