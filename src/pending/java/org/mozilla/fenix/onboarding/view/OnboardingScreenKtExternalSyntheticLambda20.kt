/*
 * Maps a page index to the type of the OnboardingPageUiData at that position in the captured list.
 * An index outside the list throws IndexOutOfBoundsException, and an element of another type
 * throws ClassCastException.
 */
package org.mozilla.fenix.onboarding.view

class OnboardingScreenKtExternalSyntheticLambda20(list: List<*>) : Function1<Any?, Any?> {
    val `f$0`: List<*> = list

    override fun invoke(o: Any?): Any? {
        val intValue = o as Int
        return (`f$0`[intValue] as OnboardingPageUiData).type
    }
}
