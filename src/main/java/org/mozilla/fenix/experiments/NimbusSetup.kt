package org.mozilla.fenix.experiments

import android.content.Context
import mozilla.components.support.base.log.logger.Logger
import org.mozilla.experiments.nimbus.Nimbus
import org.mozilla.fenix.utils.Settings

/**
 * The event queries that the recorded context reports, by name: the event id whose count each asks.
 */
val EVENT_QUERIES = mapOf("is_ready_count" to Nimbus.IS_READY_EVENT)

/**
 * Reports the experiments SDK's errors to the app's log.
 */
class NimbusSetupErrorReporter(val context: Context) : (String, Throwable) -> Unit {
    override fun invoke(message: String, e: Throwable) = Logger("service/Nimbus").error(message, e)
}

/**
 * Kind 0: runs when the SDK has fetched experiments, and notes it in the settings.
 */
class NimbusSetupLambda0(val settings: Settings, val kind: Int) : () -> Unit {
    override fun invoke() {
        settings.nimbusExperimentsFetched = true
    }
}
