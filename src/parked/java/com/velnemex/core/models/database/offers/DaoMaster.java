/*
 * greenDAO schema entry point at version 13 for nine entity tables, two of whose DAOs come from
 * the geofences and submissions packages. The constructor registers each DAO class, so its config
 * goes into daoConfigMap, and every session is built from that map. OpenHelper creates the tables
 * when the database file is first created, and DevOpenHelper handles a version change by wiping
 * and recreating them, which loses stored rows. A new entity needs matching lines in
 * createAllTables, dropAllTables, the constructor and DaoSession.
 */
package com.velnemex.core.models.database.offers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velnemex.core.models.database.geofences.DbVelnemexGeofenceDao;
import com.velnemex.core.models.database.submissions.DbSubmissionDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 13): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; when it is higher than the version stored in an existing database
     * file, onUpgrade runs on the next open.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if that table already exists, so callers
        // pass true when tables may be present.
        DbTabDao.createTable(db, ifNotExists);
        DbNodeFeaturingStateDao.createTable(db, ifNotExists);
        DbNodeDao.createTable(db, ifNotExists);
        DbOfferDao.createTable(db, ifNotExists);
        DbSectionDao.createTable(db, ifNotExists);
        DbSectionNodeDao.createTable(db, ifNotExists);
        DbTeaserInteractiveDao.createTable(db, ifNotExists);
        DbVelnemexGeofenceDao.createTable(db, ifNotExists);
        DbSubmissionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DbTabDao.dropTable(db, ifExists);
        DbNodeFeaturingStateDao.dropTable(db, ifExists);
        DbNodeDao.dropTable(db, ifExists);
        DbOfferDao.dropTable(db, ifExists);
        DbSectionDao.dropTable(db, ifExists);
        DbSectionNodeDao.dropTable(db, ifExists);
        DbTeaserInteractiveDao.dropTable(db, ifExists);
        DbVelnemexGeofenceDao.dropTable(db, ifExists);
        DbSubmissionDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is acceptable here because onCreate runs only for a new database file,
            // where no tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drops succeed even when a table is missing; onCreate then
            // rebuilds every table at the new version, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a session on a database whose tables are dropped and recreated on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and in doing so runs onCreate or onUpgrade as
        // needed, before any DAO is used.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database adapter, so both constructors share
        // one setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DbTabDao.class);
        registerDaoClass(DbNodeFeaturingStateDao.class);
        registerDaoClass(DbNodeDao.class);
        registerDaoClass(DbOfferDao.class);
        registerDaoClass(DbSectionDao.class);
        registerDaoClass(DbSectionNodeDao.class);
        registerDaoClass(DbTeaserInteractiveDao.class);
        registerDaoClass(DbVelnemexGeofenceDao.class);
        registerDaoClass(DbSubmissionDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading the same row twice in one session
        // yields the same object until the cache is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
