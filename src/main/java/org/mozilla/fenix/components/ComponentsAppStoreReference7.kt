/*
 * Wraps a no-argument function reference that asks the receiver's messaging storage to create a
 * new messaging helper.
 */
package org.mozilla.fenix.components

import kotlin.jvm.internal.FunctionReferenceImpl

class ComponentsAppStoreReference7(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        // The receiver must be a NimbusComponents, or the cast throws.
        return (receiver as NimbusComponents).messagingStorage.createMessagingHelper()
    }
}
