// Stand-in for the components library's add-on (as the add-ons manager lists it).
package mozilla.components.feature.addons

/** An add-on, known by its [id]; [downloadUrl] is where it was installed from, when known. */
data class Addon(val id: String, val downloadUrl: String = "")
