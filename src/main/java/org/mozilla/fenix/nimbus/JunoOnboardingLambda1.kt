/*
 * Wraps two unrelated zero-argument bodies: one rebuilds the JunoOnboarding cards map, and the
 * other dispatches MenuAction.Navigate.Stop to a MenuDialogFragment's menu store.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.experiments.nimbus.internal.mapValuesNotNull
import org.mozilla.experiments.nimbus.internal.mergeWith
import org.mozilla.fenix.components.menu.MenuDialogFragment
import org.mozilla.fenix.components.menu.store.MenuAction

// Runs one of several function bodies, chosen by classId.
public class JunoOnboardingLambda1(
    private val o: Any,
    private val classId: Byte
) : (() -> Any?) {
    override fun invoke(): Any? = when (classId) {
        0.toByte() -> {
            val onboarding = o as JunoOnboarding

            // Repeats the initializer of JunoOnboarding.cards, but runs it afresh on every invoke
            // with no caching.
            onboarding._variables.getVariablesMap("cards")?.mapValuesNotNull {
                OnboardingCardData.create(it)
            }?.mergeWith(onboarding._defaults.cards) {
                a, b ->
                OnboardingCardData.mergeWith(a, b)
            } ?: onboarding._defaults.cards
        }
        else ->  {
            // Any classId other than 0 lands here, so o must be a MenuDialogFragment or the cast
            // throws.
            val fragment = o as MenuDialogFragment
            fragment.menuStore.dispatch(MenuAction.Navigate.Stop)
            Unit
        }
    }
}
