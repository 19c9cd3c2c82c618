// Stand-in for the components library's top sites storage: the most visited and pinned sites shown
// on the home screen.
package mozilla.components.feature.top.sites

import android.content.Context

class TopSitesStorage(val context: Context)
