/*
 * Checks the legacy migration steps on files laid out as version 2 of the app left them, written
 * with plain SQLiteDatabase before Room first opens them. One test lets the app's coreDatabase
 * upgrade such a file and reads menu_page back. The other builds its own Room database with a
 * recording CoreCrash on a file without menu_page, then checks that the failure is recorded and
 * that the file stays at version 2.
 */
package com.braririo.app.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.db.CoreDatabase
import com.braririo.core.newApp.common.trackErrors.crash.CoreCrash
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LegacyMigrationsTest {

    /**
     * The path Room uses for CoreDatabase.NAME, so Room opens the file written here.
     */
    private val databaseFile: File =
        RuntimeEnvironment.getApplication().getDatabasePath(CoreDatabase.NAME)

    /** A database as version 2 of the app left it. */
    private fun createVersion2Database(withMenuPage: Boolean) {
        // openOrCreateDatabase does not create missing folders.
        databaseFile.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(databaseFile, null).use { db ->
            db.execSQL("CREATE TABLE `auth_token` (`token` TEXT NOT NULL, `expiresIn` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            if (withMenuPage) {
                db.execSQL("CREATE TABLE menu_page (slug TEXT, language TEXT, options TEXT)")
                listOf("informacion-general" to "es", "informazioni-generali" to "it", "informacao-geral" to "pt", "general-information" to "en")
                    .forEach { (slug, language) ->
                        db.execSQL("INSERT INTO menu_page VALUES (?, ?, '[]')", arrayOf(slug, language))
                    }
            }
            // Sets user_version, which Room compares with CoreDatabase.VERSION: going from 2 to 6
            // it runs four steps, 2→3 up to 5→6.
            db.version = 2
        }
    }

    private fun options(language: String): String =
        coreDatabase.openHelper.readableDatabase.query("SELECT options FROM menu_page WHERE language = ?", arrayOf(language))
            .use { it.moveToFirst(); it.getString(0) }

    @Test
    fun upgradeRewritesTheMenusOfVersion2() {
        createVersion2Database(withMenuPage = true)

        // This first open is what runs the upgrade.
        assertEquals(6, coreDatabase.openHelper.writableDatabase.version)

        // Gson reads a JSON array as a List of Maps.
        val es = Gson().fromJson(options("es"), List::class.java)
        assertEquals(9, es.size)
        val neighbourhoods = es.map { it as Map<*, *> }.single { it["id"] == "1468" }
        assertEquals(9, (neighbourhoods["options"] as List<*>).size)
        // Matched as raw text, so the spacing after the colon must match what the step writes.
        assertTrue(options("it").contains("\"slug\": \"quartieri-zone\""))
        assertTrue(options("pt").contains("\"slug\": \"bairros-e-zonas\""))
        assertEquals("[]", options("en"))
    }

    @Test
    fun failedStepIsRecordedAndRolledBack() {
        createVersion2Database(withMenuPage = false)
        val recorded = mutableListOf<Throwable>()
        val crash = object : CoreCrash {
            override fun recordException(throwable: Throwable) {
                recorded += throwable
            }
        }
        // Built here, not through coreDatabase, so the recording CoreCrash receives the step's
        // exception.
        val database = Room.databaseBuilder(
            RuntimeEnvironment.getApplication(), CoreDatabase::class.java, CoreDatabase.NAME
        ).addMigrations(*LegacyMigrations(crash).migrations(CoreDatabase.VERSION)).build()

        try {
            database.openHelper.writableDatabase
            fail("the upgrade should fail without menu_page")
        } catch (e: Exception) {
            // Room's helper tries to open the file twice before it gives up.
            assertSame(e, recorded.last())
        }
        database.close()
        // Read outside Room, so no upgrade runs again; version 2 shows that the failed upgrade was
        // rolled back.
        SQLiteDatabase.openDatabase(databaseFile.path, null, SQLiteDatabase.OPEN_READONLY).use {
            assertEquals(2, it.version)
        }
    }
}
