/*
 * Drives HomeActivity through resume and visibility and advances the main looper. It then walks
 * the window's view tree into text and draws the decor view into a bitmap written as a PNG.
 * printView and printNode share one StringBuilder and indent two spaces per level, so Compose
 * semantics nodes appear nested under the view that hosts them.
 */
package org.mozilla.fenix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsNode
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric (see README): launches HomeActivity, lets it settle, prints
 * the view tree with the Compose semantics under each Compose root, and saves a screenshot PNG
 * to the path in -Dscreenshot (target/screen.png by default). Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // Five steps of 200 ms move the main looper's clock on by one second in all. This runs
        // delayed work that a plain idle would leave pending.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
        val root = activity.window.decorView
        val screen = StringBuilder()
        printView(root, 0, screen)
        println("=== Screen of ${activity.javaClass.name} ===\n$screen")

        // Bitmap.createBitmap rejects a zero width or height, so a root that has not been laid out
        // still yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screen.png"))
        // Creates the parent directory, for example target for the default target/screen.png
        // resolved against the working directory.
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun printView(view: View, depth: Int, out: StringBuilder) {
        // getResourceEntryName throws for ids that are not defined in resources, and such views
        // print without a name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Example line at depth 1: two spaces, then TextView #title "Hi" [0,10 200x40], giving the
        // class, id name, text, position and size.
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            .append(id?.let { " #$it" } ?: "").append(text)
            .append(" [${view.left},${view.top} ${view.width}x${view.height}]\n")
        if (view is ViewRootForTest) {
            printNode(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1, out)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printView(view.getChildAt(i), depth + 1, out)
        }
    }

    private fun printNode(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val props = node.config.joinToString(", ") { (key, value) ->
            if (value is AccessibilityAction<*> || value is Function<*> || key.name.startsWith("IndexForKey")) key.name else "${key.name}=$value"
        }
        out.append("  ".repeat(depth)).append("Node #${node.id} ${node.boundsInRoot}")
            .append(if (props.isEmpty()) "" else " $props").append('\n')
        node.children.forEach { printNode(it, depth + 1, out) }
    }
}
