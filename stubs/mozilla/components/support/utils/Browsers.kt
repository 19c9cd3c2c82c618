// Stand-in for the components library's browser and clipboard utilities.
package mozilla.components.support.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PersistableBundle
import mozilla.components.support.ktx.kotlin.isUrl

object Browsers {
    /** A web address that any browser can open, to ask the system which browser it would use. */
    val SAMPLE_BROWSER_URI: Uri = Uri.parse("http://www.example.com")

    /** Whether the system opens web addresses with this app. */
    fun isDefaultBrowser(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, SAMPLE_BROWSER_URI).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }
}

class ClipboardHandler(context: Context) {
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** The clipboard's first text, or null; setting it copies plain text. */
    var text: String?
        get() = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        set(value) = clipboard.setPrimaryClip(ClipData.newPlainText("Text", value))

    /** Copies [value], marked as sensitive so that the system does not show it. */
    fun setSensitiveText(value: String) {
        clipboard.setPrimaryClip(
            ClipData.newPlainText("Text", value).apply {
                description.extras = PersistableBundle().apply { putBoolean("android.content.extra.IS_SENSITIVE", true) }
            },
        )
    }

    fun containsText(): Boolean = !text.isNullOrEmpty()

    fun containsURL(): Boolean = extractURL() != null

    /** The clipboard's text when it is an address. */
    fun extractURL(): String? = text?.trim()?.takeIf { it.isUrl() }
}

object CertificateUtils {
    /** The organisation (O=) in a distinguished name such as "CN=x, O=Org, C=US". */
    fun distinguishedNameOrganization(name: String?): String? = name
        ?.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
        ?.map { it.trim() }
        ?.firstOrNull { it.startsWith("O=") }
        ?.removePrefix("O=")?.trim('"')
}
