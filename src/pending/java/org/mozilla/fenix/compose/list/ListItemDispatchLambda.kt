/*
 * Runs one of three jobs chosen by capacity and returns that job's result, reading tag as a
 * different type in each case.
 */
package org.mozilla.fenix.compose.list

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import org.mozilla.fenix.addons.AddonPermissionsDetailsFragment
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Shared lambda whose behaviour is selected by [capacity].
 */
class ListItemDispatchLambda(
    val tag: Any?,
    val capacity: Byte,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (capacity) {
            // Here tag is a nullable callback. When it is null nothing runs, and Unit is returned
            // either way.
            0.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                (tag as (() -> Unit)?)?.invoke()
                Unit
            }

            1.toByte() -> {
                // requireContext throws if the fragment is not attached, so this case must run
                // while it is attached.
                val fragment = tag as AddonPermissionsDetailsFragment
                mutableStateOf(
                    fragment.args.addon.translateOptionalDataCollectionPermissions(fragment.requireContext()),
                )
            }

            else -> {
                WorkspaceRepository.get(tag as Context)
            }
        }
    }
}
