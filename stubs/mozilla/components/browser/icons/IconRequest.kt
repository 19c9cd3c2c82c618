// Stand-in for the components library's icon request: the page url and the icon resources it names.
package mozilla.components.browser.icons

data class IconRequest(val url: String, val resources: List<Resource> = emptyList()) {
    data class Resource(val url: String, val type: Type) {
        enum class Type { FAVICON }
    }
}
