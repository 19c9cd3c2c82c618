package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.lib.crash.CrashReporter

/**
 * Push messaging, which reports its failures to [crashReporter].
 */
class Push(val context: Context, val crashReporter: CrashReporter)
