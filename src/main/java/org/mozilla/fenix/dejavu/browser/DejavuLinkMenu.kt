package org.mozilla.fenix.dejavu.browser

import android.content.Context
import mozilla.components.concept.engine.HitResult
import mozilla.components.feature.contextmenu.ContextMenuCandidate
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.TabAction

/** Whether a long press hit a web link (or a linked image). */
private fun HitResult.isHttpLink(): Boolean =
    (if (this is HitResult.IMAGE_SRC) uri else src).let { it.startsWith("http://") || it.startsWith("https://") }

/**
 * The page's link menu entries: open the link beside its page in a split view (in the one way of
 * splitting that fits the screen, or when more than one fits), in a container, or in another
 * workspace, through [LinkOpener].
 */
internal fun dejavuLinkMenuCandidates(context: Context): List<ContextMenuCandidate> {
    val opener = LinkOpener(context)
    val orientations = DejavuLinkMenuLambda0(context, 0)
    val link = ContextMenuCandidate("dejavu.link", "", { _, hit -> hit.isHttpLink() }, { _, _ -> })
    return listOf(
        ContextMenuCandidate(
            "dejavu.split",
            context.getString(R.string.dejavu_menu_split_view),
            DejavuLinkMenuLambda5(link, orientations),
            DejavuLinkMenuLambda2(opener, orientations),
        ),
        ContextMenuCandidate(
            "dejavu.split.only_way",
            context.getString(R.string.dejavu_menu_split_view),
            DejavuLinkMenuLambda1(link, orientations),
            DejavuLinkMenuLambda2(opener, orientations),
        ),
        ContextMenuCandidate(
            "dejavu.split.top_and_bottom",
            context.getString(TabAction.SPLIT_TOP_AND_BOTTOM.label),
            DejavuLinkMenuLambda3(link, orientations),
            DejavuLinkMenuLambda6(opener),
        ),
        ContextMenuCandidate("dejavu.container", context.getString(R.string.dejavu_link_open_in_container), link.showFor, DejavuLinkMenuLambda7(opener)),
        ContextMenuCandidate("dejavu.workspace", context.getString(R.string.dejavu_link_open_in_workspace), DejavuLinkMenuLambda8(link, opener), DejavuLinkMenuLambda9(opener)),
    )
}
