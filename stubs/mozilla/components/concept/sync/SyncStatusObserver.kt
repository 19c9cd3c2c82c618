// Stand-in for the components library's sync status observer: told when the account's own sync
// goes idle; the stand-in account service never syncs.
package mozilla.components.concept.sync

interface SyncStatusObserver {
    fun onIdle()
}
