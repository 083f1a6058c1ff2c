/*
 * Maps DbNode entities to the DB_NODE table for greenDAO. It creates and drops the table, binds
 * entity fields to statement slots 1 to 9, reads them back from cursor columns at offset plus 0 to
 * 8, and writes the row id into the entity after insert. Entities it attaches receive the
 * DaoSession so their lazy relation getters can query. Two cached parameterized queries back
 * DbNode's child list and DbOffer's node list. The deep-load methods join each node row with its
 * parent node, offer and teaser in one SELECT, then split the cursor row by column counts to fill
 * all four objects.
 */
package com.velnemex.data.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "DB_NODE".
*/
public class DbNodeDao extends AbstractDao<DbNode, Long> {

    public static final String TABLENAME = "DB_NODE";

    /**
     * Properties of entity DbNode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable, readEntity and bindValues (ordinal plus
         * one is the bind slot), so a change to one needs the same change in all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OfferId = new Property(1, Long.class, "offerId", false, "OFFER_ID");
        public final static Property ParentNodeId = new Property(2, Long.class, "parentNodeId", false, "PARENT_NODE_ID");
        public final static Property TeaserId = new Property(3, String.class, "teaserId", false, "TEASER_ID");
        public final static Property Fingerprint = new Property(4, String.class, "fingerprint", false, "FINGERPRINT");
        public final static Property Tile = new Property(5, String.class, "tile", false, "TILE");
        public final static Property JsonData = new Property(6, String.class, "jsonData", false, "JSON_DATA");
        public final static Property IsClipped = new Property(7, Boolean.class, "isClipped", false, "IS_CLIPPED");
        public final static Property Order = new Property(8, Integer.class, "order", false, "ORDER");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * use it and rely on it being non-null.
     */
    private DaoSession daoSession;

    /**
     * Each is built on first use and then reused; forCurrentThread gives each thread its own copy,
     * so setParameter calls on different threads do not collide.
     */
    private Query<DbNode> dbNode_ChildNodeListQuery;
    private Query<DbNode> dbOffer_ParentDbNodeQuery;

    public DbNodeDao(DaoConfig config) {
        super(config);
    }
    
