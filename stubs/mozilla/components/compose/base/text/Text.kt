// Stand-in for the components library's compose text holder: a text given as a string resource.
package mozilla.components.compose.base.text

import androidx.annotation.StringRes

sealed class Text {
    data class Resource(@StringRes val id: Int) : Text()
}
