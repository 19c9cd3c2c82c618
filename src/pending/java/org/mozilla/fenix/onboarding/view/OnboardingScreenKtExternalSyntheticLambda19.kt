/*
 * Replays a call to OnboardingContent with a fixed set of captured values: the page list, the
 * pager state, the onboarding store, the terms handler and a series of callbacks. Each invocation
 * takes the composer from its first argument and ignores the second. Because every capture is
 * final, repeated invocations redraw the same content, with only the composer varying.
 */
package org.mozilla.fenix.onboarding.view

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.onboarding.store.OnboardingStore

class OnboardingScreenKtExternalSyntheticLambda19(
    list: List<*>,
    state: DefaultPagerState,
    function: Function0<Any?>,
    function1: Function0<Any?>,
    function2: Function0<Any?>,
    function3: Function0<Any?>,
    function4: Function0<Any?>,
    function5: Function0<Any?>,
    function6: Function0<Any?>,
    function7: Function0<Any?>,
    store: OnboardingStore,
    function8: Function0<Any?>,
    handler: OnboardingTermsOfServiceEventHandler,
    function9: Function0<Any?>,
    function10: Function1<Any?, Any?>,
    function11: Function0<Any?>,
    function12: Function1<Any?, Any?>,
    function13: Function0<Any?>,
    i: Int,
    i1: Int,
) : Function2<Any?, Any?, Any?> {
    val `f$0`: List<*> = list
    val `f$1`: DefaultPagerState = state
    val `f$2`: Function0<Any?> = function
    val `f$3`: Function0<Any?> = function1
    val `f$4`: Function0<Any?> = function2
    val `f$5`: Function0<Any?> = function3
    val `f$6`: Function0<Any?> = function4
    val `f$7`: Function0<Any?> = function5
    val `f$8`: Function0<Any?> = function6
    val `f$9`: Function0<Any?> = function7
    val `f$10`: OnboardingStore = store
    val `f$11`: Function0<Any?> = function8
    val `f$12`: OnboardingTermsOfServiceEventHandler = handler
    val `f$13`: Function0<Any?> = function9
    val `f$14`: Function1<Any?, Any?> = function10
    val `f$15`: Function0<Any?> = function11
    val `f$16`: Function1<Any?, Any?> = function12
    val `f$17`: Function0<Any?> = function13
    /**
     * The stored integer becomes the second change-flags value on every invocation, after passing
     * through updateChangedFlags.
     */
    val `f$19`: Int = i1

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The first flags group is always derived from the constant 1 rather than from any
        // captured value.
        val changedFlags = updateChangedFlags(1)
        val changedFlags1 = updateChangedFlags(`f$19`)
        // Captures are passed in capture order, f$0 through f$17, followed by the composer and the
        // two flag values.
        OnboardingScreenKt.OnboardingContent(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`,
            `f$14`, `f$15`, `f$16`, `f$17`, composer, changedFlags, changedFlags1,
        )
        return Unit
    }
}
