/*
 * Stores every argument of one OnboardingScreen call, plus that call's two changed-flag words, so
 * the same call can run again later with the same inputs. When it is invoked with a Composer as
 * the first argument, invoke casts it and recomputes both flag words. It then passes the 21 stored
 * arguments in their original order, followed by the composer and the two flag words. All fields
 * are read-only, so each invoke makes one fresh call.
 */
package org.mozilla.fenix.onboarding.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.onboarding.store.OnboardingStore

/**
 * Restart block for OnboardingScreen that re-calls it with the same captured arguments and
 * composer.
 */
class OnboardingScreenKtExternalSyntheticLambda8(
    list: List<*>,
    i: Int,
    function: Function0<Any?>,
    function1: Function0<Any?>,
    function2: Function0<Any?>,
    function3: Function0<Any?>,
    function4: Function0<Any?>,
    function5: Function0<Any?>,
    function6: Function0<Any?>,
    function7: Function0<Any?>,
    store: OnboardingStore,
    handler: OnboardingTermsOfServiceEventHandler,
    function8: Function0<Any?>,
    function9: Function0<Any?>,
    function10: Function1<Any?, Any?>,
    function11: Function1<Any?, Any?>,
    function12: Function0<Any?>,
    function13: Function1<Any?, Any?>,
    function14: Function1<Any?, Any?>,
    function15: Function1<Any?, Any?>,
    function16: Function0<Any?>,
    i1: Int,
    i2: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fields f$0 through f$20 are passed to OnboardingScreen by position, so their order must
     * match its parameter list. Several fields share the same function type, so swapping two of
     * them would still compile but send callbacks to the wrong place.
     */
    val `f$0`: List<*> = list
    val `f$1`: Int = i
    val `f$2`: Function0<Any?> = function
    val `f$3`: Function0<Any?> = function1
    val `f$4`: Function0<Any?> = function2
    val `f$5`: Function0<Any?> = function3
    val `f$6`: Function0<Any?> = function4
    val `f$7`: Function0<Any?> = function5
    val `f$8`: Function0<Any?> = function6
    val `f$9`: Function0<Any?> = function7
    val `f$10`: OnboardingStore = store
    val `f$11`: OnboardingTermsOfServiceEventHandler = handler
    val `f$12`: Function0<Any?> = function8
    val `f$13`: Function0<Any?> = function9
    val `f$14`: Function1<Any?, Any?> = function10
    val `f$15`: Function1<Any?, Any?> = function11
    val `f$16`: Function0<Any?> = function12
    val `f$17`: Function1<Any?, Any?> = function13
    val `f$18`: Function1<Any?, Any?> = function14
    val `f$19`: Function1<Any?, Any?> = function15
    val `f$20`: Function0<Any?> = function16
    /**
     * These are the two flag words captured at the original call. They are never passed on
     * directly, only after updateChangedFlags.
     */
    val `f$21`: Int = i1
    val `f$22`: Int = i2

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The cast throws ClassCastException if the first argument is not a Composer.
        val composer = o as Composer
        // The first flags word keeps its captured flags and forces recomposition. The second word is
        // derived from the flags captured at the original call, so argument change information is kept.
        val changedFlags = updateChangedFlags(`f$21` or 1)
        val changedFlags1 = updateChangedFlags(`f$22`)
        OnboardingScreenKt.OnboardingScreen(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`,
            `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`, `f$20`, composer, changedFlags, changedFlags1,
        )
        // Returning Unit satisfies the Any? return type of Function2.
        return Unit
    }
}
