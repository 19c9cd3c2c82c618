/*
 * Runs HomeActivity with tabs whose engine sessions are created by hand, then advances
 * Robolectric's main looper so the sleep checks run. The first test moves TabSleepScheduler.clock
 * to 9 and then 11 minutes past the start with a 10-minute setting. The second sets an awake tab
 * limit of one. Both check which tabs still hold an engine session, and tearDown restores the real
 * clock.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import java.time.Duration
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.selector.findTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tabs left idle past the tab sleep setting lose their engine session; the shown tab stays awake. */
@RunWith(RobolectricTestRunner::class)
class TabSleepTest {
    /**
     * Order 0 sets the first-run flag before the order 1 rule launches the activity.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @After
    fun tearDown() {
        TabSleepScheduler.clock = System::currentTimeMillis
    }

    @Test
    fun `a tab idle past the set minutes sleeps while the selected one stays awake`() {
        val components = rule.activity.components
        val store = components.core.store
        // Ten minutes of idleness before a tab may sleep.
        DejavuSettings[rule.activity]._tabSleepMinutes.value = 10
        val idle = components.useCases.tabsUseCases.addTab("https://example.org/idle", selectTab = false)
        val shown = components.useCases.tabsUseCases.addTab("https://example.org/shown", selectTab = true)
        // Each tab needs an engine session before sleeping can take one away.
        listOf(idle, shown).forEach { store.dispatch(EngineAction.CreateEngineSessionAction(it)) }
        rule.waitForIdle()

        val start = System.currentTimeMillis()
        // Nine minutes is under the ten-minute setting, so after a minute of looper time the idle
        // tab keeps its session.
        TabSleepScheduler.clock = { start + Duration.ofMinutes(9).toMillis() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertNotNull(store.state.findTab(idle)!!.engineState.engineSession)

        // Eleven minutes is past the setting, so the next check drops the idle tab's session but
        // keeps the selected one's.
        TabSleepScheduler.clock = { start + Duration.ofMinutes(11).toMillis() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertNull(store.state.findTab(idle)!!.engineState.engineSession)
        assertNotNull(store.state.findTab(shown)!!.engineState.engineSession)
    }

    @Test
    fun `beyond the awake tab limit the tabs not shown sleep at once`() {
        val components = rule.activity.components
        val store = components.core.store
        // A limit of one awake tab.
        DejavuSettings[rule.activity]._awakeTabLimit.value = 1
        // Each new tab is selected in turn, so "three" ends up selected.
        val tabs = listOf("one", "two", "three").map { components.useCases.tabsUseCases.addTab("https://example.org/$it", selectTab = true) }
        tabs.forEach { store.dispatch(EngineAction.CreateEngineSessionAction(it)) }
        rule.waitForIdle()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // Only the selected last tab keeps a session: false, false, true.
        assertEquals(listOf(false, false, true), tabs.map { store.state.findTab(it)!!.engineState.engineSession != null })
    }
}
