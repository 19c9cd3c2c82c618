/*
 * Builds the overflow items for one search engine entry: Edit is added only for a custom engine,
 * and Delete only when deletion is allowed. Each item forwards its tap to the menu's onItemTapped
 * with the matching SearchEngineMenu.Item. The meaning of target depends on kind, so pairing a
 * kind with the wrong target type throws ClassCastException.
 */
package org.mozilla.fenix.dejavu.home

import android.util.TypedValue
import androidx.appcompat.R.attr
import androidx.compose.runtime.MutableState
import mozilla.components.browser.menu.item.SimpleBrowserMenuItem
import org.mozilla.fenix.R
import org.mozilla.fenix.settings.search.SearchEngineMenu

// Kind 0 raises a boolean flag; any other kind builds the search engine menu items.
private class SearchEngineMenuItems(
  private val target: Any,
  private val kind: Byte,
) : () -> Any {
  override fun invoke(): Any {
    when (kind.toInt()) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        (target as MutableState<Boolean>).value = true
        // Unit is returned explicitly because invoke is declared to return Any.
        return Unit
      }
      else -> {
        val menu = target as SearchEngineMenu
        // Stays empty when the engine is neither custom nor deletable.
        val items = ArrayList<SimpleBrowserMenuItem>()
        val context = menu.context
        if (menu.isCustomSearchEngine) {
          val label = context.getString(R.string.search_engine_edit)
          items.add(
            SimpleBrowserMenuItem(label) {
              menu.onItemTapped.invoke(SearchEngineMenu.Item.Edit)
            },
          )
        }
        if (menu.allowDeletion) {
          val label = context.getString(R.string.search_engine_delete)
          val value = TypedValue()
          // Resolves the theme's colorError attribute so that the Delete label is drawn in the
          // error color.
          context.theme.resolveAttribute(attr.colorError, value, true)
          items.add(
            SimpleBrowserMenuItem(label, textColorResource = value.resourceId) {
              menu.onItemTapped.invoke(SearchEngineMenu.Item.Delete)
            },
          )
        }
        // A custom engine that allows deletion yields [Edit, Delete], in that order.
        return items
      }
    }
  }
}
