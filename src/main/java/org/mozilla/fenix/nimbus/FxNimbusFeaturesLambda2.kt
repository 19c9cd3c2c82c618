package org.mozilla.fenix.nimbus

import org.mozilla.fenix.GleanMetrics.FirstSession

/**
 * Kind 1, the only one the tree builds: the first session's install source metric.
 */
class FxNimbusFeaturesLambda2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = FirstSession.installSourceLambda()
}
