// Stand-in for the telemetry SDK's build information: the app's version code, version name and build date.
package mozilla.telemetry.glean

import java.util.Calendar

data class BuildInfo(val versionCode: String, val versionName: String, val buildDate: Calendar)
