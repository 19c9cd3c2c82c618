/*
 * Bundles four zero-argument bodies: reading LnaBlocking's block-insecure-contexts value;
 * recording a Vpn settings tap tagged "Menu" and opening IP protection settings; fetching
 * DejavuSettings for a Context; and calling a supplied function.
 */
package org.mozilla.fenix.nimbus

import android.content.Context
import org.mozilla.fenix.GleanMetrics.Vpn
import org.mozilla.fenix.components.menu.MenuDialogFragment
import org.mozilla.fenix.components.menu.store.MenuAction
import org.mozilla.fenix.dejavu.settings.DejavuSettings

// Runs one of several function bodies, chosen by classId.
public class LnaBlockingLambda0(
    private val o: Any,
    private val classId: Byte
) : (() -> Any?) {
    override fun invoke(): Any? = when (classId) {
        0.toByte() -> {
            val blocking = o as LnaBlocking

            // The fallback default is itself null, so this gives the same result as the
            // blockInsecureContexts property but without caching.
            blocking._variables.getBool("block-insecure-contexts") ?: blocking._defaults.blockInsecureContexts
        }
        1.toByte() ->  {
            val menuDialogFragment = o as MenuDialogFragment
            Vpn.settingsPageTapped.record(Vpn.SettingsPageTappedExtra("Menu"))
            menuDialogFragment.menuStore.dispatch(MenuAction.Navigate.IPProtectionSettings)
            Unit
        }
        2.toByte() ->  DejavuSettings.get(o as Context)
        else -> {
            (o as Function0<*>)()
            Unit
        }
    }
}
