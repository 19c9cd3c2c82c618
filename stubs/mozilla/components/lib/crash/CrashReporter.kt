// Stand-in for the components library's crash reporter: a plain stand-in that sends nothing, so that
// the app's code that hands it around runs.
package mozilla.components.lib.crash

import android.content.Context

class CrashReporter(val context: Context)
