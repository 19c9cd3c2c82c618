// Stand-in for the components library's digital asset links descriptors: here an Android app by its signing fingerprint.
package mozilla.components.service.digitalassetlinks

sealed class AssetDescriptor {
    data class Android(val packageName: String, val sha256CertFingerprint: String) : AssetDescriptor()
}
