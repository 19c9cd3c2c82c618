/*
 * Checks the Nimbus SDK that the app builds on its first feature read. The SDK shares the app's
 * preferences, starts with experiment and rollout participation off, clears the first-Nimbus-run
 * flag and carries first-run targeting attributes. The test then sets a value for the lna-blocking
 * feature and reads the engine's default for network.lna.block_insecure_contexts, which must
 * follow it.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class NimbusSetupTest {
    @Test
    fun `the app's first feature read builds the SDK through the builder, participation off`() {
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val components = activity.components
        // The result is unused; the read itself is what builds the SDK checked below.
        FxNimbus.features.homescreen.value()
        val sdk = components.nimbus.sdk

        assertSame(sdk.prefs, components.settings.preferences)
        assertFalse(sdk.experimentParticipation || sdk.rolloutParticipation)
        assertFalse(components.settings.isFirstNimbusRun)
        val attributes = sdk.targetingAttributes
        // The first-run flag appears twice among the attributes: as a boolean under is_first_run
        // and as the string "true" under isFirstRun.
        assertEquals(true, attributes.get("is_first_run"))
        assertEquals("true", attributes.get("isFirstRun"))
        assertEquals(1, attributes.getJSONObject("events").get("is_ready_count"))

        sdk.featureValues = JSONObject("""{"lna-blocking": {"block-insecure-contexts": true}}""")
        var value: Any? = null
        // The assertion follows at once, so the success callback must have run before
        // getBrowserPrefs returns.
        components.core.engine.getBrowserPrefs(listOf("network.lna.block_insecure_contexts"), { value = it[0].defaultValue }, {})
        assertEquals(true, value)
    }
}
