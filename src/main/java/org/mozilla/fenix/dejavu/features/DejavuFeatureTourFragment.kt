/*
 * Shows the whole feature tour as a dialog whose content is a Compose FeatureTourCard. onCreate
 * fixes the dialog style, onCreateView builds the Compose tree and hands it every chapter from
 * FeatureTour, and onStart, once the dialog window exists, makes that window transparent and
 * full-width.
 */
package org.mozilla.fenix.dejavu.features

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/**
 * Dialog showing the Dejavu feature tour in a [FeatureTourCard].
 */
class DejavuFeatureTourFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before DialogFragment builds its dialog, which happens after onCreate; a theme
        // of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the view tree's lifecycle.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            Box(
                Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // remember keyed on the fragment keeps one dismiss lambda across recompositions.
                // dismissAllowingStateLoss does not throw when the state is already saved.
                // knownCount is lastIndex, so 3 for the four chapters listed now.
                FeatureTourCard(
                    releases = FeatureTour.Releases,
                    onDismiss = remember(this@DejavuFeatureTourFragment) {
                        { this@DejavuFeatureTourFragment.dismissAllowingStateLoss() }
                    },
                    lastSeen = null,
                    knownCount = FeatureTour.Releases.lastIndex,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full width, content-sized height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
