/*
 * Adapts any no-argument function to one that returns Unit: invoke calls the target and ignores
 * whatever it returned.
 */
package org.mozilla.fenix.nimbus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingCardDataExternalSyntheticLambda8 implements Function0 {
    public final byte classId;
    public final Object target;

    public OnboardingCardDataExternalSyntheticLambda8(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Function0) this.target).invoke();
        // Unit is returned whatever the target gave back, so callers never see the wrapped result.
        return Unit.INSTANCE;
    }
}
