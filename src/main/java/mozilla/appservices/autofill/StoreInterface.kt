/*
 * Declares the contract of an autofill store over addresses, credit cards and passports, with each
 * record addressed by a string guid. Adds and updates take field objects, while deletes and
 * touches take a guid. Reads return a record, a nullable single lookup or a list, and counts come
 * back as Long.
 */
package mozilla.appservices.autofill

interface StoreInterface {
    @Throws(InternalException::class)
    fun addAddress(fields: UpdatableAddressFields): Address

    @Throws(InternalException::class)
    fun addAddressWithMeta(fields: UpdatableAddressFieldsWithMeta): Address

    @Throws(InternalException::class)
    fun addCreditCard(fields: UpdatableCreditCardFields): CreditCard

    @Throws(InternalException::class)
    fun addCreditCardWithMeta(fields: UpdatableCreditCardFieldsWithMeta): CreditCard

    /**
     * Bulk calls take a list and return a list of per-entry result objects rather than a single
     * value.
     */
    @Throws(InternalException::class)
    fun addManyAddressTombstones(entries: List<AddressTombstone>): List<AddressBulkTombstoneResultEntry>

    @Throws(InternalException::class)
    fun addManyAddressesWithMeta(records: List<UpdatableAddressFieldsWithMeta>): List<AddressBulkResultEntry>

    @Throws(InternalException::class)
    fun addManyCreditCardTombstones(entries: List<CreditCardTombstone>): List<CreditCardBulkTombstoneResultEntry>

    @Throws(InternalException::class)
    fun addManyCreditCardsWithMeta(records: List<UpdatableCreditCardFieldsWithMeta>): List<CreditCardBulkResultEntry>

    @Throws(InternalException::class)
    fun addPassport(fields: UpdatablePassportFields): Passport

    fun addressesBridgedEngine(): AddressesBridgedEngine

    fun countAllAddresses(): Long

    fun countAllCreditCards(): Long

    fun countAllPassports(): Long

    fun deleteAddress(guid: String): Boolean

    fun deleteAllAddresses()

    fun deleteAllCreditCards()

    fun deleteCreditCard(guid: String): Boolean

    fun deletePassport(guid: String): Boolean

    /**
     * Single lookups return a nullable record, so callers must handle a null result.
     */
    fun getAddress(guid: String): Address?

    fun getAllAddresses(): List<Address>

    fun getAllCreditCards(): List<CreditCard>

    fun getAllPassports(): List<Passport>

    fun getCreditCard(guid: String): CreditCard?

    fun getPassport(guid: String): Passport?

    fun registerWithSyncManager()

    fun runMaintenance()

    fun scrubEncryptedData()

    /**
     * Takes the key as a String and returns a CreditCardsDeletionMetrics value rather than Unit.
     */
    fun scrubUndecryptableCreditCardDataForRemoteReplacement(localEncryptionKey: String): CreditCardsDeletionMetrics

    fun shutdown()

    fun touchAddress(guid: String)

    fun touchCreditCard(guid: String)

    fun touchPassport(guid: String)

    @Throws(InternalException::class)
    fun updateAddress(guid: String, fields: UpdatableAddressFields)

    @Throws(InternalException::class)
    fun updateAddressWithMeta(fields: UpdatableAddressFieldsWithMeta)

    @Throws(InternalException::class)
    fun updateCreditCard(guid: String, fields: UpdatableCreditCardFields)

    @Throws(InternalException::class)
    fun updateCreditCardWithMeta(fields: UpdatableCreditCardFieldsWithMeta)

    @Throws(InternalException::class)
    fun updatePassport(guid: String, fields: UpdatablePassportFields)

    /**
     * The empty companion object gives a receiver for extension functions written as
     * StoreInterface.name.
     */
    companion object
}
