package org.mozilla.fenix.dejavu.sync

import kotlin.jvm.functions.Function2

import org.mozilla.fenix.dejavu.workspaces.Workspace

// Replaces [workspace]'s id with [to], leaving any other value as it is.
internal class PassWorkspaceIdRemap(private val workspace: Workspace, private val to: String) : Function2<String, String, String> {
    /**
     * The key is ignored. The workspace's id is read on every call.
     */
    override fun invoke(key: String, v: String) = if (v == workspace.id) to else v
}
