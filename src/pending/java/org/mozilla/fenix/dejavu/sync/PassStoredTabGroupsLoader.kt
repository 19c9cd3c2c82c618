/*
 * Reads every row of stored_tab_groups and pairs each group with its assignment list. One prepared
 * statement is scanned twice. The first pass seeds an ArrayMap with an empty list per group id.
 * The statement is then reset and the map is handed to the DAO's relationship fetch. The second
 * pass builds each StoredTabGroup and takes its assignments from the map by id.
 */
package org.mozilla.fenix.dejavu.sync

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import kotlin.jvm.functions.Function1

import mozilla.components.feature.tabgroups.storage.database.StoredTabGroup
import mozilla.components.feature.tabgroups.storage.database.StoredTabGroupWithAssignments
import mozilla.components.feature.tabgroups.storage.database.TabGroupAssignment
import mozilla.components.feature.tabgroups.storage.database.TabGroupOperationsDao_Impl

// Loads all stored tab groups together with their assignments.
class PassStoredTabGroupsLoader(private val impl: TabGroupOperationsDao_Impl) : Function1<SQLiteConnection, MutableList<StoredTabGroupWithAssignments>> {
    override fun invoke(
        _connection: SQLiteConnection,
    ): MutableList<StoredTabGroupWithAssignments> {
        val _stmt = _connection.prepare("SELECT * FROM stored_tab_groups")
        try {
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfTheme = getColumnIndexOrThrow(_stmt, "theme")
            val _columnIndexOfClosed = getColumnIndexOrThrow(_stmt, "closed")
            val _columnIndexOfLastModified = getColumnIndexOrThrow(_stmt, "lastModified")
            val _collectionStoredTabGroupAssignments = ArrayMap<String, MutableList<TabGroupAssignment>>()
            while (_stmt.step()) {
                val _key = _stmt.getText(_columnIndexOfId)
                // A repeated id keeps its first list rather than getting a fresh one.
                if (!_collectionStoredTabGroupAssignments.containsKey(_key)) {
                    _collectionStoredTabGroupAssignments.put(_key, ArrayList())
                }
            }
            // Rewinds the statement so the second loop reads the same rows again from the start.
            _stmt.reset()
            impl.__fetchRelationshipstoredTabGroupAssignmentsAsmozillaComponentsFeatureTabgroupsStorageDatabaseTabGroupAssignment(_connection, _collectionStoredTabGroupAssignments)
            val _result = mutableListOf<StoredTabGroupWithAssignments>()
            while (_stmt.step()) {
                val _item: StoredTabGroupWithAssignments
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpTheme: String
                _tmpTheme = _stmt.getText(_columnIndexOfTheme)
                val _tmpClosed: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfClosed).toInt()
                // The flag is read as an integer, and any nonzero value, such as 1, means closed.
                _tmpClosed = _tmp != 0
                val _tmpLastModified: Long
                _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                // getValue would throw on an absent key, but the first pass put every row's id
                // into the map.
                _item =
                    StoredTabGroupWithAssignments(
                        storedTabGroup =
                            StoredTabGroup(
                                id = _tmpId,
                                title = _tmpTitle,
                                theme = _tmpTheme,
                                closed = _tmpClosed,
                                lastModified = _tmpLastModified,
                            ),
                        assignments =
                            _collectionStoredTabGroupAssignments.getValue(
                                _stmt.getText(_columnIndexOfId),
                            ),
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when a lookup or the fetch throws, so the statement is always closed.
            _stmt.close()
        }
    }
}
