/*
 * When invoked, stores its fixed bars layout in the given DejavuSettings.
 */
package org.mozilla.fenix.dejavu.welcome

import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.settings.DejavuSettings

class SetBarsLayoutLambda(
    val settings: DejavuSettings,
    val layout: BarsLayout

) : (() -> Unit) {
    override fun invoke() {
        this.settings.setBarsLayout(this.layout)
    }

}
