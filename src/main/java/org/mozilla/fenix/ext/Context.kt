/*
 * Reaches app-wide objects from any Context by casting its applicationContext to FenixApplication.
 * The cast throws ClassCastException if the application is of another class.
 */
package org.mozilla.fenix.ext

import android.content.Context
import androidx.annotation.StringRes
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.utils.Settings

/**
 * The app's [FenixApplication] from any context.
 */
val Context.application: FenixApplication
    get() = applicationContext as FenixApplication

/**
 * The app's [Components].
 */
val Context.components: Components
    get() = application.components

/**
 * Resolves through components on each call, so it returns whatever Settings the Components holds.
 */
fun Context.settings(): Settings = components.settings

fun Context.getPreferenceKey(@StringRes resourceId: Int): String = getString(resourceId)
