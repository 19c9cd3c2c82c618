/*
 * Reports whether Android Automotive is unavailable by negating the availability check, run
 * against the settings' application context on every call.
 */
package org.mozilla.fenix.utils

import mozilla.components.feature.automotive.isAndroidAutomotiveAvailable

class AutomotiveUnavailableLambda(
    val settings: Settings,
) : Function0<Any?> {
    override operator fun invoke(): Any? = !isAndroidAutomotiveAvailable(settings.appContext)
}
