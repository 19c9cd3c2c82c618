package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.service.nimbus.messaging.NimbusMessagingStorage
import org.mozilla.experiments.nimbus.Nimbus

/**
 * The experiments SDK and what goes with it.
 */
class NimbusComponents(val context: Context) {
    val sdk: Nimbus by lazy { Nimbus(context) }

    val messagingStorage by lazy { NimbusMessagingStorage(context) }
}
