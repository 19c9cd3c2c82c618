// Stand-in for the components library's add-on update attempt row, written from the columns and
// fields that UpdateAttemptDao_Impl binds and reads.
package mozilla.components.feature.addons.update.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "update_attempts")
data class UpdateAttemptEntity(
    @PrimaryKey @ColumnInfo(name = "add_on_id") val addOnId: String,
    @ColumnInfo(name = "date") val date: Long,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "error_message") val errorMessage: String?,
    @ColumnInfo(name = "error_trace") val errorTrace: String?,
)
