// Stand-in for the components library's media session concept.
package mozilla.components.concept.engine.mediasession

object MediaSession {
    enum class PlaybackState { UNKNOWN, PLAYING, PAUSED, STOPPED }
}
