/*
 * Reads and stores the auth token; inserting replaces a row with the same id, so tokens saved with
 * the default id 0 overwrite each other.
 */
package com.braririo.core.newModules.auth.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel

@Dao
interface NewCoreAuthTokenDao {

    @Query("SELECT * FROM auth_token LIMIT 1")
    suspend fun getAuthTokenSuspend(): CoreAuthTokenModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertToken(token: CoreAuthTokenModel)
}
