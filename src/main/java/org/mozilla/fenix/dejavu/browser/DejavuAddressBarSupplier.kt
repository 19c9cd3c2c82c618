/*
 * Fetches DejavuSettings for the captured context through DejavuSettings.get again on every call.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import org.mozilla.fenix.dejavu.settings.DejavuSettings

/** Supplies the [DejavuSettings] for [context]. */
internal class DejavuAddressBarSupplier(
    private val context: Context,
) : () -> DejavuSettings {
    override fun invoke(): DejavuSettings = DejavuSettings.get(context)
}
