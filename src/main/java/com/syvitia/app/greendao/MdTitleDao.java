/*
 * Maps MdTitle objects to rows of the MD_TITLE table for the greenDAO base class, which calls
 * these methods when it saves, loads or refreshes entities. createTable and dropTable run plain
 * SQL on the given Database. The two bindValues overloads write the ten fields into a prepared
 * statement by parameter index, and readKey and the two readEntity forms read them from a cursor
 * starting at a caller-given offset. The Properties ordinals, the CREATE TABLE column list, the
 * bind indexes and the cursor offsets all use one order: id, mdTitle, mdUrl, usrKey, syncFlag,
 * latestVersion, titleKey, subTitle, subTitleKey, mdState. After an insert, updateKeyAfterInsert
 * stores the rowid that SQLite assigned, which getKey and hasKey then report.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.MdTitle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MD_TITLE".
 */
public class MdTitleDao extends AbstractDao<MdTitle, Long> {

    /**
     * Must equal the quoted name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "MD_TITLE";

    /**
     * Properties of entity MdTitle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal, 0 to 9, is the column's position within this entity's part of a cursor
         * row; only Id is marked as the primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column shares its name with the table; this is valid because identifiers are quoted
         * in the SQL.
         */
        public final static Property MdTitle = new Property(1, String.class, "mdTitle", false, "MD_TITLE");
        public final static Property MdUrl = new Property(2, String.class, "mdUrl", false, "MD_URL");
        public final static Property UsrKey = new Property(3, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(4, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(5, Long.class, "latestVersion", false, "LATEST_VERSION");
        /**
         * titleKey and subTitleKey are plain nullable INTEGER columns with no foreign-key
         * constraint in the table definition.
         */
        public final static Property TitleKey = new Property(6, Long.class, "titleKey", false, "TITLE_KEY");
        public final static Property SubTitle = new Property(7, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property SubTitleKey = new Property(8, Long.class, "subTitleKey", false, "SUB_TITLE_KEY");
        /**
         * An Integer, not a Long, so it is read with getInt and widened for bindLong.
         */
        public final static Property MdState = new Property(9, Integer.class, "mdState", false, "MD_STATE");
    }


    public MdTitleDao(DaoConfig config) {
        super(config);
    }
    
    public MdTitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between failing on an existing table and silently keeping it; the trailing space
        // separates the clause from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; with the AUTOINCREMENT key, SQLite
        // never reuses a deleted row's id.
        db.execSQL("CREATE TABLE " + constraint + "\"MD_TITLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MD_TITLE\" TEXT," + // 1: mdTitle
                "\"MD_URL\" TEXT," + // 2: mdUrl
                "\"USR_KEY\" INTEGER," + // 3: usrKey
                "\"SYNC_FLAG\" TEXT," + // 4: syncFlag
                "\"LATEST_VERSION\" INTEGER," + // 5: latestVersion
                "\"TITLE_KEY\" INTEGER," + // 6: titleKey
                "\"SUB_TITLE\" TEXT," + // 7: subTitle
                "\"SUB_TITLE_KEY\" INTEGER," + // 8: subTitleKey
                "\"MD_STATE\" INTEGER);"); // 9: mdState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MD_TITLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MdTitle entity) {
        // Needed because the statement is reused across entities: fields skipped below as null
        // would otherwise keep the last entity's bound values instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound on insert lets SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mdTitle = entity.getMdTitle();
        if (mdTitle != null) {
            // Bind index equals ordinal plus one, since statement parameters count from 1: mdUrl,
            // ordinal 2, binds at 3, and mdState, ordinal 9, at 10.
            stmt.bindString(2, mdTitle);
        }
 
        String mdUrl = entity.getMdUrl();
        if (mdUrl != null) {
            stmt.bindString(3, mdUrl);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(4, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(5, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(6, latestVersion);
        }
 
        Long titleKey = entity.getTitleKey();
        if (titleKey != null) {
            stmt.bindLong(7, titleKey);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(8, subTitle);
        }
 
        Long subTitleKey = entity.getSubTitleKey();
        if (subTitleKey != null) {
            stmt.bindLong(9, subTitleKey);
        }
 
        Integer mdState = entity.getMdState();
        if (mdState != null) {
            // The Integer unboxes and widens to long; a value of 3 is stored as INTEGER 3.
            stmt.bindLong(10, mdState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MdTitle entity) {
        // Identical mapping for a raw Android SQLiteStatement; the two overloads must be changed
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mdTitle = entity.getMdTitle();
        if (mdTitle != null) {
            stmt.bindString(2, mdTitle);
        }
 
        String mdUrl = entity.getMdUrl();
        if (mdUrl != null) {
            stmt.bindString(3, mdUrl);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(4, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(5, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(6, latestVersion);
        }
 
        Long titleKey = entity.getTitleKey();
        if (titleKey != null) {
            stmt.bindLong(7, titleKey);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(8, subTitle);
        }
 
        Long subTitleKey = entity.getSubTitleKey();
        if (subTitleKey != null) {
            stmt.bindLong(9, subTitleKey);
        }
 
        Integer mdState = entity.getMdState();
        if (mdState != null) {
            stmt.bindLong(10, mdState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset itself: for a row whose MD_TITLE columns start at column
        // 3, the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MdTitle readEntity(Cursor cursor, int offset) {
        // Builds a new MdTitle from ten consecutive columns; with offset 3, mdState is read from
        // column 12, and a NULL column becomes null rather than a default number.
        MdTitle entity = new MdTitle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mdTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mdUrl
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // usrKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // syncFlag
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // latestVersion
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // titleKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subTitle
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // subTitleKey
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // mdState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MdTitle entity, int offset) {
        // Refreshes every field of an existing object from the same ten offsets, so the object
        // ends up matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMdTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMdUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsrKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSyncFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatestVersion(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTitleKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSubTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubTitleKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMdState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MdTitle entity, long rowId) {
        // Copies the rowid returned by the insert into the entity and returns it, so the entity
        // now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MdTitle entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MdTitle entity) {
        // True once the entity has an id, whether set by the caller or copied in after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update rows and refresh existing MdTitle objects in place.
        return true;
    }
    
}
