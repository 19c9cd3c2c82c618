/*
 * Serves as one callback type for three unrelated jobs, chosen by classId. With 0 it stores a
 * measured width in an int state. With 1 it renders a history metadata group state into its
 * fragment's view. With any other value it applies wifi connectivity to the autoplay permissions.
 * The type of captured and of input must match the classId, or the cast throws ClassCastException.
 */
package org.mozilla.fenix.dejavu.home

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import androidx.recyclerview.widget.LinearLayoutManager
import mozilla.components.feature.sitepermissions.SitePermissionsRules
import org.mozilla.fenix.R
import org.mozilla.fenix.databinding.ComponentHistoryMetadataGroupBinding
import org.mozilla.fenix.library.history.History
import org.mozilla.fenix.library.history.PendingDeletionHistory
import org.mozilla.fenix.library.historymetadata.HistoryMetadataGroupFragment
import org.mozilla.fenix.library.historymetadata.HistoryMetadataGroupFragmentState
import org.mozilla.fenix.library.historymetadata.view.HistoryMetadataGroupAdapter
import org.mozilla.fenix.library.historymetadata.view.HistoryMetadataGroupView
import org.mozilla.fenix.settings.PhoneFeature
import org.mozilla.fenix.utils.Settings
import org.mozilla.fenix.wifi.SitePermissionsWifiIntegration

// Shared callback whose behaviour is chosen by classId.
class DejavuHomeKtExternalSyntheticLambda21(
    captured: Any?,
    classId: Byte,
) : (Any?) -> Unit {
    @JvmField val classId: Byte = classId
    @JvmField val captured: Any? = captured

    override fun invoke(input: Any?) {
        when (classId.toInt()) {
            // Only the width is kept; height changes are ignored.
            0 -> {
                (captured as MutableIntState).intValue = (input as IntSize).width
            }
            1 -> {
                val fragment = captured as HistoryMetadataGroupFragment
                val state = input as HistoryMetadataGroupFragmentState
                // The !! throws if _historyMetadataGroupView is null when a state arrives.
                val view: HistoryMetadataGroupView = fragment._historyMetadataGroupView!!
                val layoutManager: LinearLayoutManager = view.layoutManager
                val historyMetadataGroupAdapter: HistoryMetadataGroupAdapter = view.historyMetadataGroupAdapter
                val items: List<History.Metadata> = state.items
                val binding: ComponentHistoryMetadataGroupBinding = view.binding
                val isEmpty = state.isEmpty
                // INVISIBLE keeps the list's layout space while it is hidden, whereas the empty
                // view is removed entirely (GONE) when there are items.
                binding.historyMetadataGroupList.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
                binding.historyMetadataGroupEmptyView.visibility = if (!isEmpty) View.GONE else View.VISIBLE
                val selectedItems = items.filter { it.selected }.toSet()
                val pendingDeletionItems: Set<PendingDeletionHistory> = state.pendingDeletionItems
                // The adapter's selected and pending-deletion sets are updated before the new list
                // is submitted.
                historyMetadataGroupAdapter.pendingDeletionItems = pendingDeletionItems
                historyMetadataGroupAdapter.selectedHistoryItems = selectedItems
                historyMetadataGroupAdapter.submitList(items)
                var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Steps back one row so the row just above the first visible one is also rebound.
                // For example, first 3 and last 7 gives start 2 and count 6.
                if (firstVisibleItemPosition > 0) {
                    firstVisibleItemPosition--
                }
                // This rebinds the visible rows so they show the new selected and pending-deletion
                // sets.
                historyMetadataGroupAdapter.notifyItemRangeChanged(
                    firstVisibleItemPosition,
                    if (lastVisibleItemPosition != -1) {
                        lastVisibleItemPosition - firstVisibleItemPosition + 1
                    } else {
                        // When no item is visible, the last position is -1 and a fixed count of 2
                        // is used instead.
                        2
                    },
                )
                // An empty selection restores the normal title; otherwise the title shows how many
                // items are selected.
                if (selectedItems.isEmpty()) {
                    view.setUiForNormalMode(view.title)
                } else {
                    val context: Context = view.containerView.context
                    view.setUiForSelectingMode(
                        context.getString(R.string.history_multi_select_title, selectedItems.size),
                    )
                }
                // The options menu is rebuilt to match the mode, and this is skipped if the
                // fragment has no activity.
                fragment.activity?.invalidateOptionsMenu()
            }
            else -> {
                // This branch covers every classId other than 0 and 1.
                val integration = captured as SitePermissionsWifiIntegration
                val connected = input as Boolean
                val settings: Settings = integration.settings
                // The connection state decides only when the stored value is 2, with 1 used when
                // the key is absent; any other value stops the integration instead.
                if (settings.preferences.getInt("AUTOPLAY_USER_SETTING", 1) == 2) {
                    // A connected state allows autoplay and a disconnected state blocks it, and
                    // the same action is written for both audible and inaudible autoplay.
                    val action = if (connected) {
                        SitePermissionsRules.Action.ALLOWED
                    } else {
                        SitePermissionsRules.Action.BLOCKED
                    }
                    settings.setSitePermissionsPhoneFeatureAction(PhoneFeature.AUTOPLAY_AUDIBLE, action)
                    settings.setSitePermissionsPhoneFeatureAction(PhoneFeature.AUTOPLAY_INAUDIBLE, action)
                } else {
                    integration.stop()
                }
            }
        }
    }
}
