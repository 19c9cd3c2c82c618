package org.mozilla.fenix.components

import android.content.Context
import org.mozilla.fenix.utils.Settings

/**
 * Provides the app's components, each built on first use.
 */
class Components(val context: Context) {
    val settings: Settings by lazy { ComponentsLambda13(this)() as Settings }
}
