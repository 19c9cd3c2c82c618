package org.mozilla.fenix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.mozilla.fenix.browser.browsingmode.BrowsingModeManager
import org.mozilla.fenix.browser.browsingmode.DefaultBrowsingModeManager
import org.mozilla.fenix.dejavu.browser.installDownloadRequests
import org.mozilla.fenix.dejavu.settings.DejavuPreferenceCards
import org.mozilla.fenix.dejavu.settings.PageBackdropCallbacks
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings

/**
 * The launcher activity. It hosts the navigation graph (res/xml/nav_graph.xml), whose start
 * destination is the home screen.
 */
open class HomeActivity : AppCompatActivity() {

    val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    val navController: NavController
        get() = navHost.navController

    lateinit var browsingModeManager: BrowsingModeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(DejavuPreferenceCards(), true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(PageBackdropCallbacks(), true)
        browsingModeManager = DefaultBrowsingModeManager(settings().lastKnownMode, settings(), components.appStore)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById(R.id.navigationToolbar))
        supportActionBar?.hide()
        installDownloadRequests()
    }
}
