package org.mozilla.fenix.dejavu.welcome

import mozilla.components.feature.addons.Addon

/** Forwards the chosen add-on to [onAddon]. */
internal fun forwardAddon(onAddon: (Addon) -> Unit): (Addon) -> Unit = { addon ->
    onAddon(addon)
}
