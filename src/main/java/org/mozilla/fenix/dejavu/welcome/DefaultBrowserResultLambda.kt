/*
 * Result callback for the default-browser request. It ignores the returned result and sets the
 * state to whether this app is now the default browser.
 */
package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import mozilla.components.support.utils.Browsers

class DefaultBrowserResultLambda(
    val context: Context,
    val state: MutableState<Boolean>

) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        Browsers.SAMPLE_BROWSER_URI
        this.state.value = Browsers.isDefaultBrowser(this.context)
    }

}
