// Stand-in for the components library's thumbnail storage: each tab's latest page picture, kept in
// memory for the app's run.
package mozilla.components.browser.thumbnails.storage

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import mozilla.components.concept.base.images.ImageLoadRequest

class ThumbnailStorage {
    private val thumbnails = ConcurrentHashMap<String, Bitmap>()

    fun saveThumbnail(tabId: String, bitmap: Bitmap) {
        thumbnails[tabId] = bitmap
    }

    /** The picture of the tab [request] names, or null when none was saved. */
    fun loadThumbnail(request: ImageLoadRequest): Deferred<Bitmap?> = CompletableDeferred(thumbnails[request.id])
}
