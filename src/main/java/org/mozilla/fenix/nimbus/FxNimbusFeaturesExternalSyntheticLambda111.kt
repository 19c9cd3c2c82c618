/*
 * Builds a WebcompatInterventions from the first argument cast to Variables and ignores the
 * second.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.experiments.nimbus.Variables

public class FxNimbusFeaturesExternalSyntheticLambda111 : Function2<Any?, Any?, Any?> {
    public override fun invoke(variables: Any?, preferences: Any?): Any? {
        return WebcompatInterventions(variables as Variables)
    }
}
