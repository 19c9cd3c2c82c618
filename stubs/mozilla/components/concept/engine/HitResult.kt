// Stand-in for the components library's hit result: what a long press on a page hit.
package mozilla.components.concept.engine

sealed class HitResult(open val src: String) {
    /** Anything else, e.g. a link ([src] is its address). */
    data class UNKNOWN(override val src: String) : HitResult(src)
    /** A linked image: [uri] is the link, [src] the image. */
    data class IMAGE_SRC(override val src: String, val uri: String) : HitResult(src)
}
