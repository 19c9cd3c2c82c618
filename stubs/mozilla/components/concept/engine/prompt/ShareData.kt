// Stand-in for the components library's share data: what is shared from the browser.
package mozilla.components.concept.engine.prompt

import android.os.Parcel
import android.os.Parcelable

data class ShareData(val title: String? = null, val text: String? = null, val url: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(source: Parcel) = ShareData(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<ShareData>(size)
    }
}
