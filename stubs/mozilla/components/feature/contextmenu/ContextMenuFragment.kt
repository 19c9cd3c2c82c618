// Stand-in for the components library's context menu dialog: the menu shown on a long press in a
// page, configured through its arguments.
package mozilla.components.feature.contextmenu

import androidx.fragment.app.DialogFragment

class ContextMenuFragment : DialogFragment()
