// Stand-in for the components library's integrity client: what vouches for this app install to a
// server; this stand-in asks no service.
package mozilla.components.concept.integrity

import android.content.Context

class IntegrityClient(val context: Context)
