// Stand-in for the components library's feature contract: a feature that starts and stops with
// its host's lifecycle.
package mozilla.components.support.base.feature

interface LifecycleAwareFeature {
    fun start()

    fun stop()
}
