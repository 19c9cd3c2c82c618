package org.mozilla.fenix.dejavu.menu

/** A side of the address bar that holds a configurable button. */
enum class BarSide { SLOT_START, SLOT_END }
