/*
 * Maps DbTab objects to rows of DB_TAB, which has columns for the id key, a JSON text, an order
 * number, a homepage flag and a name. AbstractDao calls bindValues to write an entity into a
 * statement and readKey and readEntity to build objects from cursor rows. Each entity this DAO
 * loads or inserts is handed the DaoSession through attachEntity. That lets DbTab load its
 * DbSection list lazily and delete, refresh or update itself. Null fields are stored as SQL NULL
 * and read back as null.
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
 * DAO for table "DB_TAB".
*/
public class DbTabDao extends AbstractDao<DbTab, Long> {

    public static final String TABLENAME = "DB_TAB";

    /**
     * Properties of entity DbTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 4 must match the column order in createTable and the cursor offsets in
         * both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JsonData = new Property(1, String.class, "jsonData", false, "JSON_DATA");
        public final static Property Order = new Property(2, Integer.class, "order", false, "ORDER");
        public final static Property Homepage = new Property(3, Boolean.class, "homepage", false, "HOMEPAGE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }

    /**
     * This field is set only by the two-argument constructor. With the one-argument constructor it
     * stays null, and every attached DbTab then throws DaoException from getDbSectionList, delete,
     * refresh and update.
     */
    private DaoSession daoSession;


    public DbTabDao(DaoConfig config) {
        super(config);
    }
    
    public DbTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER is an SQL keyword, so every column name is double-quoted. HOMEPAGE is an INTEGER
        // holding 1 or 0, because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_TAB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"JSON_DATA\" TEXT," + // 1: jsonData
                "\"ORDER\" INTEGER," + // 2: order
                "\"HOMEPAGE\" INTEGER," + // 3: homepage
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbTab entity) {
        // Clears values left from the previous entity; without it, a null field skipped below
        // would keep the old binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            // The Integer is widened to long; for example, order 2 is stored as 2.
            stmt.bindLong(3, order);
        }
 
        Boolean homepage = entity.getHomepage();
        if (homepage != null) {
            // true is stored as 1 and false as 0; a null flag stays unbound and becomes NULL,
            // which reads back as null rather than false.
            stmt.bindLong(4, homepage ? 1L: 0L);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbTab entity) {
        // This overload does the same work for the platform SQLiteStatement; keep the indexes in
        // step with the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Boolean homepage = entity.getHomepage();
        if (homepage != null) {
            stmt.bindLong(4, homepage ? 1L: 0L);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void attachEntity(DbTab entity) {
        // After the base class has done its attach work, the entity gets the session, or null if
        // this DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is read at offset + 0; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbTab readEntity(Cursor cursor, int offset) {
        // homepage is read as a short and compared with 0, so a stored 1 gives true, 0 gives false
        // and any other nonzero value also gives true.
        DbTab entity = new DbTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jsonData
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // homepage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbTab entity, int offset) {
        // Overwrites every field of an existing object in place, using the same conversions as the
        // method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHomepage(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbTab entity, long rowId) {
        // rowId equals "_id" here, because that INTEGER PRIMARY KEY column is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbTab entity) {
        // A null entity yields a null key, while hasKey dereferences its argument and throws on
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbTab entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on existing DB_TAB rows.
        return true;
    }

}
