package org.mozilla.fenix.media

import android.app.Service
import android.content.Intent
import android.os.IBinder
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.crash.CrashReporter
import org.mozilla.fenix.components.ComponentsLambda70
import org.mozilla.fenix.components.ComponentsLambda71

/**
 * The service that keeps media playing from pages; it reads the browser store and reports to the
 * crash reporter.
 */
class MediaSessionService : Service() {
    val store by lazy { ComponentsLambda70(this, 2)() as BrowserStore }

    val crashReporter by lazy { ComponentsLambda71(this, 2)() as CrashReporter }

    override fun onBind(intent: Intent?): IBinder? = null
}
