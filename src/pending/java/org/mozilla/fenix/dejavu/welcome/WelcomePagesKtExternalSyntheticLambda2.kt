/*
 * One callback that does three unrelated jobs, chosen by lambdaId, and casts captured to the type
 * each job needs. Id 0 scales and fades a graphics layer from an animation value. Id 1 copies a
 * touch-mode flag into a text field state. Any other id stores an updated add-on and refreshes the
 * add-ons list. If captured has the wrong type for its id, the cast throws ClassCastException.
 */
package org.mozilla.fenix.dejavu.welcome

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.graphics.GraphicsLayerScope
import mozilla.components.feature.addons.Addon
import org.mozilla.fenix.addons.AddonsManagementFragment

class WelcomePagesKtExternalSyntheticLambda2(
    val captured: Any?,
    val lambdaId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (this.lambdaId.toInt()) {
            0 -> {
                val animatable = this.captured as Animatable<*, *>
                val graphicsLayerScope = obj as GraphicsLayerScope
                val floatValue = (animatable.value as Number).toFloat()
                // Scales from 0.85 up to 1 while fading in
                val scale = 0.14999998f * floatValue + 0.85f
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.alpha = floatValue
                return Unit
            }
            1 -> {
                val legacyTextFieldState = this.captured as LegacyTextFieldState
                val inTouchMode = obj as Boolean
                legacyTextFieldState.isInTouchMode = inTouchMode
                return Unit
            }
            else -> {
                val addonsManagementFragment = this.captured as AddonsManagementFragment
                val addon = obj as Addon
                // Fragment.context is null when the fragment is not attached, and then nothing is
                // changed.
                if (addonsManagementFragment.context != null) {
                    val adapter = addonsManagementFragment.adapter
                    if (adapter != null) {
                        // The map is keyed by add-on id, so the updated add-on replaces its old
                        // entry. The sectioned list is then rebuilt from all values in the map.
                        adapter.addonsMap[addon.id] = addon
                        adapter.submitList(
                            adapter.createListWithSections(
                                adapter.addonsMap.values.toList(),
                                adapter.excludedAddonIDs,
                            ),
                        )
                    }
                    val binding = addonsManagementFragment.binding
                    if (binding != null) {
                        // The progress overlay is hidden even when the adapter is null.
                        binding.addonProgressOverlay.overlayCardView.visibility = View.GONE
                    }
                }
                return Unit
            }
        }
    }
}
