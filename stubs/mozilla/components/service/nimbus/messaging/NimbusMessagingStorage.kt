// Stand-in for the messaging module's storage: the in-app messages that experiments define, and the
// helper that judges their triggers.
package mozilla.components.service.nimbus.messaging

import android.content.Context

class NimbusMessagingStorage(val context: Context) {
    /** A new helper for one round of judging message triggers. */
    fun createMessagingHelper() = NimbusMessagingHelper(context)
}

class NimbusMessagingHelper(val context: Context)
