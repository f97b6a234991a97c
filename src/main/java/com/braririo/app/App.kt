/*
 * Sets up the process-wide database and API globals when the app starts, with one Sentry tracker
 * shared by the migration steps and the API client.
 */
package com.braririo.app

import android.app.Application
import androidx.room.Room
import com.braririo.app.data.api.ApiManagerImpl
import com.braririo.app.data.db.LegacyMigrations
import com.braririo.core.app.commons.CoreApi
import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.db.CoreDatabase
import com.braririo.newApp.commons.trackErrors.sentry.Sentry

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val sentry = Sentry()
        coreDatabase = Room.databaseBuilder(this, CoreDatabase::class.java, CoreDatabase.NAME)
            .addMigrations(*LegacyMigrations(sentry).migrations(CoreDatabase.VERSION))
            .build()
        // Both globals are lateinit, so nothing may read them before this has run.
        coreApi = CoreApi(ApiManagerImpl(sentry).getInstance<CoreApiAuth>())
    }
}
