// Stand-in for the engine binding's conversion of the engine's address to the stored address.
package mozilla.components.browser.engine.gecko.ext

import mozilla.components.concept.storage.Address
import org.mozilla.geckoview.Autocomplete

/** An address the engine has not stored yet has no guid; it converts with an empty one. */
fun Autocomplete.Address.toAddress() = Address(guid ?: "", name, streetAddress, postalCode, country, tel, email)
