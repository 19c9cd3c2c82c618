// Stand-in for the application services' places library: the roots of the bookmark tree.
package mozilla.appservices.places

/** The fixed folders at the top of the bookmark tree, by [id]. */
enum class BookmarkRoot(val id: String) {
    Root("root"),
    Menu("menu"),
    Toolbar("toolbar"),
    Unfiled("unfiled"),
    Mobile("mobile"),
}
