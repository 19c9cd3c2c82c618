package org.mozilla.fenix.components

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.Room
import kotlinx.coroutines.flow.map
import mozilla.components.feature.tab.collections.TabCollection
import mozilla.components.feature.tab.collections.db.TabCollectionDatabase
import mozilla.components.feature.tab.collections.db.TabCollectionWithTabs

/** The user's tab collections, kept in the tab collection database. */
class TabCollectionStorage(context: Context) {
    internal val database by lazy {
        Room.databaseBuilder(context.applicationContext, TabCollectionDatabase::class.java, "tab_collections").build()
    }

    /** The collections last seen, for readers that can't wait for the database. */
    var cachedTabCollections: List<TabCollection> = emptyList()

    /** The collections, newest first, as they change. */
    fun getCollections(): LiveData<List<TabCollection>> =
        database.tabCollectionDao().getTabCollections().map { rows -> rows.map(::StoredCollection) }.asLiveData()

    private class StoredCollection(row: TabCollectionWithTabs) : TabCollection {
        override val id: Long = row.collection.id ?: 0L
        override val title: String = row.collection.title
    }
}
