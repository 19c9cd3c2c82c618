/*
 * Runs one of two jobs, chosen by classId. Zero wraps the first argument, cast to Variables, in a
 * ShowMoreShortcuts. Any other value casts the second argument to SaveableStateHolderImpl and
 * saves its registries into savedStates.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.runtime.saveable.SaveableStateHolderImpl

import kotlin.jvm.functions.Function2

import org.mozilla.experiments.nimbus.Variables

class ShowMoreShortcutsOrSavedStates(private val classId: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        (0b00000000).toByte() -> ShowMoreShortcuts(p1 as Variables)


        else -> run {
            // A second argument of any other type makes this cast throw ClassCastException.
            with(p2 as SaveableStateHolderImpl) {
                // Store each registry's state, dropping registries that saved nothing.
                registries.forEach { key, value ->
                    val map = value.performSave()
                    if (map.isNotEmpty()) {
                        savedStates[key] = map
                    } else {
                        savedStates.remove(key)
                    }
                }
                // ifEmpty gives null when no registry saved anything, so callers get null rather
                // than an empty map.
                savedStates.ifEmpty { null }
            }
        }
    }
}
