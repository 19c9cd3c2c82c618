package mozilla.components.feature.listentopage

/**
 * Tell the playback controller to resume playing audio.
 */
internal suspend fun ListenMiddleware.resumePlaybackAgain() {
    // This is the same controller call as resumePlayback.
    playbackController.resume()
}
