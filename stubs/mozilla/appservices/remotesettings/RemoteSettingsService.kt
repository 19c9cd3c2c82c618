// Stand-in for the application services' remote settings service: the collections that the app keeps
// under its storage directory. It talks to no server.
package mozilla.appservices.remotesettings

class RemoteSettingsService(val storageDir: String)
