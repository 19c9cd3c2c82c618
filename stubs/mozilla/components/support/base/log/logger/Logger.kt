// Stand-in for the components library's logger: writes to android.util.Log under its tag.
package mozilla.components.support.base.log.logger

import android.util.Log

/**
 * Logs straight to android.util.Log; the library's Logger reaches only sinks added to its Log.
 */
class Logger(private val tag: String = "App") {
    fun debug(message: String? = null, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun info(message: String? = null, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    fun warn(message: String? = null, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun error(message: String? = null, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
