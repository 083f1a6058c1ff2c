/*
 * Maps DbOffer objects to rows of the DB_OFFER SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id held in the _id column. On writes the base DAO calls bindValues to copy fields
 * into statement parameters. On reads it calls readEntity with a cursor and the offset of the
 * entity's first column. After an insert it calls updateKeyAfterInsert so the object carries its
 * new row id. Column order is shared by Properties, createTable, bindValues and readEntity, so
 * changing one without the others shifts values into the wrong columns.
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
 * DAO for table "DB_OFFER".
*/
public class DbOfferDao extends AbstractDao<DbOffer, Long> {

    public static final String TABLENAME = "DB_OFFER";

    /**
     * Properties of entity DbOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and in readEntity's offset
         * arithmetic, and each bind position is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fingerprint = new Property(1, String.class, "fingerprint", false, "FINGERPRINT");
        public final static Property JsonData = new Property(2, String.class, "jsonData", false, "JSON_DATA");
        public final static Property OverrideJsonData = new Property(3, String.class, "overrideJsonData", false, "OVERRIDE_JSON_DATA");
        public final static Property Barcodes = new Property(4, String.class, "barcodes", false, "BARCODES");
        /**
         * Declared as Boolean but kept in an INTEGER column as 1 or 0, since SQLite has no boolean
         * column type.
         */
        public final static Property IsEligibleToMultiSubmit = new Property(5, Boolean.class, "isEligibleToMultiSubmit", false, "IS_ELIGIBLE_TO_MULTI_SUBMIT");
    }

    /**
     * Kept only so attachEntity can hand it to each loaded or saved DbOffer; it stays null when
     * the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public DbOfferDao(DaoConfig config) {
        super(config);
    }
    
    public DbOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, and _id declared INTEGER PRIMARY KEY becomes SQLite's
        // alias for the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FINGERPRINT\" TEXT," + // 1: fingerprint
                "\"JSON_DATA\" TEXT," + // 2: jsonData
                "\"OVERRIDE_JSON_DATA\" TEXT," + // 3: overrideJsonData
                "\"BARCODES\" TEXT," + // 4: barcodes
                "\"IS_ELIGIBLE_TO_MULTI_SUBMIT\" INTEGER);"); // 5: isEligibleToMultiSubmit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbOffer entity) {
        // The statement is reused between entities, so old bindings are cleared first. A field
        // left null below then stays unbound and is stored as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite picks a new rowid.
            stmt.bindLong(1, id);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(2, fingerprint);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(3, jsonData);
        }
 
        String overrideJsonData = entity.getOverrideJsonData();
        if (overrideJsonData != null) {
            stmt.bindString(4, overrideJsonData);
        }
 
        String barcodes = entity.getBarcodes();
        if (barcodes != null) {
            stmt.bindString(5, barcodes);
        }
 
        Boolean isEligibleToMultiSubmit = entity.getIsEligibleToMultiSubmit();
        if (isEligibleToMultiSubmit != null) {
            // true is stored as 1 and false as 0; a null Boolean stays NULL, so the column holds
            // three states.
            stmt.bindLong(6, isEligibleToMultiSubmit ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbOffer entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path;
        // the two must bind the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(2, fingerprint);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(3, jsonData);
        }
 
        String overrideJsonData = entity.getOverrideJsonData();
        if (overrideJsonData != null) {
            stmt.bindString(4, overrideJsonData);
        }
 
        String barcodes = entity.getBarcodes();
        if (barcodes != null) {
            stmt.bindString(5, barcodes);
        }
 
        Boolean isEligibleToMultiSubmit = entity.getIsEligibleToMultiSubmit();
        if (isEligibleToMultiSubmit != null) {
            stmt.bindLong(6, isEligibleToMultiSubmit ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(DbOffer entity) {
        super.attachEntity(entity);
        // Gives the entity the session held by this DAO, which is null if the one-argument
        // constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the same code works when the entity's columns
        // start partway through a joined row; with offset 3 the id comes from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbOffer readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, and each column index is offset plus the
        // Property ordinal.
        DbOffer entity = new DbOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fingerprint
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jsonData
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // overrideJsonData
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcodes
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isEligibleToMultiSubmit
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbOffer entity, int offset) {
        // Sets every field, including those whose column is NULL, so reusing an existing object
        // leaves none of its old values behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFingerprint(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJsonData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOverrideJsonData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcodes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsEligibleToMultiSubmit(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbOffer entity, long rowId) {
        // Because _id aliases the rowid, the row id returned by the insert is the primary key.
        // Copying it back lets later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbOffer entity) {
        // Gives null both for a null entity and for an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbOffer entity) {
        // Needs a non-null entity. Returns true once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
