/*
 * Observes the list of tab collections. It stores each new list as the cached collections and then
 * dispatches it to the app store as a CollectionsChange.
 */
package org.mozilla.fenix.home

import androidx.lifecycle.Observer
import mozilla.components.feature.tab.collections.TabCollection
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.ext.requireComponents

class HomeFragmentExternalSyntheticLambda31(
    private val homeFragment: HomeFragment
) : Observer<List<TabCollection>> {
    override fun onChanged(value: List<TabCollection>) {
        val tabCollectionStorage = homeFragment.requireComponents.core.tabCollectionStorage
        // The cache is set before the dispatch, so anything reading it after the action is sent
        // sees the same list, even when that list is empty.
        tabCollectionStorage.cachedTabCollections = value
        homeFragment.requireComponents.appStore.dispatch(AppAction.CollectionsChange(value))
    }
}
