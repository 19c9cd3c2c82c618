/*
 * Holds four zero-argument bodies: the uncached blocking value of an LnaBlocking with default
 * true, a busy check on a Compose Transition, a FileUploadsDirCleaner's cache directory, and a
 * callback fed DejavuToolbar.MenuRequested that then returns true.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.animation.core.Transition
import mozilla.components.feature.prompts.file.FileUploadsDirCleaner
import org.mozilla.fenix.dejavu.browser.DejavuToolbar

// Runs one of several function bodies, chosen by classId.
public class LnaBlockingLambda2(
    private val o: Any,
    private val classId: Byte
) : (() -> Any?) {
    override fun invoke(): Any? = when (classId) {
        0.toByte() -> {
            val blocking = o as LnaBlocking

            blocking._variables.getBool("blocking") ?: blocking._defaults.blocking
        }
        1.toByte() ->  {
            val transition = o as Transition<*>
            // True while the transition has not reached its target state, is still running, or
            // still needs to update its children.
            transition.targetState != transition.transitionState.currentState
                    || transition.isRunning || transition.updateChildrenNeeded
        }
        2.toByte() ->  (o as FileUploadsDirCleaner).cacheDirectory()
        else -> {
            (o as Function1<DejavuToolbar.MenuRequested, Unit>)(DejavuToolbar.MenuRequested)
            true
        }
    }
}
