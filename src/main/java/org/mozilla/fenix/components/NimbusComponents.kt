/*
 * Builds the experiments SDK on a remote settings service kept in the app's files directory. It
 * also forwards the engine preferences that experiments set to the browser engine through the
 * app's components, which builds core's engine on the first call.
 */
package org.mozilla.fenix.components

import android.content.Context
import java.io.File
import mozilla.appservices.remotesettings.RemoteSettingsService
import mozilla.components.concept.engine.preferences.Branch
import mozilla.components.concept.engine.preferences.SetBrowserPreference
import mozilla.components.service.nimbus.messaging.NimbusMessagingStorage
import org.mozilla.experiments.nimbus.Nimbus
import org.mozilla.experiments.nimbus.internal.GeckoPrefHandler
import org.mozilla.fenix.dejavu.home.HomeDialogsLambda28
import org.mozilla.fenix.ext.components

/**
 * The experiments SDK and what goes with it.
 */
class NimbusComponents(val context: Context) {
    /**
     * Stored under remote-settings in filesDir, and built only when sdk is first read.
     */
    private val remoteSettingsService by lazy { RemoteSettingsService(File(context.filesDir, "remote-settings").path) }

    /**
     * Made by invoking HomeDialogsLambda28 with this holder and the service, then cast to Nimbus.
     */
    val sdk: Nimbus by lazy { HomeDialogsLambda28(this, remoteSettingsService)() as Nimbus }

    /**
     * Sets the engine preferences that experiments give values to.
     */
    val geckoPrefHandler = GeckoPrefHandler { prefs ->
        context.components.core.engine.setBrowserPrefs(
            prefs.map { (pref, value) -> SetBrowserPreference(pref.pref, value, Branch.valueOf(pref.branch.name)) },
            {},
            { throw it },
        )
    }

    val messagingStorage by lazy { NimbusMessagingStorage(context) }
}
