// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.nimbus

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.mozilla.experiments.nimbus.Variables

/**
 * A switching_field of 0 builds a SetupChecklist from the Variables first argument. Any other
 * value adds the Element second argument to the CoroutineContext first argument.
 */
public class FxNimbusFeaturesExternalSyntheticLambda125(
    // Selects which of the merged lambda bodies runs.
    public val switching_field: Byte,
) : Function2<Any?, Any?, Any?> {

    public override fun invoke(first: Any?, second: Any?): Any? {
        when (switching_field.toInt()) {
            0 -> return SetupChecklist(first as Variables)

            else -> {
                // Adds the element to the context, keeping any continuation interceptor last.
                val context = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Removing the element's key first means an existing entry with that key is
                // replaced, not kept twice.
                val removed = context.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    // Nothing else was left, for example when the context held only that key.
                    return element
                }
                val interceptor = removed.get(ContinuationInterceptor.Key)
                if (interceptor == null) {
                    return CombinedContext(removed, element)
                }
                val left = removed.minusKey(ContinuationInterceptor.Key)
                if (left === EmptyCoroutineContext) {
                    // Only the interceptor remained, so the result is the element followed by it.
                    return CombinedContext(element, interceptor)
                }
                return CombinedContext(CombinedContext(left, element), interceptor)
            }
        }
    }
}
