// Stand-in for the components library's engine view: the view that shows an engine session.
package mozilla.components.concept.engine

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener

interface EngineView {
    fun asView(): View

    /** Shows [session] in this view. */
    fun render(session: EngineSession)

    /** Stops showing the session that it shows, if any. */
    fun release()

    /** Hands [onFinish] a picture of what the view shows, or null when there is none. */
    fun captureThumbnail(onFinish: (Bitmap?) -> Unit)

    /** Adds [listener] under [key] to the listeners that see the view's window insets. */
    fun addWindowInsetsListener(key: String, listener: OnApplyWindowInsetsListener?)

    fun removeWindowInsetsListener(key: String)
}
