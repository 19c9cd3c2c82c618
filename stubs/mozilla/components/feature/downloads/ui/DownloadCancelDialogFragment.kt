// Stand-in for the components library's dialog that asks whether to cancel downloads (for example
// when private tabs close), configured through its arguments.
package mozilla.components.feature.downloads.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment

class DownloadCancelDialogFragment : DialogFragment() {
    /** The arguments, or an empty bundle when none were given. */
    val safeArguments: Bundle get() = arguments ?: Bundle()

    /** The texts of the prompt, as string resources. */
    class PromptText(val text: Int) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(text)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PromptText> {
                override fun createFromParcel(source: Parcel) = PromptText(source.readInt())
                override fun newArray(size: Int) = arrayOfNulls<PromptText>(size)
            }
        }
    }

    /** How the prompt looks. */
    class PromptStyling(val style: Int) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(style)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PromptStyling> {
                override fun createFromParcel(source: Parcel) = PromptStyling(source.readInt())
                override fun newArray(size: Int) = arrayOfNulls<PromptStyling>(size)
            }
        }
    }
}
