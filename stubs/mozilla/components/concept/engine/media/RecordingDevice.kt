// Stand-in for the components library's recording device: a camera or microphone a page uses.
package mozilla.components.concept.engine.media

data class RecordingDevice(val type: Type) {
    enum class Type { CAMERA, MICROPHONE }
}
