/*
 * Builds a Fission object from the first argument cast to Variables and ignores the second.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.experiments.nimbus.Variables

public class FxNimbusFeaturesExternalSyntheticLambda136 : Function2<Any?, Any?, Any?> {
    public override fun invoke(variables: Any?, preferences: Any?): Any? {
        return Fission(variables as Variables)
    }
}
