package org.mozilla.fenix.dejavu.menu

/** The two button slots of the address bar. */
enum class BarSide { SLOT_START, SLOT_END }
