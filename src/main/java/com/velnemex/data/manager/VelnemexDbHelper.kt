/*
 * Upgrades an existing SQLite schema step by step inside greenDAO's open helper, which calls
 * onUpgrade with the stored and the new schema version. Each numbered block runs only when its
 * version lies above oldVersion and at or below newVersion, in ascending order, so a jump across
 * several versions replays every step in between. Each step has its own try that swallows
 * android.database.SQLException, so a failed step does not stop the later ones.
 */
package com.velnemex.data.manager

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

import com.velnemex.data.model.database.DaoMaster
import com.velnemex.data.model.database.DbCarouselItemDao
import com.velnemex.data.model.database.DbCashbackBoostDao
import com.velnemex.data.model.database.DbNodeFeaturingStateDao
import com.velnemex.data.model.database.DbSubmissionDao
import com.velnemex.data.model.database.DbTabDao
import com.velnemex.data.model.database.DbTeaserInteractiveDao

import org.greenrobot.greendao.database.Database

/**
 * Opens the "velnemex-db" database through greenDAO, which creates every DAO table on a fresh
 * install. Existing installs go through onUpgrade.
 */
class VelnemexDbHelper(context: Context, factory: SQLiteDatabase.CursorFactory?) : DaoMaster.OpenHelper(context, VELNEMEX_DB, factory) {

    private companion object {
        const val VELNEMEX_DB = "velnemex-db"
    }

    /**
     * Example: oldVersion 10 and newVersion 12 run only the 11 and 12 blocks, while oldVersion 12
     * and newVersion 17 run blocks 13 through 17. The 1 to 2 and 4 to 5 steps have no block, so
     * nothing happens for them.
     */
    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {

        // 1 À 2
        // aucune modif database

        // 2 À 3
        if (oldVersion < 3 && newVersion >= 3) {
            try {
                // ORDER is an SQL keyword, so the column name is quoted.
                db.execSQL("ALTER TABLE DB_NODE ADD COLUMN 'ORDER' INTEGER;")
            } catch (e: android.database.SQLException) { }
        }

        // 3 À 4
        if (oldVersion < 4 && newVersion >= 4) {
            try {
                DbSubmissionDao.createTable(db, true)
            } catch (e: android.database.SQLException) { }
        }

        // 4 À 5
        // 5 À 6
        if (oldVersion < 6 && newVersion >= 6) {
            try {
                db.execSQL("ALTER TABLE DB_OFFER ADD COLUMN 'OVERRIDE_JSON_DATA' TEXT;")
            } catch (e: android.database.SQLException) { }
        }

        // 6 À 7
        if (oldVersion < 7 && newVersion >= 7) {
            try {
                db.execSQL("ALTER TABLE DB_NODE ADD COLUMN 'IS_CLIPPED' INTEGER;")
            } catch (e: android.database.SQLException) { }
        }

        // 7 À 8
        if (oldVersion < 8 && newVersion >= 8) {
            try {
                db.execSQL("ALTER TABLE DB_OFFER ADD COLUMN 'BARCODES' TEXT;")
            } catch (e: android.database.SQLException) { }
        }

        // 8 À 9
        if (oldVersion < 9 && newVersion >= 9) {
            try {
                db.beginTransaction()
                // Dropping and then recreating rebuilds DB_TAB from the current DAO definition and
                // discards its rows; the true flags let the drop tolerate a missing table and let
                // the create skip an existing one.
                DbTabDao.dropTable(db, true)
                DbTabDao.createTable(db, true)
                db.setTransactionSuccessful()
                db.endTransaction()
            } catch (e: android.database.SQLException) {

            }
        }

        // 9 À 10
        if (oldVersion < 10 && newVersion >= 10) {
            try {
                db.execSQL("ALTER TABLE DB_OFFER ADD COLUMN 'IS_ELIGIBLE_TO_MULTI_SUBMIT' INTEGER;")
            } catch (e: android.database.SQLException) { }
        }

        // 10 À 11
        if (oldVersion < 11 && newVersion >= 11) {
            // Installs that started below 9 had DB_TAB rebuilt by the 9 block from the current
            // DAO, so only tables created at version 9 or later are altered here.
            if (oldVersion >= 9) { // la table DB_TAB n'est créée qu'à partir de la migration de la db 9
                try {
                    db.execSQL("ALTER TABLE DB_TAB ADD COLUMN 'HOMEPAGE' INTEGER;")
                    db.execSQL("ALTER TABLE DB_TAB ADD COLUMN 'NAME' TEXT;")
                } catch (e: android.database.SQLException) {}
            }
        }

        // 11 À 12

        if (oldVersion < 12 && newVersion >= 12) {
            try {
                // Création de la table
                DbNodeFeaturingStateDao.createTable(db, true)
            } catch (e: android.database.SQLException) { }
        }

        // 12 À 13

        if (oldVersion < 13 && newVersion >= 13) {
            // Any upgrade from below 13 wipes every greenDAO table and recreates it from the
            // current schema, so the data kept by the earlier blocks is discarded, and the later
            // blocks then run against the fresh tables.
            try {
                DaoMaster.dropAllTables(db, true)
                DaoMaster.createAllTables(db, true)
            } catch (e: android.database.SQLException) { }
        }

        // 13 À 14

        if (oldVersion < 14 && newVersion >= 14) {
            try {
                // Because ifNotExists is set, running this on a database that already has the
                // table does nothing.
                DbCarouselItemDao.createTable(db, true)
            } catch (e: android.database.SQLException) { }
        }

        // 14 À 15

        if (oldVersion < 15 && newVersion >= 15) {
            try {
                db.execSQL("ALTER TABLE DB_SECTION ADD COLUMN 'ORIENTATION' TEXT;")
            } catch (e: android.database.SQLException) {}
        }


        // 15 À 16

        if (oldVersion < 16 && newVersion >= 16) {
            try {
                DbCashbackBoostDao.createTable(db, true)
            } catch (e: android.database.SQLException) { }
        }

        // 16 À 17

        if (oldVersion < 17 && newVersion >= 17) {
            try {
                // Unlike the create-only blocks, this rebuilds the table, so its rows are
                // discarded and its columns follow the current DAO.
                DbTeaserInteractiveDao.dropTable(db, true)
                DbTeaserInteractiveDao.createTable(db, true)
            } catch (e: android.database.SQLException) { }
        }
    }

    // Runs a migration step, ignoring SQL errors
    private fun handle(oldVersion: Int, newVersion: Int, body: () -> Unit) {
        try {
            body()
        } catch (e: SQLException) { }
    }

}
