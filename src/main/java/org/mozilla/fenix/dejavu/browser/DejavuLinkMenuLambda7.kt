/*
 * Context menu action that lets the user pick a container for the clicked link and opens it there.
 * It reads the current container records from DejavuContainerStorage, splits them into permanent
 * and temporary groups with splitTemporary, and builds a list of LinkOpener.Choice entries. That
 * list goes to opener.showPicker, whose callback passes the chosen ContainerPick, with the session
 * and URL captured here, to openInContainer.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult
import org.mozilla.fenix.R as FenixR
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.splitTemporary

class DejavuLinkMenuLambda7(val opener: LinkOpener) :
    Function2<SessionState, HitResult, Unit> {
    @Override
    override operator fun invoke(session: SessionState, hit: HitResult) {
        val ctx =
            opener.context
        val url =
            if (hit is HitResult.IMAGE_SRC) hit.uri else hit.src
        val records = DejavuContainerStorage.get(ctx).records.value
        // A null records value counts as an empty list, leaving only the two fixed entries in the
        // picker.
        val split = (records ?: emptyList()).splitTemporary()
        val permanent =
            split.first
        val temporary =
            split.second
        // No container, the permanent containers, a new temporary one, then the temporary containers.
        val choices = buildList {
            // The drawable is mutated before tinting so the tint applies to this copy; if the
            // theme lacks colorOnSurfaceVariant a constant color is used, and a missing drawable
            // leaves the icon null.
            add(
                LinkOpener.Choice(
                    ctx.getString(FenixR.string.dejavu_workspace_no_container),
                    AppCompatResources.getDrawable(ctx, FenixR.drawable.dejavu_ic_no_container_24)?.mutate()?.also { it.setTint(MaterialColors.getColorOrNull(ctx, R.attr.colorOnSurfaceVariant) ?: -6381922) },
                    ContainerPick.NoContainer
                )
            )
            for (record in permanent) {
                add(LinkOpener.pickContainerChoice(opener, record))
            }
            add(
                LinkOpener.Choice(
                    ctx.getString(FenixR.string.dejavu_new_temporary_container),
                    AppCompatResources.getDrawable(ctx, FenixR.drawable.dejavu_ic_temporary_container_24)?.mutate()?.also { it.setTint(MaterialColors.getColorOrNull(ctx, R.attr.colorOnSurfaceVariant) ?: -6381922) },
                    ContainerPick.Temporary
                )
            )
            for (record2 in temporary) {
                add(LinkOpener.pickContainerChoice(opener, record2))
            }
        }
        opener.showPicker(
            FenixR.string.dejavu_link_open_in_container,
            choices
        ) { pick ->
            opener.openInContainer(session, url, pick)
        }
    }
}
