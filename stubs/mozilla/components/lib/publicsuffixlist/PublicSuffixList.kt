// Stand-in for the components library's public suffix list: the list of domain suffixes under which
// names are registered, read from the app's context.
package mozilla.components.lib.publicsuffixlist

import android.content.Context

class PublicSuffixList(val context: Context)
