/*
 * Draws one onboarding page for a given index. It reads the page data from the captured list,
 * builds an OnboardingPageState with the pair of callbacks that matches the page type, and then
 * renders it through OnboardingPageForType. The four invocation arguments are an unread first
 * value, the page index, the composer and the change flags. The flags decide whether the page body
 * runs or whether the composer skips the rest of the group. All captured values are fixed at
 * construction, so only the index and the flags vary between calls.
 */
package org.mozilla.fenix.onboarding.view

import androidx.compose.runtime.Composer
import org.mozilla.fenix.GleanMetrics.TabsTrayExternalSyntheticLambda15
import org.mozilla.fenix.GleanMetrics.TabsTrayExternalSyntheticLambda16
import org.mozilla.fenix.GleanMetrics.TabsTrayExternalSyntheticLambda17
import org.mozilla.fenix.GleanMetrics.TabsTrayExternalSyntheticLambda18
import org.mozilla.fenix.onboarding.store.OnboardingStore
import kotlin.`LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0`

class OnboardingScreenKtExternalSyntheticLambda21(
    list: List<*>,
    layout: OnboardingLayout,
    function: Function0<Any?>,
    function1: Function0<Any?>,
    function2: Function0<Any?>,
    function3: Function0<Any?>,
    function4: Function0<Any?>,
    function5: Function0<Any?>,
    function6: Function0<Any?>,
    function7: Function0<Any?>,
    function8: Function0<Any?>,
    function9: Function0<Any?>,
    store: OnboardingStore,
    handler: OnboardingTermsOfServiceEventHandler,
    function10: Function0<Any?>,
    function11: Function1<Any?, Any?>,
    function12: Function1<Any?, Any?>,
    function13: Function0<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    val `f$0`: List<*> = list
    val `f$1`: OnboardingLayout = layout
    val `f$2`: Function0<Any?> = function
    val `f$3`: Function0<Any?> = function1
    val `f$4`: Function0<Any?> = function2
    val `f$5`: Function0<Any?> = function3
    val `f$6`: Function0<Any?> = function4
    val `f$7`: Function0<Any?> = function5
    val `f$8`: Function0<Any?> = function6
    val `f$9`: Function0<Any?> = function7
    val `f$10`: Function0<Any?> = function8
    val `f$11`: Function0<Any?> = function9
    val `f$12`: OnboardingStore = store
    val `f$13`: OnboardingTermsOfServiceEventHandler = handler
    val `f$14`: Function0<Any?> = function10
    val `f$15`: Function1<Any?, Any?> = function11
    val `f$16`: Function1<Any?, Any?> = function12
    val `f$17`: Function0<Any?> = function13

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val intValue = o1 as Int
        val composer = o2 as Composer
        var intValue1 = o3 as Int
        // Record whether the page index changed when the caller left it undetermined
        if ((intValue1 and 0x30) == 0) {
            // Example: with incoming flags 0, an index that changed gives 0 or 32 = 32, and an
            // unchanged index gives 16. Flags that already have a 0x30 bit set are left as they
            // are.
            intValue1 = intValue1 or (if (composer.changed(intValue)) 32 else 16)
        }
        // The second argument is false only when bits 0x80 and 0x10 are set and bit 0x01 is clear,
        // which gives a masked value of 144. For example, flags 32 mask to 0, so the body runs.
        if (composer.shouldExecute(intValue1 and 1, (intValue1 and 0x91) != 144)) {
            // The index comes straight from the invocation, so it must lie within the captured
            // list, and the element must be OnboardingPageUiData.
            val data = `f$0`[intValue] as OnboardingPageUiData
            val isSmall = `f$1`.isSmall
            // This lambda is created on every run but is used only by the ordinal 6 page.
            val lambda = TabsTrayExternalSyntheticLambda15(1.toByte())
            val type = data.type
            val function = `f$2`
            val function1 = `f$3`
            val function2 = `f$4`
            val function3 = `f$5`
            val function4 = `f$6`
            val function5 = `f$7`
            val function6 = `f$8`
            val function7 = `f$9`
            val function8 = `f$10`
            val function9 = `f$11`
            val state: OnboardingPageState
            // Ordinal 0 uses f$2 and f$3, and ordinal 1 uses f$4 and f$5. Ordinal 2 uses f$8 and
            // f$9, while ordinal 3 uses f$6 and f$7, so pages 2 and 3 do not follow capture order.
            // Keep this mapping in mind when reordering the constructor parameters.
            when (type.ordinal) {
                0 -> state = OnboardingMapperKt.createOnboardingPageState(data, isSmall, function, function1)
                1 -> state = OnboardingMapperKt.createOnboardingPageState(data, isSmall, function2, function3)
                2 -> state = OnboardingMapperKt.createOnboardingPageState(data, isSmall, function6, function7)
                3 -> state = OnboardingMapperKt.createOnboardingPageState(data, isSmall, function4, function5)
                // Ordinals 4 and 5 each take a single captured callback, f$10 or f$11, and pair it
                // with a fixed lambda instance as the second callback.
                4 -> state = OnboardingMapperKt.createOnboardingPageState(
                    data,
                    isSmall,
                    function8,
                    TabsTrayExternalSyntheticLambda16(1.toByte()),
                )
                5 -> state = OnboardingMapperKt.createOnboardingPageState(
                    data,
                    isSmall,
                    function9,
                    TabsTrayExternalSyntheticLambda17(1.toByte()),
                )
                // Ordinal 6 uses no captured callbacks; both of its callbacks are fixed lambda
                // instances.
                6 -> state = OnboardingMapperKt.createOnboardingPageState(
                    data,
                    isSmall,
                    lambda,
                    TabsTrayExternalSyntheticLambda18(1.toByte()),
                )
                else -> {
                    // Any ordinal outside 0 to 6 calls this helper and returns null instead of
                    // Unit, without drawing a page.
                    `LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0`.m()
                    return null
                }
            }
            // Captures f$12 to f$17 pass through unchanged, after the type and the freshly built
            // state, with the fixed flag value 576.
            OnboardingScreenKt.OnboardingPageForType(
                type, state, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, composer, 576,
            )
        } else {
            // When execution is not required, the rest of the current group is skipped and the
            // composer keeps what it already recorded for this page.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
