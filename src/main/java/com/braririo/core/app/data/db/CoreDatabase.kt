package com.braririo.core.app.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.newModules.auth.data.db.NewCoreAuthTokenDao

/**
 * Databases left by earlier versions of the app also hold menu_page, which no entity declares.
 */
@Database(entities = [CoreAuthTokenModel::class], version = CoreDatabase.VERSION, exportSchema = false)
abstract class CoreDatabase : RoomDatabase() {

    abstract val authTokenDao: NewCoreAuthTokenDao

    companion object {
        const val NAME = "core_database"
        const val VERSION = 6
    }
}
