/*
 * Counts what the account's sync storage already holds so a sync source can be chosen. The storage
 * access comes from the shared token holder. scan reads meta/global first and lists only the
 * collections that record names as engines. The result is kept in cached for later readers.
 */
package org.mozilla.fenix.dejavu.sync

/** Looks at what the account's storage holds, for choosing a sync source. */
class SyncSourceScanner(private val http: SyncHttp) {
    val tokens = SyncTokens()

    /** What the last scan found. */
    @Volatile
    var cached: FoundSyncData? = null

    /**
     * Each call builds a new SyncStorage, so the collection keys are read again. fetch may write a
     * keys record if the server has none.
     */
    suspend fun scan(): FoundSyncData {
        // With nobody signed in this throws a 401 status before any request is sent.
        val storage = SyncStorage(http, tokens.token ?: throw SyncHttpException(401))
        // metaGlobal returns null on a 404, which leaves engines null. Then spaces is null and
        // computers is empty.
        val meta = storage.metaGlobal()
        val engines = meta?.engines
        val spaces = if (engines?.has(SpacesSyncEngine.COLLECTION) == true) {
            // A null newer fetches the whole collection. Deleted records are dropped before any
            // counting.
            val records = storage.fetch(SpacesSyncEngine.COLLECTION, null).first.map(::spacesRecordOf).filter { !it.deleted }
            // The default test accepts every record, so count("space") counts all live records of
            // that kind.
            fun count(kind: String, test: (SpacesRecord) -> Boolean = { true }) = records.count { it.kind == kind && test(it) }
            // Only a Boolean true marks an essential tab. A missing or non-Boolean "essential"
            // value counts the tab as non-essential.
            OwnData(
                count("space"),
                count("tab") { it.isSynced() && it.data?.opt("essential") != true },
                count("tab") { it.data?.opt("essential") == true },
                count("folder"),
                count("tab") { it.isNormalTab },
            )
        } else {
            null
        }
        val computers = if (engines?.has("tabs") == true) {
            // Only clients with a deviceKind are listed, by name.
            storage.fetch("clients", null).first.map(::clientRecordOf).filter { it.deviceKind != null }.map { it.name }
        } else {
            emptyList()
        }
        // cached changes only when a scan completes. A thrown exception leaves the previous result
        // in place.
        return FoundSyncData(spaces, computers).also { cached = it }
    }
}
