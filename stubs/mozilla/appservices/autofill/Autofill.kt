// Stand-in for the application services' autofill bindings: the record and engine types that the
// store interface names, the store, and the helpers that the library loader calls. No native
// library is present here, so nothing binds to one.
package mozilla.appservices.autofill

import java.lang.ref.Cleaner

class InternalException(message: String) : Exception(message)

class Store(val dbPath: String)

class Address
class CreditCard
class UpdatableAddressFields
class UpdatableAddressFieldsWithMeta
class UpdatableCreditCardFields
class UpdatableCreditCardFieldsWithMeta
class UpdatablePassportFields
class AddressTombstone
class CreditCardTombstone
class AddressBulkResultEntry
class AddressBulkTombstoneResultEntry
class CreditCardBulkResultEntry
class CreditCardBulkTombstoneResultEntry
class CreditCardsDeletionMetrics
class AddressesBridgedEngine

/** Runs clean-up tasks once their objects are unreachable. */
interface UniffiCleaner {
    fun register(value: Any, cleanUpTask: Runnable): Cleaner.Cleanable

    companion object {
        fun create(): UniffiCleaner = object : UniffiCleaner {
            private val cleaner = Cleaner.create()
            override fun register(value: Any, cleanUpTask: Runnable) = cleaner.register(value, cleanUpTask)
        }
    }
}

/** The native library that holds [componentName]. */
internal fun findLibraryName(componentName: String): String = componentName

/** Nothing to check: no native library's contract is known here. */
internal fun uniffiEnsureInitialized() {}
