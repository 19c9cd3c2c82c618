// Stand-in for application services' logins store: the called members, over logins kept in memory.
package mozilla.appservices.logins

data class LoginEntry(
    val origin: String,
    val formActionOrigin: String?,
    val httpRealm: String?,
    val username: String,
    val password: String,
)

data class Login(
    val id: String,
    val origin: String,
    val formActionOrigin: String?,
    val httpRealm: String?,
    val username: String,
    val password: String,
)

class DatabaseLoginsStorage(val path: String) {
    private val logins = mutableMapOf<String, Login>()

    /** The saved login that [entry] would update: same site, form or realm, and username. */
    @Synchronized
    fun findLoginToUpdate(entry: LoginEntry): Login? = logins.values.firstOrNull {
        it.origin == entry.origin && it.formActionOrigin == entry.formActionOrigin &&
            it.httpRealm == entry.httpRealm && it.username == entry.username
    }

    /** Deletes the login [id]; false when there was none. */
    @Synchronized
    fun delete(id: String): Boolean = logins.remove(id) != null
}
