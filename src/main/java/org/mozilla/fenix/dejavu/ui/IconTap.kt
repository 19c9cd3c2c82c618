package org.mozilla.fenix.dejavu.ui

// One tap on an icon: which icon was shown, and a running count so repeated taps differ
data class IconTap(val icon: Int, val number: Int)
