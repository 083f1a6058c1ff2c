/*
 * Maps DbCashbackBoost rows, an id and one JSON text column, for greenDAO. Properties gives the
 * column order, and the table methods create and drop the table. bindValues writes by 1-based
 * position and the read methods read by 0-based offset. The JSON is stored and read as opaque
 * text; parsing it is left to the entity.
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
 * DAO for table "DB_CASHBACK_BOOST".
*/
public class DbCashbackBoostDao extends AbstractDao<DbCashbackBoost, Long> {

    public static final String TABLENAME = "DB_CASHBACK_BOOST";

    /**
     * Properties of entity DbCashbackBoost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _id the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JsonData = new Property(1, String.class, "jsonData", false, "JSON_DATA");
    }


    public DbCashbackBoostDao(DaoConfig config) {
        super(config);
    }
    
    public DbCashbackBoostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without ifNotExists a plain CREATE runs, and it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CASHBACK_BOOST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"JSON_DATA\" TEXT);"); // 1: jsonData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_CASHBACK_BOOST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbCashbackBoost entity) {
        // Cleared first, so a null field leaves its position NULL rather than holding the previous
        // entity's value.
        stmt.clearBindings();
 
        // id binds at position 1 and jsonData at position 2, one above their ordinals.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
    }

    /**
     * Twin of the method above for a raw Android statement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbCashbackBoost entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the _id column at this offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbCashbackBoost readEntity(Cursor cursor, int offset) {
        // A NULL JSON column gives an entity whose jsonData is null.
        DbCashbackBoost entity = new DbCashbackBoost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jsonData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbCashbackBoost entity, int offset) {
        // Overwrites both fields of an object the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbCashbackBoost entity, long rowId) {
        // Stores the id SQLite gave on insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbCashbackBoost entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbCashbackBoost entity) {
        // An entity without an id has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this type may be updated in place.
        return true;
    }

}
