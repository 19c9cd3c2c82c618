package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import kotlin.reflect.KFunction

/**
 * Top-bar content that picks the search click handler from useCustomSearchClick and then composes
 * TopBar.
 */
class DejavuHomeKtExternalSyntheticLambda15(
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val useCustomSearchClick: Boolean,
    @JvmField val customSearchClick: () -> Unit,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body when the low flag bits report a change or the composer refuses to skip;
        // otherwise the whole group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val onSearchClick: () -> Unit
            // Both branches open a replace group so that switching useCustomSearchClick replaces
            // the group instead of misaligning remembered slots.
            if (useCustomSearchClick) {
                composer.startReplaceGroup(-1884470476)
                composer.endReplaceGroup()
                onSearchClick = customSearchClick
            } else {
                composer.startReplaceGroup(1710976610)
                val changedInstance = composer.changedInstance(interactor)
                var remembered = composer.rememberedValue()
                // The method reference is rebuilt only for a new interactor instance or an empty
                // slot, so TopBar gets a stable callback across recompositions.
                if (changedInstance || remembered === Composer.Empty) {
                    val reference = interactor::onSearchClick
                    composer.updateRememberedValue(reference)
                    remembered = reference
                }
                val function = remembered as KFunction<*>
                composer.endReplaceGroup()
                onSearchClick = function as () -> Unit
            }
            TopBar(interactor, onSearchClick, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
