/*
 * Provides four zero-argument factories and actions: it builds Services from a Components'
 * context, store and account manager, dismisses a snackbar, reads the "additional_note" argument
 * of a context menu fragment, or picks the history data source for a HistoryFragment. Each branch
 * casts the captured object to the type it expects, so a captured object paired with the wrong
 * classId fails with ClassCastException.
 */
package org.mozilla.fenix.components

import androidx.compose.material3.SnackbarData
import mozilla.components.feature.contextmenu.ContextMenuFragment
import org.mozilla.fenix.dejavu.history.DejavuHistoryDataSource1
import org.mozilla.fenix.dejavu.history.GroupedHistoryDataSource
import org.mozilla.fenix.dejavu.history.HistoryGrouping
import org.mozilla.fenix.dejavu.history.VisitOrigins
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.application
import org.mozilla.fenix.library.history.HistoryDataSource
import org.mozilla.fenix.library.history.HistoryFragment
import org.mozilla.fenix.library.history.HistoryFragmentLambda17

// Several lambda bodies share this class; classId selects which one runs.
class ComponentsLambda12(
    private val captured: Any?,
    private val classId: Byte,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = captured as Components
                return Services(
                    components.context,
                    components.core.store,
                    components.backgroundServices.accountManager,
                )
            }

            1 -> {
                (captured as SnackbarData).dismiss()
                return Unit
            }

            2 -> {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, and getString returns null when the key is absent.
                return (captured as ContextMenuFragment).requireArguments().getString("additional_note")
            }

            else -> {
                val fragment = captured as HistoryFragment
                val context = fragment.requireContext()
                val provider = fragment.historyProvider
                val onGroupedItemsLoaded = HistoryFragmentLambda17(fragment)
                val historyStorage = context.application.components.core.historyStorage
                // The call to forgetUnvisited runs on every invocation, before any grouping
                // setting is read.
                VisitOrigins.get(context).forgetUnvisited(
                    DejavuHistoryDataSource1(historyStorage),
                )
                // The value falls back to DATE when no DejavuSettings instance exists.
                val historyGrouping = DejavuSettings.instance?.historyGrouping ?: HistoryGrouping.DATE
                // With DATE, the loaded callback is called at once with null and the plain source
                // is returned. Any other grouping passes the callback to GroupedHistoryDataSource
                // instead.
                return if (historyGrouping == HistoryGrouping.DATE) {
                    onGroupedItemsLoaded.invoke(null)
                    HistoryDataSource(provider)
                } else {
                    val applicationContext = context.applicationContext
                    GroupedHistoryDataSource(
                        applicationContext,
                        provider,
                        historyGrouping,
                        onGroupedItemsLoaded,
                    )
                }
            }
        }
    }
}
