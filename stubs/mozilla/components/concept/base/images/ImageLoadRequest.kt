// Stand-in for the components library's image request: which tab's picture, at what size.
package mozilla.components.concept.base.images

data class ImageLoadRequest(val id: String, val size: Int, val isPrivate: Boolean)
