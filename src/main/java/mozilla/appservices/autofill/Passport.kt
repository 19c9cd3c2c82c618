/*
 * Holds one passport record, with issue and expiry dates split into month, day and year, plus
 * usage timestamps and a use count.
 */
package mozilla.appservices.autofill

/**
 * equals, hashCode and copy cover all fourteen properties, and only timeLastUsed may be null.
 */
data class Passport (
    var guid: String,
    var name: String,
    var country: String,
    var passportNumber: String,
    var issueDateMonth: kotlin.Long,
    var issueDateDay: kotlin.Long,
    var issueDateYear: kotlin.Long,
    var expiryDateMonth: kotlin.Long,
    var expiryDateDay: kotlin.Long,
    var expiryDateYear: kotlin.Long,
    var timeCreated: kotlin.Long,
    var timeLastUsed: kotlin.Long?,
    var timeLastModified: kotlin.Long,
    var timesUsed: kotlin.Long
) {
    companion object
}
