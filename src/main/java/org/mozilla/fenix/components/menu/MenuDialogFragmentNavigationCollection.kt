package org.mozilla.fenix.components.menu

/**
 * Menu Dialog Fragment Navigation Collection.
 *
 * @property fragment The fragment to start the navigation collection.
 */
internal class MenuDialogFragmentNavigationCollection(
    private val fragment: MenuDialogFragment,
) {
    /**
     * Suspends until navigationEvents completes or the caller is cancelled.
     */
    suspend operator fun invoke() {
        fragment.menuStore.navigationEvents.collect(
            MenuDialogFragmentNavigationEventCollector(fragment),
        )
    }
}
