/*
 * Maps DbSubmission to the DB_SUBMISSION table for greenDAO. Properties lists the three columns
 * with their ordinals, createTable and dropTable issue the DDL, the bindValues pair writes an
 * entity into a statement, and the readEntity pair and readKey build values from a cursor. Column
 * positions must agree across all of these: id, submittedAt and jsonData are ordinals 0, 1 and 2,
 * bind indices 1, 2 and 3, and cursor offsets offset+0 to offset+2.
 */
package com.velnemex.core.models.database.submissions;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnemex.core.models.database.geofences.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DbSubmissionDao extends AbstractDao<DbSubmission, Long> {
    
    public static final String TABLENAME = "DB_SUBMISSION";
    
    public static class Properties {
        /**
         * Property ordinals are the column positions that readEntity adds to the cursor offset;
         * _id is the primary key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property SubmittedAt = new Property(1, java.util.Date.class, "submittedAt", false, "SUBMITTED_AT");
        public static final Property JsonData = new Property(2, String.class, "jsonData", false, "JSON_DATA");
    }
    
    
    public DbSubmissionDao(DaoConfig config) {
        super(config);
    }
    
    public DbSubmissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets the call be repeated on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SUBMISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBMITTED_AT\" INTEGER," + // 1: submittedAt
                "\"JSON_DATA\" TEXT);"); // 2: jsonData
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_SUBMISSION\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbSubmission entity) {
        // Clearing first matters because a null field is skipped rather than bound, and a
        // parameter left unbound reads as NULL in SQLite.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date submittedAt = entity.getSubmittedAt();
        if (submittedAt != null) {
            // Dates are stored as epoch milliseconds from getTime and rebuilt with new Date(long)
            // when read.
            stmt.bindLong(2, submittedAt.getTime());
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(3, jsonData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbSubmission entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date submittedAt = entity.getSubmittedAt();
        if (submittedAt != null) {
            stmt.bindLong(2, submittedAt.getTime());
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(3, jsonData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbSubmission readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL id, time or JSON becomes null rather
        // than a default value.
        DbSubmission entity = new DbSubmission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // submittedAt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // jsonData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbSubmission entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubmittedAt(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setJsonData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DbSubmission entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity; since _id is an INTEGER
        // PRIMARY KEY, it is the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbSubmission entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DbSubmission entity) {
        // False for a null id, which is the case before the first insert assigns one through
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
