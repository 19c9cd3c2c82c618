/*
 * Runs one of three one-argument actions picked by classId: starting an activity from an Intent,
 * setting a semantics content description from a string, or invoking a stored no-argument
 * callback.
 */
package org.mozilla.fenix.home

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class HomeFragmentExternalSyntheticLambda22(
    private val target: Any,
    private val classId: Byte
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (classId.toInt()) {
            0 -> {
                val homeFragment = target as HomeFragment
                val intent = arg as Intent?
                if (intent != null) {
                    homeFragment.startActivity(intent)
                }
            }
            1 -> {
                val value = target as String
                val semanticsReceiver = arg as SemanticsPropertyReceiver
                semanticsReceiver.contentDescription = value
            }
            else -> {
                // This branch never reads the argument.
                val onComplete = target as Function0<*>
                onComplete.invoke()
            }
        }
    }
}
