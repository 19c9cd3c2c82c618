/*
 * Records events through the generated metrics objects and checks both the recorded list and the
 * extras kept with each event.
 */
package org.mozilla.fenix.GleanMetrics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetricsRecordedTest {
    @Test
    fun `events recorded through the metrics objects are kept with their extras`() {
        // The count is taken first because earlier tests may already have recorded this event, so
        // only the growth by one is checked.
        val selected = TabStrip.selectTab.recorded.size
        TabStrip.selectTab.record()
        GenaiAiControls.featureLinkClick.record(GenaiAiControls.FeatureLinkClickExtra(link = "learn-more"))

        assertEquals(selected + 1, TabStrip.selectTab.recorded.size)
        assertEquals(mapOf("link" to "learn-more"), GenaiAiControls.featureLinkClick.recorded.last())

        Vpn.settingsPageTapped.record(Vpn.SettingsPageTappedExtra("Menu"))
        assertEquals(mapOf("source" to "Menu"), Vpn.settingsPageTapped.recorded.last())
        // The pings that installSource is sent in, as declared in its meta.
        assertEquals(listOf("baseline", "first-session", "metrics"), FirstSession.installSource.meta.sendInPings)
    }
}
