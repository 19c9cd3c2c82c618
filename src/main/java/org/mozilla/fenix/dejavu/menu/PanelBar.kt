package org.mozilla.fenix.dejavu.menu

/** The bar a floating panel hangs from; it decides the panel's size, margins and direction. */
enum class PanelBar { ACTIONS_BAR, TOP_ADDRESS_BAR, BOTTOM_ADDRESS_BAR }
