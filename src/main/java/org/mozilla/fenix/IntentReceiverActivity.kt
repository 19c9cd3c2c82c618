package org.mozilla.fenix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.mozilla.fenix.ext.components

/**
 * Takes the app's own hand-offs from outside the home screen: with "open_to_browser_and_load", the
 * page in "lens_result_url" (a Lens search's results) opens in a new selected tab; then the app
 * comes up.
 */
class IntentReceiverActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("lens_result_url")
        if (intent.getBooleanExtra("open_to_browser_and_load", false) && url != null) {
            components.useCases.tabsUseCases.addTab(url, selectTab = true)
        }
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
