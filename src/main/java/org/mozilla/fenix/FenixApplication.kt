package org.mozilla.fenix

import android.app.Application

/**
 * The app's Application: the process-wide owner of what the activities share.
 */
open class FenixApplication : Application()
