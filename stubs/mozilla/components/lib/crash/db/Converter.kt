// Stand-in for the components library's crash database type converter: the JSON serializers that
// CrashDao_Impl uses for the runtime tags and breadcrumbs columns.
package mozilla.components.lib.crash.db

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class Converter {
    val mapSerializer = MapSerializer(String.serializer(), String.serializer())
    val listSerializer = ListSerializer(String.serializer())
}
