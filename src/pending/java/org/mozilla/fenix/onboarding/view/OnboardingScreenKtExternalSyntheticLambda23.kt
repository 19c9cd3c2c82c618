/*
 * Holds the arguments for one of two composable calls and replays that call with the composer from
 * the first invocation argument. One constructor prepares an OnboardingPageForType call and the
 * other prepares a SendToDevicesContent call. Each constructor sets `$r8$classId`, which tells
 * invoke how to cast the four untyped slots f$0 to f$3. Slots f$4 to f$7 have the same types in
 * both forms and are passed through without casts.
 */
package org.mozilla.fenix.onboarding.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.components.share.SendToDevicesScreenKt
import org.mozilla.fenix.components.share.store.ShareUiState
import org.mozilla.fenix.onboarding.store.OnboardingStore

class OnboardingScreenKtExternalSyntheticLambda23 : Function2<Any?, Any?, Any?> {
    // Selects which of the two captured calls this instance performs
    val `$r8$classId`: Byte
    /**
     * Slots f$0 to f$3 hold either the page type, page state, store and handler, or the share
     * state and three no-argument functions, depending on which constructor ran.
     */
    val `f$0`: Any?
    val `f$4`: Function0<Any?>
    val `f$5`: Function1<Any?, Any?>
    val `f$6`: Function1<Any?, Any?>
    val `f$7`: Function0<Any?>
    val `f$1`: Any?
    val `f$2`: Any?
    val `f$3`: Any?

    constructor(
        state: ShareUiState,
        function: Function0<Any?>,
        function1: Function1<Any?, Any?>,
        function2: Function1<Any?, Any?>,
        function3: Function0<Any?>,
        function4: Function0<Any?>,
        function5: Function0<Any?>,
        function6: Function0<Any?>,
        i: Int,
    ) {
        // Value 1 sends invoke to its else branch, which draws SendToDevicesContent.
        `$r8$classId` = 1
        `f$0` = state
        `f$4` = function
        `f$5` = function1
        `f$6` = function2
        `f$7` = function3
        // The last three functions are stored in the untyped slots, so invoke has to cast them
        // back to Function0.
        `f$1` = function4
        `f$2` = function5
        `f$3` = function6
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The slots are read once here and then cast inside the chosen branch. A slot that holds
        // the wrong type for its branch throws ClassCastException at the cast.
        val b = `$r8$classId`
        val o2 = `f$3`
        val o3 = `f$2`
        val o4 = `f$1`
        val o5 = `f$0`
        // Value 0 selects the onboarding page call; any other value, 1 included, falls through to
        // the share branch.
        when (b.toInt()) {
            0 -> {
                val type = o5 as OnboardingPageUiData.Type
                val state = o4 as OnboardingPageState
                val store = o3 as OnboardingStore
                val handler = o2 as OnboardingTermsOfServiceEventHandler
                val composer = o as Composer
                // The fixed value 577 passes through updateChangedFlags before it reaches the page
                // call.
                val changedFlags = updateChangedFlags(577)
                OnboardingScreenKt.OnboardingPageForType(
                    type, state, store, handler, `f$4`, `f$5`, `f$6`, `f$7`, composer,
                    changedFlags,
                )
                return Unit
            }
            else -> {
                val state = o5 as ShareUiState
                @Suppress("UNCHECKED_CAST")
                val function = o4 as Function0<Any?>
                @Suppress("UNCHECKED_CAST")
                val function1 = o3 as Function0<Any?>
                @Suppress("UNCHECKED_CAST")
                val function2 = o2 as Function0<Any?>
                val composer = o as Composer
                val changedFlags = updateChangedFlags(1)
                // SendToDevicesContent receives the share state first, then f$4 to f$7, and then
                // the three functions taken from f$1 to f$3.
                SendToDevicesScreenKt.SendToDevicesContent(
                    state, `f$4`, `f$5`, `f$6`, `f$7`, function, function1,
                    function2, composer, changedFlags,
                )
                return Unit
            }
        }
    }

    constructor(
        type: OnboardingPageUiData.Type,
        state: OnboardingPageState,
        store: OnboardingStore,
        handler: OnboardingTermsOfServiceEventHandler,
        function: Function0<Any?>,
        function1: Function1<Any?, Any?>,
        function2: Function1<Any?, Any?>,
        function3: Function0<Any?>,
        i: Int,
    ) {
        // Value 0 sends invoke to its first branch, which draws the onboarding page.
        `$r8$classId` = 0
        `f$0` = type
        `f$1` = state
        `f$2` = store
        `f$3` = handler
        `f$4` = function
        `f$5` = function1
        `f$6` = function2
        `f$7` = function3
    }
}
