// Stand-in for the components library's process info provider: reads this process's own info.
package mozilla.components.support.base.android

import android.os.Process

class DefaultProcessInfoProvider {
    fun isMainProcess(): Boolean = !Process.isIsolated()
}
