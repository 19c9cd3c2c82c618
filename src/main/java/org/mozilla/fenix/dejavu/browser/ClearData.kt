package org.mozilla.fenix.dejavu.browser

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.core.content.edit
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.discover.NewThings
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.settings.SETTINGS_SLIDE
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.settings.deletebrowsingdata.DefaultDeleteBrowsingDataController
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType.CACHE
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType.COOKIES
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType.DOWNLOADS
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType.HISTORY
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType.PERMISSIONS
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType.TABS

// Clearing browsing data from a page: which types the user chose, the pending request, and the
// deletion itself.
object ClearData {

	// One pending ask to clear data, stamped with the time it was made.
	class Request(val quit: Boolean) {
		/**
		 * elapsedRealtime is monotonic and ignores wall-clock changes, so the STALE check in claim
		 * holds even if the user changes the clock. Request uses identity equality, so claim
		 * clears only this exact instance. A stale request is still cleared, because compareAndSet
		 * runs first.
		 */
		val at: Long = SystemClock.elapsedRealtime()
	}

	// The types that count as site data.
	val SiteData = setOf(COOKIES, CACHE, PERMISSIONS)

	// The entry marked as seen once clearing has been offered from a page.
	const val KEY_OFFER_CLEAR = "clear_data_entries"

	// Time of the last clear that touched site data.
	const val KEY_EVER_ASKED = "cleared_data_at"

	// The pending request, if any.
	val _asked = MutableStateFlow<Request?>(null)
	val asked: StateFlow<Request?> = _asked.asStateFlow()

	// Takes the pending request at most once; a request older than [STALE] is refused.
	fun claim(request: Request): Boolean = (
		_asked.compareAndSet(request, null) &&
		SystemClock.elapsedRealtime() - request.at < STALE
	)

	// The preference key that tells whether each type is chosen.
	val keys: Map<DeleteBrowsingDataOnQuitType, Int> = mapOf(
		TABS to R.string.pref_key_dejavu_clear_data_tabs,
		HISTORY to R.string.pref_key_dejavu_clear_data_history,
		COOKIES to R.string.pref_key_dejavu_clear_data_cookies,
		CACHE to R.string.pref_key_dejavu_clear_data_cache,
		PERMISSIONS to R.string.pref_key_dejavu_clear_data_permissions,
		DOWNLOADS to R.string.pref_key_dejavu_clear_data_downloads,
	)

	fun chosen(context: Context): Set<DeleteBrowsingDataOnQuitType> {
		val prefs = context.components.settings.preferences
		// A key that was never set counts as not chosen, so fresh installs return an empty set.
		return keys.filter { prefs.getBoolean(context.getString(it.value), false) }.keys
	}

	// Asks to clear the chosen data after zooming out of the tab; with nothing chosen, only says so.
	fun runFromPage(
		context: Context,
		state: TabSessionState,
		controller: NavController,
		quit: Boolean,
		didNothing: () -> Unit,
	) {
		val settings = NewThings.settings(context)
		// The offer is marked as seen even when nothing is chosen and no clearing happens.
		settings.addKey(settings._seenNewThings, "seen_new_things", KEY_OFFER_CLEAR)
		if (chosen(context).isEmpty()) {
			Toast.makeText(
				context,
				R.string.dejavu_clear_data_choose,
				Toast.LENGTH_SHORT,
			).show()
			didNothing()
		} else {
			// A request is published only on this path, so an empty choice never leaves one
			// pending.
			TabZoom.zoomOut(
				state.id,
				{ _asked.value = Request(quit) },
				{ controller.navigate(NavGraphDirections.actionGlobalHome()) },
			)
		}
	}

	// Opens the delete-on-quit settings showing the clear data choices.
	fun showChoices(controller: NavController) {
		controller.navigate(
			R.id.deleteBrowsingDataOnQuitFragment,
			Bundle().apply { putBoolean("dejavu_show_clear_data_choices", true) },
			SETTINGS_SLIDE,
		)
	}

	// Time of the most recent history visit, or null if there is none or the lookup fails.
	suspend fun lastVisit(context: Context): Long? = runCatching {
		val storage = context.components.core.historyStorage
		storage.getVisitsPaginated(
			offset = 0,
			count = 1,
			excludeTypes = listOf(),
		)
	}.getOrNull()?.firstOrNull()?.visitTime

	// Deletes the given types, then either quits or reports that the data was cleared.
	suspend fun run(
		appContext: Context,
		types: Set<DeleteBrowsingDataOnQuitType>,
		quit: Boolean,
		activity: Activity?,
		onCleared: () -> Unit,
	) {
		val dict = appContext.components
		val controller = DefaultDeleteBrowsingDataController(
			DefaultDeleteBrowsingDataController.DeleteDataUseCases(
				dict.useCases.tabsUseCases.removeAllTabs,
				dict.useCases.downloadUseCases.removeAllDownloads,
			),
			DefaultDeleteBrowsingDataController.DataStorage(
				dict.core.historyStorage,
				dict.core.permissionStorage,
			),
			DefaultDeleteBrowsingDataController.Stores(
				dict.core.store,
				dict.appStore,
			),
			dict.core.engine,
			dict.settings,
		)
		// supervisorScope keeps one failed deletion from cancelling the others, and it returns
		// only after every launched deletion has ended. The code below therefore runs once all
		// types are done.
		supervisorScope {
			types.forEach { launch { controller.deleteType(it) } }
		}
		// This runs after the deletions, whether or not they succeeded.
		if (types.any { it in SiteData }) {
			DejavuSettings.get(appContext).prefs.edit {
				// Wall-clock time is used here because the value is persisted, and elapsedRealtime
				// restarts from zero at boot.
				putLong(KEY_EVER_ASKED, System.currentTimeMillis())
			}
		}
		if (quit) {
			// With a null activity, a quit request does nothing further and shows no toast.
			activity?.finishAndRemoveTask()
		} else {
			Toast.makeText(
				appContext,
				R.string.preferences_delete_browsing_data_snackbar,
				Toast.LENGTH_SHORT,
			).show()
			onCleared()
		}
	}

	// How long a request stays valid, in milliseconds.
	const val STALE = 10_000L
}
