package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.SyncedDevice

/** A clients-collection record. */
class ClientRecord(
    val id: String,
    val name: String,
    val type: String?,
    val application: String?,
    val fxaDeviceId: String?,
    val modified: Double?
) {
    /** The device kind for this record; `null` for unknown types and for Zen or Twilight desktops. */
    val deviceKind: SyncedDevice?
        get() {
            // Records with no type never get a device kind.
            val t = type ?: return null
            when (t) {
                "mobile", "tablet" -> return SyncedDevice.PHONE
                "desktop" -> {
                    // The local copy lets the nullable property smart-cast.
                    val app = application
                    // Zen is matched by a case-sensitive prefix, Twilight only exactly.
                    if (app != null && (app.startsWith("Zen") || app == "Twilight")) return null
                    return SyncedDevice.DESKTOP
                }
                else -> return null
            }
        }

    /**
     * Equality covers all six fields, so records differing only in modified are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientRecord) return false
        return id == other.id && name == other.name && type == other.type &&
            application == other.application && fxaDeviceId == other.fxaDeviceId &&
            modified == other.modified
    }

    /**
     * Hashes the same fields as equals, with a null field contributing 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (application?.hashCode() ?: 0)
        result = 31 * result + (fxaDeviceId?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        return result
    }

    /** `true` when this record matches the given local device id by FxA device id or record id. */
    fun isLocal(fxDeviceId: String?): Boolean =
        fxDeviceId != null && (fxaDeviceId == fxDeviceId || id == fxDeviceId)

    override fun toString(): String = "ClientRecord(id=$id, name=$name, type=$type, application=$application, fxaDeviceId=$fxaDeviceId, modified=$modified)"
}
