// Stand-in for the components library's locale support: the app's chosen locale, kept in the
// browser store.
package mozilla.components.support.locale

import mozilla.components.browser.state.action.LocaleAction
import mozilla.components.browser.state.store.BrowserStore
import java.util.Locale

object LocaleManager {
    /** The chosen locale's language tag, or null to follow the system. */
    object Storage {
        @Volatile var currentLocal: String? = null
    }
}

/** The locale of a tag like "en-US" (or "en_US"). */
fun String.toLocale(): Locale = Locale.forLanguageTag(replace('_', '-'))

class LocaleUseCases {
    /** Sets the app's locale (null: the system's). */
    class UpdateLocaleUseCase(private val store: BrowserStore) {
        operator fun invoke(locale: Locale?) {
            LocaleManager.Storage.currentLocal = locale?.toLanguageTag()
            store.dispatch(LocaleAction.UpdateLocaleAction(locale))
        }
    }

    /** Puts the stored locale back into the store, e.g. at start. */
    class RestoreUseCase(private val store: BrowserStore) {
        operator fun invoke() = store.dispatch(LocaleAction.UpdateLocaleAction(LocaleManager.Storage.currentLocal?.toLocale()))
    }
}
