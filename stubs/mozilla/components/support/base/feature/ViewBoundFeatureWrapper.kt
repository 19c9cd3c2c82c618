// Stand-in for the components library's view-bound feature holder: it keeps a feature while its
// view is attached, starts and stops it with the owner's lifecycle, and lets it go with the view.
package mozilla.components.support.base.feature

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewBoundFeatureWrapper<T : LifecycleAwareFeature> {
    private var feature: T? = null

    fun get(): T? = feature

    fun set(feature: T, owner: LifecycleOwner, view: View) {
        this.feature = feature
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = feature.start()

            override fun onStop(owner: LifecycleOwner) = feature.stop()
        })
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                this@ViewBoundFeatureWrapper.feature = null
            }
        })
    }
}
