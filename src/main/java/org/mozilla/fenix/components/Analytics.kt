package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.lib.crash.CrashReporter

/**
 * What reports on the app: the crash reporter.
 */
class Analytics(context: Context) {
    val crashReporter by lazy { CrashReporter(context) }
}
