/*
 * Wraps a target object as a no-argument function that, when invoked, treats the target as an
 * Android Context and returns what WorkspaceRepository.Companion.get gives for it.
 */
package org.mozilla.fenix.nimbus;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository;

public final class OnboardingCardDataExternalSyntheticLambda0 implements Function0 {
    public final byte classId;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A target that is not a Context fails here with a ClassCastException.
        Context context = (Context) this.target;
        return WorkspaceRepository.Companion.get(context);
    }

    public OnboardingCardDataExternalSyntheticLambda0(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }
}
