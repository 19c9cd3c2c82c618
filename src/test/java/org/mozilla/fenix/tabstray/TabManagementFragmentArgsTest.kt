/*
 * Checks that TabManagementFragmentArgs reads back, from the bundle of the global action to the
 * tab manager, the first three arguments the action was given. It also checks that the args take
 * their defaults when the bundle is empty.
 */
package org.mozilla.fenix.tabstray

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.tabstray.redux.state.Page
import org.mozilla.fenix.tabstray.ui.AccessPoint
import org.mozilla.fenix.tabstray.ui.TabManagementFragmentArgs
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabManagementFragmentArgsTest {
    @Test
    fun `the tab manager's arguments come back from the global action's bundle, and default when absent`() {
        // Eight positional arguments. The expected value below names only the first three and
        // takes defaults for the rest, so the nulls, the first Source and the two falses given
        // here must equal those defaults for the comparison to pass.
        val directions = NavGraphDirections.actionGlobalTabManagementFragment(
            true, Page.NormalTabs, AccessPoint.None, null, null,
            MetricsUtils.Source.values().first(), false, false,
        )
        assertEquals(
            TabManagementFragmentArgs(true, Page.NormalTabs, AccessPoint.None),
            TabManagementFragmentArgs.fromBundle(directions.arguments),
        )
        // An empty bundle must give the same result as the no-argument constructor, so no argument
        // is required.
        assertEquals(TabManagementFragmentArgs(), TabManagementFragmentArgs.fromBundle(Bundle()))
    }
}
