/*
 * A callback that, for classId 1, invokes the target as another no-argument function and discards
 * its result, and otherwise dispatches the Summarizer navigation action to a MenuDialogFragment's
 * menu store; both paths return Unit.
 */
package org.mozilla.fenix.nimbus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.mozilla.fenix.components.menu.MenuDialogFragment;
import org.mozilla.fenix.components.menu.store.MenuAction;

public final class OnboardingCardDataExternalSyntheticLambda7 implements Function0 {
    public final byte classId;
    public final Object target;

    public OnboardingCardDataExternalSyntheticLambda7(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every classId other than 1, including 0, takes the menu branch and needs a
        // MenuDialogFragment target.
        switch (this.classId) {
            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                ((MenuDialogFragment) this.target).getMenuStore().dispatch(MenuAction.Navigate.Summarizer.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
