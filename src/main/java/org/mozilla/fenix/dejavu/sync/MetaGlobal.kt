package org.mozilla.fenix.dejavu.sync

import org.json.JSONObject

/**
 * The engines a meta/global record carries.
 * @param engines the record's engines block
 * @param declined the record's declined engines
 */
internal class MetaGlobal(val engines: JSONObject, val declined: Set<String>)
