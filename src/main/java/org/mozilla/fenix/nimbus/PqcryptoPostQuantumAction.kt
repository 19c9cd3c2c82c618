package org.mozilla.fenix.nimbus

class PqcryptoPostQuantumAction(
    private val pqcrypto: Pqcrypto
) : (() -> Boolean?) {
    /**
     * Returns the raw postQuantumKeyExchangeEnabled flag, or null when it is unset, with no
     * default applied.
     */
    override fun invoke(): Boolean? {
        return pqcrypto._variables.getBool(
                "postQuantumKeyExchangeEnabled"
        )
    }
}
