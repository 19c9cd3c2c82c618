/*
 * Handles a pick in the container picker by passing name, color and icon to onSelect, keeping what
 * it returns as the current name, and then hiding the picker.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import mozilla.components.browser.state.state.ContainerState
import org.mozilla.fenix.dejavu.containers.ContainerColor

@Suppress("NOTHING_TO_INLINE")
class ContainerSelectionLambda(
    val onSelect: (String, ContainerColor, ContainerState.Icon) -> String?,
    val nameState: MutableState<String?>,
    val showContainerPicker: MutableState<Boolean>,
) : Function3<String, ContainerColor, ContainerState.Icon, Unit> {
    override operator fun invoke(
        p1: String,
        p2: ContainerColor,
        p3: ContainerState.Icon,
    ) {
        // onSelect may return null, which clears nameState; the picker is closed in either case.
        nameState.value = onSelect(p1, p2, p3)
        showContainerPicker.value = false
    }
}
