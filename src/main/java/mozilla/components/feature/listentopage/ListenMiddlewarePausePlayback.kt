/*
 * Pauses listening by forwarding the request to the middleware's playback controller, which it
 * suspends on.
 */
package mozilla.components.feature.listentopage

/**
 * Pause playback.
 */
internal suspend fun ListenMiddleware.pausePlayback() {
    playbackController.pause()
}
