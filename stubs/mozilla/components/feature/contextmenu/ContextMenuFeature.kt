// Stand-in for the components library's context menu feature: when a long press on the selected
// tab's page hits something, offers the candidates that show for it; the pick runs its action.
package mozilla.components.feature.contextmenu

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.ext.flowScoped

class ContextMenuFeature(
    private val context: Context,
    private val store: BrowserStore,
    private val candidates: List<ContextMenuCandidate>,
) {
    fun start(owner: LifecycleOwner) {
        store.flowScoped(owner) { flow ->
            flow.map { state -> state.selectedTab?.takeIf { it.content.hitResult != null } }
                .distinctUntilChanged { old, new -> old?.id == new?.id && old?.content?.hitResult == new?.content?.hitResult }
                .collect { tab ->
                    val hit = tab?.content?.hitResult ?: return@collect
                    // Answered: the menu is shown once for this hit.
                    store.dispatch(ContentAction.ConsumeHitResultAction(tab.id))
                    val shown = candidates.filter { it.showFor(tab, hit) }
                    if (shown.isEmpty()) return@collect
                    AlertDialog.Builder(context)
                        .setItems(shown.map { it.label }.toTypedArray()) { _, which -> shown[which].action(tab, hit) }
                        .show()
                }
        }
    }
}
