// Stand-in for the components library's account observer: told of account events.
package mozilla.components.concept.sync

interface AccountObserver {
    fun onAuthenticated(account: OAuthAccount) = Unit

    fun onLoggedOut() = Unit
}
