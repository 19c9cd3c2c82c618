// Stand-in for the components library's crash database rows, written from the columns and
// constructors that CrashDao_Impl binds and reads.
package mozilla.components.lib.crash.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

enum class CrashType { NATIVE, UNCAUGHT }

@Entity(tableName = "crashes")
class CrashEntity(
    val crashType: CrashType,
    @PrimaryKey val uuid: String,
    @ColumnInfo(name = "runtime_tags") val runtimeTags: Map<String, String>,
    val breadcrumbs: List<String>?,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    val stacktrace: String,
    @ColumnInfo(name = "throwable") val throwableData: ByteArray?,
    val minidumpPath: String?,
    val processVisibility: String?,
    val processType: String?,
    val extrasPath: String?,
    val remoteType: String?,
)

@Entity(tableName = "reports")
data class ReportEntity(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    @ColumnInfo(name = "crash_uuid") val crashUuid: String,
    @ColumnInfo(name = "service_id") val serviceId: String,
    @ColumnInfo(name = "report_id") val reportId: String,
)

class CrashAndReportEntity(
    @Embedded val crash: CrashEntity,
    @Relation(parentColumn = "uuid", entityColumn = "crash_uuid") val reports: List<ReportEntity>,
)