    public DbNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "DB_NODE" (...), so
        // it does nothing on an existing schema instead of failing. Quoting every column name lets
        // the SQL keyword ORDER serve as a column.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_NODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OFFER_ID\" INTEGER," + // 1: offerId
                "\"PARENT_NODE_ID\" INTEGER," + // 2: parentNodeId
                "\"TEASER_ID\" TEXT," + // 3: teaserId
                "\"FINGERPRINT\" TEXT," + // 4: fingerprint
                "\"TILE\" TEXT," + // 5: tile
                "\"JSON_DATA\" TEXT," + // 6: jsonData
                "\"IS_CLIPPED\" INTEGER," + // 7: isClipped
                "\"ORDER\" INTEGER);"); // 8: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_NODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbNode entity) {
        // Clearing first means a slot skipped for a null field binds as SQL NULL instead of
        // keeping the previous entity's value on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindLong(2, offerId);
        }
 
        Long parentNodeId = entity.getParentNodeId();
        if (parentNodeId != null) {
            stmt.bindLong(3, parentNodeId);
        }
 
        String teaserId = entity.getTeaserId();
        if (teaserId != null) {
            stmt.bindString(4, teaserId);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(5, fingerprint);
        }
 
        String tile = entity.getTile();
        if (tile != null) {
            stmt.bindString(6, tile);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(7, jsonData);
        }
 
        Boolean isClipped = entity.getIsClipped();
        if (isClipped != null) {
            // Booleans are stored as 1 or 0; readEntity treats any non-zero value as true.
            stmt.bindLong(8, isClipped ? 1L: 0L);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbNode entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindLong(2, offerId);
        }
 
        Long parentNodeId = entity.getParentNodeId();
        if (parentNodeId != null) {
            stmt.bindLong(3, parentNodeId);
        }
 
        String teaserId = entity.getTeaserId();
        if (teaserId != null) {
            stmt.bindString(4, teaserId);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(5, fingerprint);
        }
 
        String tile = entity.getTile();
        if (tile != null) {
            stmt.bindString(6, tile);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(7, jsonData);
        }
 
        Boolean isClipped = entity.getIsClipped();
        if (isClipped != null) {
            stmt.bindLong(8, isClipped ? 1L: 0L);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }
    }

    @Override
    protected final void attachEntity(DbNode entity) {
        super.attachEntity(entity);
        // Hands the entity the session so its relation getters and delete, update and refresh
        // work; greenDAO calls this when it starts tracking an entity.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from any position in a wider joined row, not just column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbNode readEntity(Cursor cursor, int offset) {
        // offset lets the same reader take a DbNode from any position in a wider row:
        // loadCurrentDeep reads the main node at offset 0 and the joined parent node at offset 9.
        DbNode entity = new DbNode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // offerId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentNodeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teaserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fingerprint
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jsonData
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isClipped
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // order
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbNode entity, int offset) {
        // Overwrites every field of an existing instance in place; relation caches are left alone,
        // and the to-one getters reload only once a foreign key differs from its resolved key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfferId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentNodeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTeaserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFingerprint(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJsonData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsClipped(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DbNode entity, long rowId) {
        // The SQLite row id becomes the entity id, so after insert hasKey is true and a later
        // update() targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbNode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DbNode entity) {
        // entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "childNodeList" to-many relationship of DbNode. */
    public List<DbNode> _queryDbNode_ChildNodeList(Long parentNodeId) {
        synchronized (this) {
            if (dbNode_ChildNodeListQuery == null) {
                QueryBuilder<DbNode> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ParentNodeId.eq(null));
                dbNode_ChildNodeListQuery = queryBuilder.build();
            }
        }
        Query<DbNode> query = dbNode_ChildNodeListQuery.forCurrentThread();
        query.setParameter(0, parentNodeId);
        return query.list();
    }

    /** Internal query to resolve the "parentDbNode" to-many relationship of DbOffer. */
    public List<DbNode> _queryDbOffer_ParentDbNode(Long offerId) {
        synchronized (this) {
            if (dbOffer_ParentDbNodeQuery == null) {
                QueryBuilder<DbNode> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.OfferId.eq(null));
                dbOffer_ParentDbNodeQuery = queryBuilder.build();
            }
        }
        Query<DbNode> query = dbOffer_ParentDbNodeQuery.forCurrentThread();
        query.setParameter(0, offerId);
        return query.list();
    }

    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix shared by loadDeep and queryDeep, built on first
     * use.
     */
    private String selectDeep;

    /**
     * Columns are listed in the order T, T0, T1, T2, and loadCurrentDeep depends on that order and
     * on each DAO's column count to find where each entity starts. LEFT JOIN keeps nodes that have
     * no matching parent, offer or teaser; their joined columns come back NULL. The trailing space
     * lets callers append WHERE directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDbNodeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getDbOfferDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getDbTeaserInteractiveDao().getAllColumns());
            builder.append(" FROM DB_NODE T");
            builder.append(" LEFT JOIN DB_NODE T0 ON T.\"PARENT_NODE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN DB_OFFER T1 ON T.\"OFFER_ID\"=T1.\"_id\"");
            // The teaser is joined on its URL column, matching how setDbTeaserInteractive fills
            // teaserId.
            builder.append(" LEFT JOIN DB_TEASER_INTERACTIVE T2 ON T.\"TEASER_ID\"=T2.\"URL\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Offsets: DbNode has 9 columns, so the main node reads columns 0 to 8 and the parent node 9
     * to 17; the offer starts at 18, and the teaser at 18 plus the offer's column count.
     */
    protected DbNode loadCurrentDeep(Cursor cursor, boolean lock) {
        DbNode entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        DbNode parentDbNode = loadCurrentOther(daoSession.getDbNodeDao(), cursor, offset);
        // The setters also rewrite the foreign-key fields from the loaded objects and mark them
        // resolved, so the getters return these objects without another query.
        entity.setParentDbNode(parentDbNode);
        offset += daoSession.getDbNodeDao().getAllColumns().length;

        DbOffer dbOffer = loadCurrentOther(daoSession.getDbOfferDao(), cursor, offset);
        entity.setDbOffer(dbOffer);
        offset += daoSession.getDbOfferDao().getAllColumns().length;

        DbTeaserInteractive dbTeaserInteractive = loadCurrentOther(daoSession.getDbTeaserInteractiveDao(), cursor, offset);
        entity.setDbTeaserInteractive(dbTeaserInteractive);

        return entity;    
    }

    public DbNode loadDeep(Long key) {
        // Returns null for a null key or when no row matches; throws IllegalStateException when
        // more than one row matches.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on alias T's primary-key column with a ? placeholder, which
        // keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because no identity-scope lock is held here, unlike in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    

    /** Reads all available rows from the given cursor and returns a list of new DbNode objects. */
    public List<DbNode> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<DbNode> list = new ArrayList<DbNode>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count rows, so
            // each row below is loaded with lock false. An empty cursor returns an empty list
            // without touching the scope.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<DbNode> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even when reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DbNode> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the prefix, so it has to begin with a clause such as
        // WHERE and refer to columns through the aliases T, T0, T1 and T2; selectionArg fills its
        // ? placeholders in order. Example: queryDeep("WHERE T.\"OFFER_ID\"=?", "5").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
