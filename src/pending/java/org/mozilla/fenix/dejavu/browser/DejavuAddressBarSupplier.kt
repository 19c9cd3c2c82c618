package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.settings.autofill.AutofillSettingFragment

/** Supplies the [DejavuSettings] for [context]. */
internal class DejavuAddressBarSupplier(
    private val context: Context,
) : () -> DejavuSettings {
    /**
     * Each call reads the settings again; nothing is cached here.
     */
    override fun invoke(): DejavuSettings = DejavuSettings.get(context)
}

/** Leaves the autofill settings screen. */
internal class DejavuAddressBarPopBackStack(
    private val fragment: AutofillSettingFragment,
) : () -> Unit {
    override fun invoke() {
        // The result of popBackStack is ignored, so an empty back stack passes without notice.
        fragment.findNavController().popBackStack()
    }
}
