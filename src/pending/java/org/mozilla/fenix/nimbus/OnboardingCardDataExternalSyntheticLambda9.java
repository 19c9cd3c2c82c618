/*
 * Refreshes a clickable Compose node's indication when invoked. It reads the current
 * LocalIndication from the node's composition locals, requires it to be an IndicationNodeFactory
 * and stores it on the node. If a different factory replaces a non-null one, the old indication
 * node is undelegated and indication setup runs again. When a factory is first set, or when the
 * new one equals the old, the existing indication node is left as it is.
 */
package org.mozilla.fenix.nimbus;

import androidx.compose.foundation.AbstractClickableNode;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DelegatableNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingCardDataExternalSyntheticLambda9 implements Function0 {
    public final byte classId;
    public final Object target;

    public OnboardingCardDataExternalSyntheticLambda9(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AbstractClickableNode abstractClickableNode = (AbstractClickableNode) this.target;
        Indication indication = (Indication) CompositionLocalConsumerModifierNodeKt.currentValueOf(abstractClickableNode, IndicationKt.getLocalIndication());
        // A null LocalIndication also fails this check, because instanceof is false for null, so
        // it throws as well.
        if (!(indication instanceof IndicationNodeFactory)) {
            InlineClassHelperKt.throwIllegalArgumentException("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + indication);
        }
        IndicationNodeFactory previousFactory = abstractClickableNode.localIndicationNodeFactory;
        IndicationNodeFactory newFactory = (IndicationNodeFactory) indication;
        // The new factory is stored before the comparison, so it is recorded even on the early
        // return below.
        abstractClickableNode.localIndicationNodeFactory = newFactory;
        // Equality is checked with areEqual rather than identity, so an equal but distinct factory
        // instance does not cause a rebuild.
        if (previousFactory == null || Intrinsics.areEqual(newFactory, previousFactory)) {
            return Unit.INSTANCE;
        }
        // The indication changed, so drop the old indication node and recreate it if needed.
        DelegatableNode delegatableNode = abstractClickableNode.indicationNode;
        // A rebuild runs when an indication node exists or indication is not created lazily; with
        // lazy creation and no node yet, this call changes only the stored factory.
        if (delegatableNode != null || !abstractClickableNode.lazilyCreateIndication) {
            if (delegatableNode != null) {
                abstractClickableNode.undelegate(delegatableNode);
            }
            // The field is cleared after undelegating so the node no longer refers to the removed
            // indication node before setup runs again.
            abstractClickableNode.indicationNode = null;
            abstractClickableNode.initializeIndicationAndInteractionSourceIfNeeded();
        }
        return Unit.INSTANCE;
    }
}
