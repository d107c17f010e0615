/*
 * Maps MdContent objects to rows of the MD_CONTENT table through the greenDAO base class. The
 * static methods create or drop the table, bindValues writes the eight fields of an entity into a
 * statement before an insert or update, and readEntity or readKey read them back from a cursor
 * starting at a given column. The shared column order is id, mdContent, usrKey, syncFlag,
 * latestVersion, subTitle, subTitleKey, mdState. Each Properties ordinal is the cursor offset of
 * its column and one less than its bind index. After an insert, updateKeyAfterInsert writes the
 * database-assigned rowid into the entity, which getKey and hasKey then report.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.MdContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MD_CONTENT".
 */
public class MdContentDao extends AbstractDao<MdContent, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MD_CONTENT";

    /**
     * Properties of entity MdContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's position; Id alone is the primary key, in the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column here has the same name as the table; it is quoted in the SQL like every other
         * identifier.
         */
        public final static Property MdContent = new Property(1, String.class, "mdContent", false, "MD_CONTENT");
        public final static Property UsrKey = new Property(2, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(3, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(4, Long.class, "latestVersion", false, "LATEST_VERSION");
        public final static Property SubTitle = new Property(5, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property SubTitleKey = new Property(6, Long.class, "subTitleKey", false, "SUB_TITLE_KEY");
        /**
         * Declared as Integer, unlike the Long key columns, so it is read back with getInt.
         */
        public final static Property MdState = new Property(7, Integer.class, "mdState", false, "MD_STATE");
    }


    public MdContentDao(DaoConfig config) {
        super(config);
    }
    
    public MdContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists, in which case the trailing space keeps the SQL words apart.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The AUTOINCREMENT key lets SQLite choose the id when none is bound; every other column
        // is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"MD_CONTENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MD_CONTENT\" TEXT," + // 1: mdContent
                "\"USR_KEY\" INTEGER," + // 2: usrKey
                "\"SYNC_FLAG\" TEXT," + // 3: syncFlag
                "\"LATEST_VERSION\" INTEGER," + // 4: latestVersion
                "\"SUB_TITLE\" TEXT," + // 5: subTitle
                "\"SUB_TITLE_KEY\" INTEGER," + // 6: subTitleKey
                "\"MD_STATE\" INTEGER);"); // 7: mdState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MD_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MdContent entity) {
        // Clears leftovers from the previous use of a reused statement, so each null field skipped
        // below binds as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id lets SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mdContent = entity.getMdContent();
        if (mdContent != null) {
            // Parameter index is ordinal plus one: mdContent, ordinal 1, binds at 2, and mdState,
            // ordinal 7, at 8.
            stmt.bindString(2, mdContent);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(3, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(4, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(5, latestVersion);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(6, subTitle);
        }
 
        Long subTitleKey = entity.getSubTitleKey();
        if (subTitleKey != null) {
            stmt.bindLong(7, subTitleKey);
        }
 
        Integer mdState = entity.getMdState();
        if (mdState != null) {
            // The Integer is widened to long for binding; SQLite stores both as INTEGER.
            stmt.bindLong(8, mdState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MdContent entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; any column
        // change must go into both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mdContent = entity.getMdContent();
        if (mdContent != null) {
            stmt.bindString(2, mdContent);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(3, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(4, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(5, latestVersion);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(6, subTitle);
        }
 
        Long subTitleKey = entity.getSubTitleKey();
        if (subTitleKey != null) {
            stmt.bindLong(7, subTitleKey);
        }
 
        Integer mdState = entity.getMdState();
        if (mdState != null) {
            stmt.bindLong(8, mdState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset, which is 0 for a plain query and larger when other
        // columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MdContent readEntity(Cursor cursor, int offset) {
        // Creates a fresh MdContent; each isNull check keeps a NULL column as null, since getLong
        // and getInt cannot express missing values.
        MdContent entity = new MdContent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mdContent
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // usrKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // syncFlag
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // latestVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subTitle
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // subTitleKey
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // mdState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MdContent entity, int offset) {
        // Overwrites all eight fields of an existing object, so stale values cannot survive a
        // refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMdContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsrKey(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSyncFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatestVersion(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSubTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTitleKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setMdState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MdContent entity, long rowId) {
        // Stores the rowid SQLite returned for the insert, e.g. 42, as the entity's id and also
        // returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MdContent entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MdContent entity) {
        // A null id means the object has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing entity objects.
        return true;
    }
    
}
