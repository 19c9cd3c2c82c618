/*
 * Renders history as a Compose list. On first composition it loads the first PAGE visits into
 * items, and HistoryFragmentLambda17 can set groups from outside. While groups is null, items
 * shows as one group with no header; once groups is set, each named group gets a header followed
 * by its visits. The toolbar title is set again on every resume.
 */
package org.mozilla.fenix.library.history

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import mozilla.components.concept.storage.VisitInfo
import org.mozilla.fenix.R
import org.mozilla.fenix.components.ComponentsLambda12
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.theme.FirefoxTheme

/** History (the historyFragment destination): the visits in the history storage, by date or in the groups that the settings choose. */
class HistoryFragment : Fragment(), SystemInsetsPaddedFragment {
    val historyProvider get() = requireComponents.core.historyStorage

    /** The loaded visits by group name; null when they are listed by date. */
    internal val groups = mutableStateOf<Map<String, List<VisitInfo>>?>(null)
    private val items = mutableStateOf(emptyList<VisitInfo>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FirefoxTheme {
            // Runs once when the content first composes. The object from ComponentsLambda12 is
            // cast to HistoryDataSource, so any other type throws ClassCastException. Offset 0 and
            // count 100 ask for the first hundred visits.
            LaunchedEffect(Unit) { items.value = (ComponentsLambda12(this@HistoryFragment, 3)() as HistoryDataSource).load(0, PAGE) }
            LazyColumn {
                // Wrapping items under the key "" lets one loop draw both modes; the empty name
                // suppresses the header below.
                val grouped = groups.value ?: mapOf("" to items.value)
                grouped.forEach { (name, visits) ->
                    if (name.isNotEmpty()) item { Text(name, style = MaterialTheme.typography.titleSmall) }
                    // A title that is null or empty falls back to the URL.
                    items(visits) { visit ->
                        ListItem(
                            headlineContent = { Text(visit.title?.takeIf { it.isNotEmpty() } ?: visit.url) },
                            supportingContent = { Text(DateUtils.getRelativeTimeSpanString(visit.visitTime).toString()) },
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.dejavu_history))
    }

    private companion object {
        const val PAGE = 100
    }
}
