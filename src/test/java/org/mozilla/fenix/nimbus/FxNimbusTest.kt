/*
 * Checks that the homescreen feature reads its values from the Nimbus SDK given to FxNimbus. With
 * no feature values, Pocket is enabled by default. After the SDK gets JSON that turns pocket off,
 * Pocket reads false while Top Sites keeps its default of true.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.experiments.nimbus.Nimbus
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FxNimbusTest {
    @Test
    fun `feature values given to the SDK change a feature while its defaults apply otherwise`() {
        val sdk = Nimbus(RuntimeEnvironment.getApplication())
        FxNimbus.initialize { sdk }
        assertEquals(true, FxNimbus.features.homescreen.value().sectionsEnabled[HomeScreenSection.POCKET])

        sdk.featureValues = JSONObject("""{"homescreen": {"sections-enabled": {"pocket": false}}}""")
        // Dropped so that the next value() call reads the new feature values and not the result of
        // the first read.
        FxNimbus.invalidateCachedValues()
        val sections = FxNimbus.features.homescreen.value().sectionsEnabled

        assertEquals(false, sections[HomeScreenSection.POCKET])
        assertEquals(true, sections[HomeScreenSection.TOP_SITES])
    }
}
