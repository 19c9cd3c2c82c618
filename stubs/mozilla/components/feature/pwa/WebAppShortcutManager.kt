// Stand-in for the components library's web app shortcut manager: home-screen shortcuts for pages
// installed as web apps.
package mozilla.components.feature.pwa

import android.content.Context

class WebAppShortcutManager(val context: Context)
