// Stand-in for the components library's account manager: a plain stand-in for the sign-in account
// service that signs nobody in and talks to no server, so that the app's code that holds it runs.
package mozilla.components.service.fxa.manager

import android.content.Context

class FxaAccountManager(val context: Context)
