package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.app.AlertDialog
import mozilla.components.browser.state.state.SessionState
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.containers.getDrawable
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components

/**
 * Opens a link from a page's context menu beside its tab in a split view, in a container, or in
 * another workspace, and shows the pickers for those.
 */
class LinkOpener(val context: Context) {

    /** A picker entry: its [label] and [icon], and the [value] handed on when it is picked. */
    class Choice<out T>(val label: String, val icon: Drawable?, val value: T)

    private val store get() = context.components.core.store
    private val addTab get() = context.components.useCases.tabsUseCases.addTab
    private val repository get() = WorkspaceRepository.get(context)

    /** Opens [url] in a new tab of [session]'s workspace and container, split with it along [orientation]. */
    fun openInSplitView(session: SessionState, url: String, orientation: SplitOrientation) {
        val id = addTab(url, selectTab = false, contextId = session.contextId, private = session.content.private)
        repository.assignTab(id, repository.state.value.workspaceOf(session.id))
        repository.createSplit(session.id, id, orientation)
        SplitScreen.shown = ShownSplit(session.id, id, orientation, 0.5f)
    }

    /** Opens [url] in a new tab of [session]'s workspace, in the container [pick]. */
    fun openInContainer(session: SessionState, url: String, pick: ContainerPick) {
        val contextId = when (pick) {
            is ContainerPick.Container -> pick.contextId
            ContainerPick.NoContainer -> null
            ContainerPick.Temporary -> TemporaryContainers.create(store, DejavuContainerStorage.get(context))
        }
        val id = addTab(url, selectTab = false, contextId = contextId)
        repository.assignTab(id, repository.state.value.workspaceOf(session.id))
    }

    /** Opens [url] in a new tab of [workspace], in the workspace's container. */
    fun openInWorkspace(url: String, workspace: Workspace) {
        val id = addTab(url, selectTab = false, contextId = workspace.containerId)
        repository.assignTab(id, workspace.id)
    }

    /** Shows a list of [choices] under [title]; the picked one's value goes to [onPick]. */
    fun <T> showPicker(@StringRes title: Int, choices: List<Choice<T>>, onPick: (T) -> Unit) {
        val adapter = object : ArrayAdapter<Choice<T>>(context, android.R.layout.select_dialog_item, android.R.id.text1, choices) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    text = choices[position].label
                    setCompoundDrawablesRelativeWithIntrinsicBounds(choices[position].icon, null, null, null)
                    compoundDrawablePadding = (16 * resources.displayMetrics.density).toInt()
                }
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setAdapter(adapter) { _, which -> onPick(choices[which].value) }
            .show()
    }

    companion object {
        /** The workspaces other than [session]'s that a link can be opened in. */
        fun otherWorkspaces(session: SessionState): List<Workspace> {
            val state = WorkspaceRepository.instance?.state?.value ?: return emptyList()
            val own = state.workspaceOf(session.id)
            return state.workspaces.filter { it.id != own }
        }

        /** The picker entry for [record]: its name and icon in its colour. */
        fun pickContainerChoice(opener: LinkOpener, record: ContainerRecord): Choice<ContainerPick> = Choice(
            record.name,
            AppCompatResources.getDrawable(opener.context, record.icon.getDrawable())?.mutate()?.also { it.setTint(record.color.argb) },
            ContainerPick.Container(record.contextId),
        )
    }
}
