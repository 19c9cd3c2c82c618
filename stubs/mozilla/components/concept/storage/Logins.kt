// Stand-in for the components library's login records: a saved login and one about to be saved.
package mozilla.components.concept.storage

data class LoginEntry(
    val origin: String,
    val formActionOrigin: String? = null,
    val httpRealm: String? = null,
    val username: String,
    val password: String,
)

data class Login(
    val guid: String,
    val origin: String,
    val formActionOrigin: String? = null,
    val httpRealm: String? = null,
    val username: String,
    val password: String,
)
