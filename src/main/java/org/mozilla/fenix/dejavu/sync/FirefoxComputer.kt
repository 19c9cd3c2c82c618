/*
 * Pairs a remote client with its tabs record and builds its display name.
 */
package org.mozilla.fenix.dejavu.sync

class FirefoxComputer(
    val client: ClientRecord,
    val record: TabsRecord,
    val number: Int
) {
    val name: String
        get() {
            // The name tries client name, then record clientName, then application, then
            // "Firefox". Number 2 turns "Laptop" into "Laptop (2)".
            var name = client.name.ifBlank { record.clientName }
            if (name.isBlank()) name = client.application ?: "Firefox"
            if (number > 1) name = StringBuilder(name).append(" (").append(number).append(")").toString()
            return name
        }
}
