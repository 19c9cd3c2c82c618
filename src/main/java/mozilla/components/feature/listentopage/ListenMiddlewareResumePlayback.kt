/*
 * Resumes listening by forwarding the request to the middleware's playback controller, suspending
 * until it returns.
 */
package mozilla.components.feature.listentopage

/**
 * Resume playback.
 */
internal suspend fun ListenMiddleware.resumePlayback() {
    playbackController.resume()
}
