package org.mozilla.fenix.dejavu.actions

import java.net.URLEncoder

/** A value of the [ActionContext] that a custom action's url, headers and body name by its [token]. */
enum class ActionVariable(val token: String, val valueIn: (ActionContext) -> String) {
    URL("{url}", ActionContext::url),
    TITLE("{title}", ActionContext::title),
    CONTAINER("{container}", ActionContext::container),
    WORKSPACE("{workspace}", ActionContext::workspace),
    FOLDER_PATH("{folder_path}", ActionContext::folderPath),
    DATE("{date}", ActionContext::date),
}

/** [template] with each variable's token replaced by its value in [context], URL-encoded when [encode]. */
fun fillTokens(template: String, context: ActionContext, encode: Boolean): String =
    ActionVariable.entries.fold(template) { text, variable ->
        val value = variable.valueIn(context)
        text.replace(variable.token, if (encode) URLEncoder.encode(value, "UTF-8") else value)
    }
