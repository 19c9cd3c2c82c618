package org.mozilla.fenix.dejavu.discover

/** The screens that show tips. */
enum class TipScreen { HOME, PAGE }
