/*
 * Maps Attachment objects to the ATTACHMENT SQLite table through greenDAO's AbstractDao, keyed by
 * a nullable Long id that SQLite fills on insert. Besides the file text columns, the rows carry
 * the integers USR_KEY, MATCH_KEY, ATH_KEY and SORT_KEY, a SYNC_FLAG text and a LATEST_VERSION
 * integer, all nullable. createTable and dropTable handle the schema, the bindValues pair writes
 * the thirteen fields into statements, and the readEntity pair reads them back from a cursor. All
 * of them rely on one column order: Properties ordinal n is cursor column offset + n and statement
 * parameter n + 1.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Attachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ATTACHMENT".
 */
public class AttachmentDao extends AbstractDao<Attachment, Long> {

    /**
     * Table name for greenDAO; it must match the quoted name in the SQL below.
     */
    public static final String TABLENAME = "ATTACHMENT";

    /**
     * Properties of entity Attachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in "_id". The other twelve are plain columns whose ordinals
         * fix their position in every read and write below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UsrKey = new Property(1, Long.class, "usrKey", false, "USR_KEY");
        /**
         * FILE_URL and SERVICE_FILE_URL are separate text columns, so a row can hold one without
         * the other. Each is bound only when it is non-null.
         */
        public final static Property FileUrl = new Property(2, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ServiceFileUrl = new Property(3, String.class, "serviceFileUrl", false, "SERVICE_FILE_URL");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FileDesc = new Property(5, String.class, "fileDesc", false, "FILE_DESC");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property MatchKey = new Property(7, Long.class, "matchKey", false, "MATCH_KEY");
        public final static Property FileType = new Property(8, String.class, "fileType", false, "FILE_TYPE");
        public final static Property AthKey = new Property(9, Long.class, "athKey", false, "ATH_KEY");
        public final static Property SortKey = new Property(10, Long.class, "sortKey", false, "SORT_KEY");
        /**
         * This DAO only copies SYNC_FLAG and LATEST_VERSION between the entity and the row and
         * gives their values no meaning.
         */
        public final static Property SyncFlag = new Property(11, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(12, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public AttachmentDao(DaoConfig config) {
        super(config);
    }
    
    public AttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE becomes a no-op on an existing table, so repeated
        // schema setup does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement equals the Properties ordinals, and the trailing comments
        // give each ordinal. Only _id has a constraint, so every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USR_KEY\" INTEGER," + // 1: usrKey
                "\"FILE_URL\" TEXT," + // 2: fileUrl
                "\"SERVICE_FILE_URL\" TEXT," + // 3: serviceFileUrl
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"FILE_DESC\" TEXT," + // 5: fileDesc
                "\"REMARK\" TEXT," + // 6: remark
                "\"MATCH_KEY\" INTEGER," + // 7: matchKey
                "\"FILE_TYPE\" TEXT," + // 8: fileType
                "\"ATH_KEY\" INTEGER," + // 9: athKey
                "\"SORT_KEY\" INTEGER," + // 10: sortKey
                "\"SYNC_FLAG\" TEXT," + // 11: syncFlag
                "\"LATEST_VERSION\" INTEGER);"); // 12: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added when asked for, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Attachment entity) {
        // Statements are reused, so clearing old bindings first makes every field skipped below
        // NULL instead of a value left from the previous attachment.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The parameter index is the ordinal + 1. A null id is left unbound, so SQLite's
            // AUTOINCREMENT assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(2, usrKey);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            // Strings follow the same rule as Longs: each non-null value is bound, and each null
            // leaves NULL in its column.
            stmt.bindString(3, fileUrl);
        }
 
        String serviceFileUrl = entity.getServiceFileUrl();
        if (serviceFileUrl != null) {
            stmt.bindString(4, serviceFileUrl);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String fileDesc = entity.getFileDesc();
        if (fileDesc != null) {
            stmt.bindString(6, fileDesc);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        Long matchKey = entity.getMatchKey();
        if (matchKey != null) {
            // For an attachment with matchKey 42 and fileType null, parameter 8 gets 42 and
            // parameter 9 stays NULL. Reading that row back yields matchKey 42 and fileType null.
            stmt.bindLong(8, matchKey);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
 
        Long athKey = entity.getAthKey();
        if (athKey != null) {
            stmt.bindLong(10, athKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(11, sortKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            // The binding order must match the Properties ordinals. SQLite's loose typing would
            // store swapped indexes in the wrong columns without raising an error.
            stmt.bindString(12, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            // The last parameter, 13, matches the thirteenth column, LATEST_VERSION, at ordinal
            // 12.
            stmt.bindLong(13, latestVersion);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement. Keep it identical to the overload above whenever
     * columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Attachment entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(2, usrKey);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }
 
        String serviceFileUrl = entity.getServiceFileUrl();
        if (serviceFileUrl != null) {
            stmt.bindString(4, serviceFileUrl);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String fileDesc = entity.getFileDesc();
        if (fileDesc != null) {
            stmt.bindString(6, fileDesc);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        Long matchKey = entity.getMatchKey();
        if (matchKey != null) {
            stmt.bindLong(8, matchKey);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
 
        Long athKey = entity.getAthKey();
        if (athKey != null) {
            stmt.bindLong(10, athKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(11, sortKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(12, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(13, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the start of this entity's columns. With offset 13, for a row that
        // begins with another 13-column table, the id comes from column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Attachment readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Each is null when its column is NULL, so
        // a missing value never turns into 0 or an empty string.
        Attachment entity = new Attachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // usrKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceFileUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // matchKey
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileType
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // athKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // sortKey
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // syncFlag
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // latestVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Attachment entity, int offset) {
        // Refills an existing entity field by field from the same offsets as the constructor path.
        // greenDAO uses this to refresh an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsrKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatchKey(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFileType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAthKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSortKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSyncFlag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLatestVersion(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Attachment entity, long rowId) {
        // Stores the row id SQLite assigned, so the inserted attachment can be updated or deleted
        // by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Attachment entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Attachment entity) {
        // Tells a keyed attachment from a new one; the id is set once an insert or a read has
        // filled it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an attachment in place through the three-argument
        // readEntity.
        return true;
    }
    
}
