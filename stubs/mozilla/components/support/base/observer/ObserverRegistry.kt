// Stand-in for the components library's observer registry: keeps observers, each while its
// lifecycle owner lives.
package mozilla.components.support.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

class ObserverRegistry<T> {
    private val observers = CopyOnWriteArrayList<T>()

    /** Keeps [observer] until [owner] is destroyed. */
    fun register(observer: T, owner: LifecycleOwner, autoPause: Boolean = false) {
        observers.add(observer)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observers.remove(observer)
            }
        })
    }
}
