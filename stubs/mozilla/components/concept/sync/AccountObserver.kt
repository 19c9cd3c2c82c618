// Stand-in for the components library's account observer: told of account events; the stand-in
// account service signs nobody in, so no event ever comes.
package mozilla.components.concept.sync

interface AccountObserver {
    fun onLoggedOut() = Unit
}
