package org.mozilla.fenix.perf

import mozilla.components.support.base.android.DefaultProcessInfoProvider

/**
 * Tells why the process started, from what the process info provider knows.
 */
class AppStartReasonProvider(val processInfoProvider: DefaultProcessInfoProvider)

/**
 * Logs the activities started during app start.
 */
class StartupActivityLog

/**
 * Tells the state of app start from the activity log and the start reason.
 */
class StartupStateProvider(
    val startupLog: StartupActivityLog,
    val startReasonProvider: AppStartReasonProvider,
)

/**
 * Tells how an app link intent launched the app.
 */
class AppLinkIntentLaunchTypeProvider(val appStartReasonProvider: AppStartReasonProvider)
