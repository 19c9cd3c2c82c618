/*
 * Asks for the default-browser prompt, passing the activity only through a WeakReference along
 * with the fragment's result launcher.
 */
package org.mozilla.fenix.home

import java.lang.ref.WeakReference
import org.mozilla.fenix.HomeActivity

class HomeFragmentExternalSyntheticLambda23(
    private val activity: HomeActivity,
    private val homeFragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        maybeRequestDefaultBrowserPrompt(WeakReference(activity), homeFragment.setToDefaultPromptRequestLauncher)
    }
}
