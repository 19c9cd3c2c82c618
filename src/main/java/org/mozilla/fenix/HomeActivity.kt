/*
 * Hosts the app's navigation and sets the activity up in a fixed order: fragment-lifecycle
 * callbacks are registered before the layout creates the fragments, and the browsing-mode manager
 * starts from the last saved mode. On a fresh start, a VIEW intent adds a tab for its URL and the
 * browser is shown.
 */
package org.mozilla.fenix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import mozilla.components.browser.state.state.SessionState
import org.mozilla.fenix.browser.browsingmode.BrowsingModeManager
import org.mozilla.fenix.browser.browsingmode.DefaultBrowsingModeManager
import org.mozilla.fenix.dejavu.browser.installDownloadRequests
import org.mozilla.fenix.dejavu.settings.DejavuPreferenceCards
import org.mozilla.fenix.dejavu.settings.PageBackdropCallbacks
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.openToBrowser
import org.mozilla.fenix.ext.settings

/**
 * The launcher activity. It hosts the navigation graph (res/xml/nav_graph.xml), whose start
 * destination is the home screen.
 */
open class HomeActivity : AppCompatActivity() {

    /**
     * Looks the host up on every read, and the cast expects the container to hold a
     * NavHostFragment.
     */
    val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    val navController: NavController
        get() = navHost.navController

    lateinit var browsingModeManager: BrowsingModeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered recursively and before setContentView, so fragments the layout creates, and
        // their children, are seen too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(DejavuPreferenceCards(), true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(PageBackdropCallbacks(), true)
        browsingModeManager = DefaultBrowsingModeManager(settings().lastKnownMode, settings(), components.appStore)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById(R.id.navigationToolbar))
        supportActionBar?.hide()
        installDownloadRequests()
        // Only on a fresh start: after recreation savedInstanceState is non-null, so the same link
        // is not opened twice.
        if (savedInstanceState == null) openExternalLink(intent)
    }

    /** A link from another app opens in a new tab, as the external-links settings say. */
    private fun openExternalLink(intent: Intent?) {
        // Returns without acting on a null intent, a non-VIEW action or a missing data string.
        val url = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString ?: return
        components.useCases.tabsUseCases.addTab(url, private = settings().openLinksInAPrivateTab, source = SessionState.Source.External)
        navController.openToBrowser()
    }
}
