package com.braririo.app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.braririo.core.newApp.common.trackErrors.crash.CoreCrash

/**
 * Builds the database's migrations one version step at a time.
 */
abstract class CustomMigrations(private val crash: CoreCrash) {

    abstract fun buildLegacyMigration(dbVersion: Int): Migration

    /**
     * One step for every version from 1 up to dbVersion. A step that throws is recorded and thrown
     * on, so Room rolls it back.
     */
    fun migrations(dbVersion: Int): Array<Migration> = (1 until dbVersion).map { version ->
        val migration = buildLegacyMigration(version)
        object : Migration(migration.startVersion, migration.endVersion) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    migration.migrate(db)
                } catch (e: Exception) {
                    crash.recordException(e)
                    throw e
                }
            }
        }
    }.toTypedArray()
}
