// Stand-in for the experiments SDK's resource references: a string that is a resource or plain text, and
// an app resource with its name.
package org.mozilla.experiments.nimbus

import android.content.Context
import android.graphics.drawable.Drawable

class StringHolder(private val resId: Int?, private val text: String? = null) {
    fun toString(context: Context): String = resId?.let { context.getString(it) } ?: text.orEmpty()
}

interface Res<T> {
    val resourceName: String

    companion object {
        fun string(resId: Int) = StringHolder(resId)

        fun drawable(context: Context, resId: Int): Res<Drawable> = DrawableRes(context, resId)
    }
}

class DrawableRes(private val context: Context, private val resId: Int) : Res<Drawable> {
    override val resourceName: String get() = context.resources.getResourceEntryName(resId)
}
