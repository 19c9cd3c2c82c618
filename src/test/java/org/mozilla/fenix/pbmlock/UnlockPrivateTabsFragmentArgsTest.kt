/*
 * Checks UnlockPrivateTabsFragmentArgs.fromBundle. A navigation origin stored as a Serializable
 * under the key navigationOrigin comes back unchanged, and a bundle without that key makes
 * fromBundle throw.
 */
package org.mozilla.fenix.pbmlock

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnlockPrivateTabsFragmentArgsTest {
    @Test
    fun `the navigation origin is read back from its bundle, and a missing one is refused`() {
        val bundle = Bundle().apply { putSerializable("navigationOrigin", NavigationOrigin.TABS_TRAY) }
        assertEquals(NavigationOrigin.TABS_TRAY, UnlockPrivateTabsFragmentArgs.fromBundle(bundle).navigationOrigin)
        val refused = runCatching { UnlockPrivateTabsFragmentArgs.fromBundle(Bundle()) }.exceptionOrNull()
        // The exact class is compared, so a subclass of IllegalArgumentException, or no exception
        // at all, fails the test.
        assertEquals(IllegalArgumentException::class.java, refused?.javaClass)
    }
}
