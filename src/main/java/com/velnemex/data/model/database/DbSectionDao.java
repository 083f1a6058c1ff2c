/*
 * Stores DbSection objects in the DB_SECTION table and reads them back, binding fields to
 * statement parameters on writes and rebuilding objects from cursor columns on reads, with the
 * Long _id as key. Loaded and saved sections receive the DAO session through attachEntity, so
 * their own relation getters can reach other DAOs. It also answers the tab-to-sections relation:
 * _queryDbTab_DbSectionList returns the sections whose TAB_ID equals a given tab id. That method
 * uses one compiled query built on first use and reused afterwards. Column positions must stay the
 * same in Properties, createTable, bindValues and readEntity.
 */
package com.velnemex.data.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "DB_SECTION".
*/
public class DbSectionDao extends AbstractDao<DbSection, Long> {

    public static final String TABLENAME = "DB_SECTION";

    /**
     * Properties of entity DbSection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Headline = new Property(1, String.class, "headline", false, "HEADLINE");
        /**
         * The column name ORDER is a SQL keyword, so createTable writes it double-quoted.
         */
        public final static Property Order = new Property(2, Integer.class, "order", false, "ORDER");
        public final static Property Orientation = new Property(3, String.class, "orientation", false, "ORIENTATION");
        /**
         * Holds the id of the owning DbTab; createTable declares no foreign key, so the table
         * itself does not check that the tab exists.
         */
        public final static Property TabId = new Property(4, Long.class, "tabId", false, "TAB_ID");
    }

    private DaoSession daoSession;

    /**
     * Null until the first _queryDbTab_DbSectionList call builds it; after that the same compiled
     * query is shared by all callers.
     */
    private Query<DbSection> dbTab_DbSectionListQuery;

    public DbSectionDao(DaoConfig config) {
        super(config);
    }
    
    public DbSectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"HEADLINE\" TEXT," + // 1: headline
                "\"ORDER\" INTEGER," + // 2: order
                "\"ORIENTATION\" TEXT," + // 3: orientation
                "\"TAB_ID\" INTEGER);"); // 4: tabId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_SECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbSection entity) {
        // The statement is reused, so clearing first means a null field leaves its parameter
        // unbound and stored as NULL, not holding the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(2, headline);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            // The Integer order is widened to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(3, order);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(4, orientation);
        }
 
        Long tabId = entity.getTabId();
        if (tabId != null) {
            stmt.bindLong(5, tabId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbSection entity) {
        // Must bind the same positions as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(2, headline);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(4, orientation);
        }
 
        Long tabId = entity.getTabId();
        if (tabId != null) {
            stmt.bindLong(5, tabId);
        }
    }

    @Override
    protected final void attachEntity(DbSection entity) {
        super.attachEntity(entity);
        // Without this, getDbTab and getDbSectionNodeList on the entity throw a DaoException
        // because the entity is detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbSection readEntity(Cursor cursor, int offset) {
        // Arguments follow the five-argument constructor: id, headline, order, orientation, tabId.
        // offset shifts every read, so with offset 5 the tabId comes from column 9.
        DbSection entity = new DbSection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // headline
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orientation
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // tabId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbSection entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeadline(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrientation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTabId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbSection entity, long rowId) {
        // The insert's rowid is the _id value, so it is copied into the entity and becomes its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbSection entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbSection entity) {
        // Needs a non-null entity; false for a section that has not been inserted and has had no
        // id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "dbSectionList" to-many relationship of DbTab. */
    public List<DbSection> _queryDbTab_DbSectionList(Long tabId) {
        // Locking the DAO lets only one thread build the shared query; later calls find it already
        // built and skip the build.
        synchronized (this) {
            if (dbTab_DbSectionListQuery == null) {
                QueryBuilder<DbSection> queryBuilder = queryBuilder();
                // eq(null) only sets up the parameter slot; the real tab id is supplied by
                // setParameter below.
                queryBuilder.where(Properties.TabId.eq(null));
                dbTab_DbSectionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so the parameter set here does not
        // change the value another thread is using.
        Query<DbSection> query = dbTab_DbSectionListQuery.forCurrentThread();
        query.setParameter(0, tabId);
        // Runs the query and returns all matching sections, or an empty list when the tab has
        // none.
        return query.list();
    }

}
