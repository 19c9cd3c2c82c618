// Stand-in for the components library's add-on update attempt DAO: the methods that
// UpdateAttemptDao_Impl implements.
package mozilla.components.feature.addons.update.db

import androidx.room.Dao

@Dao
interface UpdateAttemptDao {
    fun insertOrUpdate(updateAttempt: UpdateAttemptEntity): Long

    fun getUpdateAttemptFor(addonId: String): UpdateAttemptEntity?

    fun deleteUpdateAttempt(addonId: String)
}
