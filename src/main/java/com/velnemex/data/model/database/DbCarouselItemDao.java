/*
 * Maps DbCarouselItem objects to rows of the carousel table for greenDAO. Properties fixes each
 * field's column index and name, and createTable and dropTable build and remove the table.
 * bindValues writes an entity into a statement by 1-based position, and readKey and readEntity
 * read it back by 0-based cursor offset. After an insert the new row id is written into the
 * entity, and that id decides whether the entity has a key.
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
 * DAO for table "DB_CAROUSEL_ITEM".
*/
public class DbCarouselItemDao extends AbstractDao<DbCarouselItem, Long> {

    public static final String TABLENAME = "DB_CAROUSEL_ITEM";

    /**
     * Properties of entity DbCarouselItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's 0-based order, used when reading a cursor; true marks
         * _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property DeepLinkUrl = new Property(2, String.class, "deepLinkUrl", false, "DEEP_LINK_URL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }


    public DbCarouselItemDao(DaoConfig config) {
        super(config);
    }
    
    public DbCarouselItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE does nothing when the table exists. The column order in
        // the statement must match Properties and the bind and read positions.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CAROUSEL_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"DEEP_LINK_URL\" TEXT," + // 2: deepLinkUrl
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_CAROUSEL_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbCarouselItem entity) {
        // Clearing first means a null field leaves its position unbound, and so NULL, instead of
        // keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        // Positions are 1-based, one above each Properties ordinal: id 1, imageUrl 2, deepLinkUrl
        // 3, name 4.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String deepLinkUrl = entity.getDeepLinkUrl();
        if (deepLinkUrl != null) {
            stmt.bindString(3, deepLinkUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Same binding for a raw Android statement, which the base class may use instead of the
     * wrapper; both methods must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbCarouselItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String deepLinkUrl = entity.getDeepLinkUrl();
        if (deepLinkUrl != null) {
            stmt.bindString(3, deepLinkUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. The offset lets the read start partway along a row whose
        // cursor holds other columns first; for example, offset 4 reads the id from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbCarouselItem readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a NULL id stays null rather than being read as
        // 0.
        DbCarouselItem entity = new DbCarouselItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deepLinkUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbCarouselItem entity, int offset) {
        // Fills an object the caller already holds, in place, using the same offsets as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeepLinkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbCarouselItem entity, long rowId) {
        // Writes the SQLite row id back so the caller's object carries its key after insert; for
        // an INTEGER PRIMARY KEY column the row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbCarouselItem entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbCarouselItem entity) {
        // False for an entity that has not been inserted and was given no id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls for this entity type.
        return true;
    }

}
