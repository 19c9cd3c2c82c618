// Stand-in for the components library's syncable logins storage and its record conversions.
package mozilla.components.service.sync.logins

import android.content.Context
import mozilla.appservices.logins.Login
import mozilla.components.concept.storage.LoginEntry

class SyncableLoginsStorage(val context: Context)

fun LoginEntry.toLoginEntry() =
    mozilla.appservices.logins.LoginEntry(origin, formActionOrigin, httpRealm, username, password)

fun Login.toLogin() =
    mozilla.components.concept.storage.Login(id, origin, formActionOrigin, httpRealm, username, password)
