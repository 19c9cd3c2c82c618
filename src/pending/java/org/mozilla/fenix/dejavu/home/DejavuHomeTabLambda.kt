/*
 * One callback class with two behaviours, chosen by classId. Built with an interactor, it closes
 * the given TabSessionState and returns Unit. Built with a SavedLoginsFragment, it builds a
 * LoginsStore, assigns it to the fragment's loginsStore and returns that store, taking a
 * NavHostController as the argument. The argument is cast without a check, so callers must pass
 * the type that matches the constructor used.
 */
package org.mozilla.fenix.dejavu.home

import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.settings.logins.fragment.SavedLoginsFragment
import org.mozilla.fenix.settings.logins.fragment.SavedLoginsFragmentLambda
import org.mozilla.fenix.settings.logins.ui.LoginsSortOrder
import org.mozilla.fenix.settings.logins.ui.LoginsState
import org.mozilla.fenix.settings.logins.ui.LoginsStore

internal class DejavuHomeTabLambda : (Any?) -> Any? {
    private val first: Any?
    val classId: Byte

    constructor(interactor: DejavuHomeInteractor) {
        this.first = interactor
        classId = 0
    }

    constructor(context: SavedLoginsFragment) {
        this.first = context
        classId = 1
    }

    override fun invoke(p1: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                (first as DejavuHomeInteractor).onCloseTab((p1 as TabSessionState).id)
                return Unit
            }
            1 -> {
                // The unsynchronized lazy is read immediately, so its block runs during this call.
                // Each invoke therefore builds a new store.
                val store = lazy(LazyThreadSafetyMode.NONE) {
                    // The initial state is the default with two settings applied. "last-used" maps
                    // to LastUsed, while "alphabetical" or any other value maps to Alphabetical.
                    // showDialog follows the import passwords feature flag.
                    LoginsStore(
                        (first as SavedLoginsFragment),
                        LoginsState.default.copy(
                            sortOrder = when (first.requireComponents.settings.loginsListSortOrder) {
                                "alphabetical" -> {
                                    LoginsSortOrder.Alphabetical
                                }

                                "last-used" -> {
                                    LoginsSortOrder.LastUsed
                                }

                                else -> LoginsSortOrder.Alphabetical
                            },
                            showDialog = first.requireComponents.settings.importPasswordsFeatureFlagEnabled
                        ),
                        SavedLoginsFragmentLambda((first as SavedLoginsFragment), (p1 as NavHostController), first.findNavController())
                    )
                }
                (first as SavedLoginsFragment).loginsStore = store.value
                return store.value
            }
        }
        // This is reached only for a classId other than 0 or 1, which neither constructor sets.
        return null
    }
}
