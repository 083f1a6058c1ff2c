/*
 * Maps DbTeaserInteractive objects to rows of DB_TEASER_INTERACTIVE, keyed by URL text, with the
 * HTML content beside it. AbstractDao calls bindValues to write an entity into a statement and
 * readKey and readEntity to read one back. A teaser whose content is still null is stored with a
 * NULL HTML_CONTENT, and it reads back as not downloaded. Unlike the numeric-key tables, the key
 * comes from the entity itself, not from the database.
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
 * DAO for table "DB_TEASER_INTERACTIVE".
*/
public class DbTeaserInteractiveDao extends AbstractDao<DbTeaserInteractive, String> {

    public static final String TABLENAME = "DB_TEASER_INTERACTIVE";

    /**
     * Properties of entity DbTeaserInteractive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The URL is the primary key, at ordinal 0; ordinals must match the column order in
         * createTable.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property HtmlContent = new Property(1, String.class, "htmlContent", false, "HTML_CONTENT");
    }


    public DbTeaserInteractiveDao(DaoConfig config) {
        super(config);
    }
    
    public DbTeaserInteractiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The URL column is TEXT PRIMARY KEY NOT NULL, so each URL can have only one row, and a
        // row cannot be inserted without a URL.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_TEASER_INTERACTIVE\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL," + // 0: url
                "\"HTML_CONTENT\" TEXT);"); // 1: htmlContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_TEASER_INTERACTIVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbTeaserInteractive entity) {
        // Clearing matters here because htmlContent is often null. Without it, a teaser that is
        // not yet downloaded would be stored with the previous teaser's HTML.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(2, htmlContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbTeaserInteractive entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(2, htmlContent);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the URL string at offset + 0, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DbTeaserInteractive readEntity(Cursor cursor, int offset) {
        // Builds the entity with the URL from offset + 0 and the HTML from offset + 1; a NULL HTML
        // column leaves isDownloaded false.
        DbTeaserInteractive entity = new DbTeaserInteractive( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // htmlContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbTeaserInteractive entity, int offset) {
        // Overwrites both fields of an existing object in place.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHtmlContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DbTeaserInteractive entity, long rowId) {
        // The SQLite rowId is ignored because the key is the URL the entity already holds.
        return entity.getUrl();
    }
    
    @Override
    public String getKey(DbTeaserInteractive entity) {
        // A null entity yields a null key, while hasKey dereferences its argument and throws on
        // null.
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbTeaserInteractive entity) {
        // A teaser without a URL counts as having no key.
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update a stored teaser, for example to add its HTML
        // after the download.
        return true;
    }

}
