// Stand-in for the components library's account store state: the signed-in account, if any.
package mozilla.components.service.fxa.store

/** The sync state the account store holds; [account] is null while nobody is signed in. */
data class SyncState(val account: Account? = null)

/** A signed-in account. */
class Account
