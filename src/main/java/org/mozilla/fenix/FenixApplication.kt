package org.mozilla.fenix

import android.app.Application
import org.mozilla.fenix.components.Components

/**
 * The app's Application: the process-wide owner of what the activities share.
 */
open class FenixApplication : Application() {
    val components by lazy { Components(this) }
}
