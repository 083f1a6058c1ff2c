/*
 * Persists DbSectionNode link rows in DB_SECTION_NODE, mapping each field to a fixed column
 * position on writes and reads, with _id as the key. Both sides of the link can be queried here.
 * _queryDbSection_DbSectionNodeList returns the rows whose SECTION_ID matches a section and backs
 * DbSection.getDbSectionNodeList. _queryDbNode_DbSectionNodeList does the same by NODE_ID. Each
 * builds its compiled query once under the DAO's lock, then runs a per-thread copy with the id
 * bound, while attachEntity gives every loaded or saved row the session its relation getters need.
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
 * DAO for table "DB_SECTION_NODE".
*/
public class DbSectionNodeDao extends AbstractDao<DbSectionNode, Long> {

    public static final String TABLENAME = "DB_SECTION_NODE";

    /**
     * Properties of entity DbSectionNode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 makes SECTION_ID the second cursor column and bind parameter 2; the section
         * query filters on it.
         */
        public final static Property SectionId = new Property(1, Long.class, "sectionId", false, "SECTION_ID");
        public final static Property NodeId = new Property(2, Long.class, "nodeId", false, "NODE_ID");
        /**
         * The column name ORDER is a SQL keyword, so createTable writes it double-quoted.
         */
        public final static Property Order = new Property(3, Integer.class, "order", false, "ORDER");
    }

    /**
     * Stays null with the one-argument constructor, in which case attachEntity leaves rows
     * detached and their relation getters throw.
     */
    private DaoSession daoSession;

    /**
     * Compiled relation queries, one per direction. Each is null until its method first runs, and
     * building it is guarded by synchronizing on this DAO.
     */
    private Query<DbSectionNode> dbSection_DbSectionNodeListQuery;
    private Query<DbSectionNode> dbNode_DbSectionNodeListQuery;

    public DbSectionNodeDao(DaoConfig config) {
        super(config);
    }
    
    public DbSectionNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint; SECTION_ID and NODE_ID are plain integers with no foreign
        // key, so the table does not itself tie them to existing sections or nodes.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SECTION_NODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"SECTION_ID\" INTEGER," + // 1: sectionId
                "\"NODE_ID\" INTEGER," + // 2: nodeId
                "\"ORDER\" INTEGER);"); // 3: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_SECTION_NODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbSectionNode entity) {
        // Clearing first keeps a null field from inheriting the previous entity's value on this
        // reused statement; unbound parameters are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(2, sectionId);
        }
 
        Long nodeId = entity.getNodeId();
        if (nodeId != null) {
            stmt.bindLong(3, nodeId);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(4, order);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbSectionNode entity) {
        // Must bind the same positions as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(2, sectionId);
        }
 
        Long nodeId = entity.getNodeId();
        if (nodeId != null) {
            stmt.bindLong(3, nodeId);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(4, order);
        }
    }

    @Override
    protected final void attachEntity(DbSectionNode entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbSectionNode readEntity(Cursor cursor, int offset) {
        // With offset 0 a row gives id, sectionId, nodeId and order from columns 0 to 3; a larger
        // offset reads the same four columns further along a joined row.
        DbSectionNode entity = new DbSectionNode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sectionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // nodeId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbSectionNode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSectionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNodeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbSectionNode entity, long rowId) {
        // The insert's rowid is the _id, so the new row's key is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbSectionNode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbSectionNode entity) {
        // Needs a non-null entity; false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "dbSectionNodeList" to-many relationship of DbSection. */
    public List<DbSectionNode> _queryDbSection_DbSectionNodeList(Long sectionId) {
        // The lock on the DAO lets only one thread build the shared query.
        synchronized (this) {
            if (dbSection_DbSectionNodeListQuery == null) {
                QueryBuilder<DbSectionNode> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0; setParameter fills in the real
                // section id on each call.
                queryBuilder.where(Properties.SectionId.eq(null));
                dbSection_DbSectionNodeListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the shared query, so binding a section id here does not
        // affect a concurrent call with another id.
        Query<DbSectionNode> query = dbSection_DbSectionNodeListQuery.forCurrentThread();
        query.setParameter(0, sectionId);
        // Returns every link row for the section, or an empty list; the query sets no ordering, so
        // the ORDER column is not applied.
        return query.list();
    }
    
    /** Internal query to resolve the "dbSectionNodeList" to-many relationship of DbNode. */
    public List<DbSectionNode> _queryDbNode_DbSectionNodeList(Long nodeId) {
        synchronized (this) {
            if (dbNode_DbSectionNodeListQuery == null) {
                QueryBuilder<DbSectionNode> queryBuilder = queryBuilder();
                // Same scheme as the section query, filtering on NODE_ID instead.
                queryBuilder.where(Properties.NodeId.eq(null));
                dbNode_DbSectionNodeListQuery = queryBuilder.build();
            }
        }
        Query<DbSectionNode> query = dbNode_DbSectionNodeListQuery.forCurrentThread();
        query.setParameter(0, nodeId);
        // Returns all link rows pointing at the node, or an empty list when there are none.
        return query.list();
    }

}
