/*
 * Maps DbNodeFeaturingState entities to the DB_NODE_FEATURING_STATE table, which has two columns:
 * an id key and an integer state. It creates and drops the table, binds id and state into
 * statement slots 1 and 2, reads them back from cursor offset plus 0 and 1, and copies the SQLite
 * row id into the entity after insert. Unlike DbNodeDao, it does not store the session or hand it
 * to entities.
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
 * DAO for table "DB_NODE_FEATURING_STATE".
*/
public class DbNodeFeaturingStateDao extends AbstractDao<DbNodeFeaturingState, Long> {

    public static final String TABLENAME = "DB_NODE_FEATURING_STATE";

    /**
     * Properties of entity DbNodeFeaturingState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and readEntity; ordinal plus one is the
         * bind slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property State = new Property(1, Integer.class, "state", false, "STATE");
    }


    public DbNodeFeaturingStateDao(DaoConfig config) {
        super(config);
    }
    
    public DbNodeFeaturingStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating the table again does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_NODE_FEATURING_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATE\" INTEGER);"); // 1: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_NODE_FEATURING_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbNodeFeaturingState entity) {
        // Clearing first means a null id or state binds as NULL rather than the previous entity's
        // value; a null id lets SQLite pick the row id on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(2, state);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type; keep
     * both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbNodeFeaturingState entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(2, state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from any position in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbNodeFeaturingState readEntity(Cursor cursor, int offset) {
        // A NULL STATE column comes back as a null Integer, not 0.
        DbNodeFeaturingState entity = new DbNodeFeaturingState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbNodeFeaturingState entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setState(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DbNodeFeaturingState entity, long rowId) {
        // The SQLite row id becomes the entity id, so later updates find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbNodeFeaturingState entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DbNodeFeaturingState entity) {
        // entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
