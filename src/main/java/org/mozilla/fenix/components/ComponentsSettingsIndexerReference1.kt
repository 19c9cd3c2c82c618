/*
 * Returns a set holding the passwords and credit cards preference keys, resolved as strings from
 * the context, when settings report autofill as unsupported.
 */
package org.mozilla.fenix.components

import kotlin.jvm.internal.FunctionReferenceImpl
import org.mozilla.fenix.R

class ComponentsSettingsIndexerReference1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        val components = receiver as Components
        val context = components.context
        // buildSet keeps insertion order, and the result is empty whenever autofill is supported.
        return buildSet {
            if (!components.settings.isAutofillSupported) {
                add(context.getString(R.string.pref_key_passwords))
                add(context.getString(R.string.pref_key_credit_cards))
            }
        }
    }
}
