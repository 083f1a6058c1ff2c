/*
 * Lazily opens one writable SQLite database with write-ahead logging. It wraps that database in a
 * single DaoMaster and DaoSession, both kept in static fields, and lets subclasses run
 * transactions on the shared handle. The database handle is set only inside getDaoMaster, so
 * getDaoMaster or getDaoSession must run before any transaction method is called.
 */
package com.velnemex.data.service.local.database.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnemex.data.manager.VelnemexDbHelper;
import com.velnemex.data.model.database.DaoMaster;
import com.velnemex.data.model.database.DaoSession;

import org.koin.java.KoinJavaComponent;

public abstract class DatabaseStore {

    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    protected static SQLiteDatabase mDatabase;

    /**
     * Synchronized on the class so that the first callers open the helper only once; every later
     * call returns the cached master.
     */
    protected static synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            final Context context = KoinJavaComponent.<Context>get(Context.class);
            VelnemexDbHelper mDbHelper = new VelnemexDbHelper(context, null);
            mDatabase = mDbHelper.getWritableDatabase();
            mDatabase.enableWriteAheadLogging();
            mDaoMaster = new DaoMaster(mDatabase);
        }
        return mDaoMaster;
    }

    public static DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public void startTransaction() {
        // A non-exclusive begin lets readers keep reading while this write transaction is open
        // under write-ahead logging.
        mDatabase.beginTransactionNonExclusive();
    }

    public void finishTransaction() {
        if (mDatabase.inTransaction()) {
            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();
            // Clearing the session after the commit drops its cached entities, so later reads load
            // fresh rows from the database.
            mDaoSession.clear();
        }
    }

    public void rollback() {
        if (mDatabase.inTransaction()) {
            // Ending without marking the transaction successful discards its changes.
            mDatabase.endTransaction();
            mDaoSession.clear();
        }
    }
}
