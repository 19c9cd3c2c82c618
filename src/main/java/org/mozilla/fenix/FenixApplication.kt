package org.mozilla.fenix

import android.app.Application
import kotlinx.coroutines.launch
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.dejavuBrowserMiddlewareSetup
import org.mozilla.fenix.dejavu.isVisited
import org.mozilla.fenix.nimbus.FxNimbus

/**
 * The app's Application: the process-wide owner of what the activities share.
 */
open class FenixApplication : Application() {
    val components by lazy { Components(this) }

    override fun onCreate() {
        super.onCreate()
        FxNimbus.initialize { components.nimbus.sdk }
        components.settings.coldStartsSinceSetAsDefaultPrompt += 1
        components.applicationScope.launch { dejavuBrowserMiddlewareSetup(this@FenixApplication) { isVisited(this@FenixApplication, it) } }
        // The tabs of the last run come back, then are kept as they change.
        components.applicationScope.launch {
            components.core.sessionStorage.restore(components.core.store)
            components.core.sessionStorage.autoSave(components.core.store)
        }
    }
}
