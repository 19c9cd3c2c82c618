/*
 * Handles a toolbar option choice. It records the chosen ToolbarOptionType in the captured
 * onboarding store, then tells the app store, reached through the context's components, that the
 * CHANGE_TOOLBAR_PLACEMENT setup checklist task was updated with true. Both dispatches happen on
 * every call, with the onboarding store first.
 */
package org.mozilla.fenix.onboarding.view

import android.content.Context
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.appstate.setup.checklist.ChecklistItem
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.onboarding.store.OnboardingAction
import org.mozilla.fenix.onboarding.store.OnboardingStore

class OnboardingScreenKtExternalSyntheticLambda22(store: OnboardingStore, context: Context) : Function1<Any?, Any?> {
    val `f$0`: OnboardingStore = store
    val `f$1`: Context = context

    override fun invoke(o: Any?): Any? {
        val type = o as ToolbarOptionType
        val selected = OnboardingAction.OnboardingToolbarAction.UpdateSelected(type)
        `f$0`.dispatch(selected)
        `f$1`.components.appStore
            .dispatch(
                AppAction.SetupChecklistAction.TaskPreferenceUpdated(
                    ChecklistItem.Task.Type.CHANGE_TOOLBAR_PLACEMENT,
                    true,
                ),
            )
        return Unit
    }
}
