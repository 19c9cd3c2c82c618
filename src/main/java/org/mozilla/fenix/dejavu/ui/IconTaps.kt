/*
 * Keeps the latest icon tap as observable Compose state; update shown before calling tap.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class IconTaps {
    var shown = 0
    var last by mutableStateOf<IconTap?>(null)
        private set

    fun tap() {
        // The first tap gets number 1, and each later tap adds one.
        last = IconTap(icon = shown, number = (last?.number ?: 0) + 1)
    }
}
