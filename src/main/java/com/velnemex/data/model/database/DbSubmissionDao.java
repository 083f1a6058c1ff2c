/*
 * Maps DbSubmission objects to rows of the DB_SUBMISSION table, which has three columns: the id
 * key, the submission time and a JSON text. greenDAO's AbstractDao calls bindValues to write an
 * entity into an insert or update statement, and readKey and readEntity to turn cursor rows back
 * into objects. After an insert, updateKeyAfterInsert writes the new row id back into the entity
 * so later updates and deletes can find the row. createTable must have run before any of these
 * calls. A null field is left unbound, so it is stored as SQL NULL and read back as null.
 */
package com.velnemex.data.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DB_SUBMISSION".
*/
public class DbSubmissionDao extends AbstractDao<DbSubmission, Long> {

    public static final String TABLENAME = "DB_SUBMISSION";

    /**
     * Properties of entity DbSubmission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity, or values land in the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubmittedAt = new Property(1, java.util.Date.class, "submittedAt", false, "SUBMITTED_AT");
        public final static Property JsonData = new Property(2, String.class, "jsonData", false, "JSON_DATA");
    }


    public DbSubmissionDao(DaoConfig config) {
        super(config);
    }
    
    public DbSubmissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite makes it the row id, so an insert
        // that leaves id unbound gets the next free id. SUBMITTED_AT holds Date.getTime() in epoch
        // milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SUBMISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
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
        // The statement is reused from one entity to the next, and null fields are skipped below,
        // so without this call a null field would silently keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date submittedAt = entity.getSubmittedAt();
        if (submittedAt != null) {
            // For example, a Date 1500 ms after the epoch is stored as 1500 and rebuilt by
            // readEntity as new Date(1500).
            stmt.bindLong(2, submittedAt.getTime());
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(3, jsonData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbSubmission entity) {
        // This overload does the same work for the platform SQLiteStatement; the two must bind the
        // same columns at the same indexes.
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
        // offset is the cursor column where this entity's columns start, so the id sits at offset
        // + 0; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbSubmission readEntity(Cursor cursor, int offset) {
        // Reads the columns in Properties order from offset on; with offset 3 the id comes from
        // column 3, the time from column 4 and the JSON from column 5.
        DbSubmission entity = new DbSubmission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // submittedAt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // jsonData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbSubmission entity, int offset) {
        // Overwrites every field of an existing object, the id included, so a NULL column clears
        // the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubmittedAt(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setJsonData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbSubmission entity, long rowId) {
        // rowId is the same value as "_id" because that column is the row id, so it can be stored
        // as the entity's key directly.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbSubmission entity) {
        // A null entity yields a null key here, while hasKey below dereferences its argument and
        // throws NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbSubmission entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on existing DB_SUBMISSION rows.
        return true;
    }

}
