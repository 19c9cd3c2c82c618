package org.mozilla.fenix.dejavu.sync

import mozilla.components.browser.state.state.ContainerState

/** The containers every synced browser starts with; [guid] is their id in sync records and here. */
enum class BuiltinContainer(val guid: String, val title: String, val icon: ContainerState.Icon, val color: ContainerState.Color) {
    PERSONAL("builtin-personal", "Personal", ContainerState.Icon.FINGERPRINT, ContainerState.Color.BLUE),
    WORK("builtin-work", "Work", ContainerState.Icon.BRIEFCASE, ContainerState.Color.ORANGE),
    BANKING("builtin-banking", "Banking", ContainerState.Icon.DOLLAR, ContainerState.Color.GREEN),
    SHOPPING("builtin-shopping", "Shopping", ContainerState.Icon.CART, ContainerState.Color.PINK),
    ;

    fun toState() = ContainerState(guid, title, color, icon)

    companion object {
        /** The builtin container with [guid], or null. */
        fun of(guid: String): BuiltinContainer? = entries.firstOrNull { it.guid == guid }
    }
}
