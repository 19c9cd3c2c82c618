/*
 * A no-argument callback bound to a MenuDialogFragment: invoking it dispatches the
 * WebCompatReporter navigation action to the fragment's menu store and returns Unit, so it fits
 * where a Kotlin () -> Unit is expected.
 */
package org.mozilla.fenix.nimbus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.mozilla.fenix.components.menu.MenuDialogFragment;
import org.mozilla.fenix.components.menu.store.MenuAction;

public final class OnboardingCardDataExternalSyntheticLambda4 implements Function0 {
    public final byte classId;
    public final Object target;

    /**
     * The constructor only stores both values; the target must be a MenuDialogFragment by the time
     * invoke runs.
     */
    public OnboardingCardDataExternalSyntheticLambda4(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((MenuDialogFragment) this.target).getMenuStore().dispatch(MenuAction.Navigate.WebCompatReporter.INSTANCE);
        return Unit.INSTANCE;
    }
}
