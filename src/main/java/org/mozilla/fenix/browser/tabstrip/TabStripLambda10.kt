/*
 * Composable wrapper that draws TabStripIcon for the captured url and optional bitmap.
 */
package org.mozilla.fenix.browser.tabstrip

import android.graphics.Bitmap

import androidx.compose.runtime.Composable

class TabStripLambda10(private val url: String, private val icon: Bitmap?) {
    @Composable
    operator fun invoke() {
        TabStripIcon(url, icon)
    }
}
