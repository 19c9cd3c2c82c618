/*
 * A no-argument callback whose action classId picks at invoke time, with the target cast to a
 * different type in each case. With 1 it asks a LoginSelectBar's listener to manage options, with
 * 2 it dispatches the summarization-menu-exposed action to a MenuDialogFragment's store, and with
 * any other value it sets a Compose MutableState to true. Each path returns Unit.
 */
package org.mozilla.fenix.nimbus;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mozilla.components.concept.storage.Login;
import mozilla.components.feature.prompts.concept.SelectablePromptView;
import mozilla.components.feature.prompts.login.LoginSelectBar;

import org.mozilla.fenix.components.menu.MenuDialogFragment;
import org.mozilla.fenix.components.menu.store.MenuAction;

public final class OnboardingCardDataExternalSyntheticLambda6 implements Function0 {
    public final byte classId;
    public final Object target;

    public OnboardingCardDataExternalSyntheticLambda6(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId and target must match; for example, classId 2 with a LoginSelectBar target
        // throws a ClassCastException.
        switch (this.classId) {
            case 1:
                LoginSelectBar bar = (LoginSelectBar) this.target;
                SelectablePromptView.Listener<Login> listener = bar.getSelectablePromptListener();
                // With no listener set, case 1 does nothing and still returns Unit.
                if (listener != null) {
                    listener.onManageOptions();
                }
                return Unit.INSTANCE;
            case 2:
                ((MenuDialogFragment) this.target).getMenuStore().dispatch(MenuAction.OnSummarizationMenuExposed.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
