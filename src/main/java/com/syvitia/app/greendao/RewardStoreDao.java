/*
 * Keeps RewardStore objects in the REWARD_STORE SQLite table using greenDAO's AbstractDao, with an
 * auto-incremented Long id as the primary key. The static schema methods create or drop the
 * thirteen-column table. Writes go entity to bindValues to statement parameters 1 through 13.
 * Reads go cursor to readEntity or readKey, using offsets 0 through 12 from a base offset. Because
 * every step works by position, the SQL column list, Property ordinals, bind indexes and read
 * offsets must be edited together whenever a column is added, removed or moved.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.RewardStore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REWARD_STORE".
 */
public class RewardStoreDao extends AbstractDao<RewardStore, Long> {

    public static final String TABLENAME = "REWARD_STORE";

    /**
     * Properties of entity RewardStore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property metadata for queries. The ordinal is the column position used when reading, and
         * bind index equals ordinal plus one. RsPrice and RsState are Integer fields in INTEGER
         * columns; RepeatLimit and CreateTime are stored as TEXT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RsKey = new Property(1, Long.class, "rsKey", false, "RS_KEY");
        public final static Property RsName = new Property(2, String.class, "rsName", false, "RS_NAME");
        public final static Property RsDesc = new Property(3, String.class, "rsDesc", false, "RS_DESC");
        public final static Property RsImageUrl = new Property(4, String.class, "rsImageUrl", false, "RS_IMAGE_URL");
        public final static Property RsPrice = new Property(5, Integer.class, "rsPrice", false, "RS_PRICE");
        public final static Property RsState = new Property(6, Integer.class, "rsState", false, "RS_STATE");
        public final static Property RepeatLimit = new Property(7, String.class, "repeatLimit", false, "REPEAT_LIMIT");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property SortKey = new Property(9, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property UsrKey = new Property(10, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(11, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(12, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public RewardStoreDao(DaoConfig config) {
        super(config);
    }
    
    public RewardStoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, allowing repeated calls against a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes all offsets and bind indexes below, from _id at position 0
        // to LATEST_VERSION at 12.
        db.execSQL("CREATE TABLE " + constraint + "\"REWARD_STORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RS_KEY\" INTEGER," + // 1: rsKey
                "\"RS_NAME\" TEXT," + // 2: rsName
                "\"RS_DESC\" TEXT," + // 3: rsDesc
                "\"RS_IMAGE_URL\" TEXT," + // 4: rsImageUrl
                "\"RS_PRICE\" INTEGER," + // 5: rsPrice
                "\"RS_STATE\" INTEGER," + // 6: rsState
                "\"REPEAT_LIMIT\" TEXT," + // 7: repeatLimit
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"SORT_KEY\" INTEGER," + // 9: sortKey
                "\"USR_KEY\" INTEGER," + // 10: usrKey
                "\"SYNC_FLAG\" TEXT," + // 11: syncFlag
                "\"LATEST_VERSION\" INTEGER);"); // 12: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports a missing REWARD_STORE table as an error, which
        // execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REWARD_STORE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RewardStore entity) {
        // Resetting all parameters before binding makes each skipped null field SQL NULL, not a
        // value from the last entity that used this statement. A missing id therefore makes SQLite
        // generate one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rsKey = entity.getRsKey();
        if (rsKey != null) {
            stmt.bindLong(2, rsKey);
        }
 
        String rsName = entity.getRsName();
        if (rsName != null) {
            stmt.bindString(3, rsName);
        }
 
        String rsDesc = entity.getRsDesc();
        if (rsDesc != null) {
            stmt.bindString(4, rsDesc);
        }
 
        String rsImageUrl = entity.getRsImageUrl();
        if (rsImageUrl != null) {
            stmt.bindString(5, rsImageUrl);
        }
 
        // Integer fields bind through bindLong. An rsPrice of 50 is stored as 50L at parameter 6
        // and read back with getInt at offset + 5.
        Integer rsPrice = entity.getRsPrice();
        if (rsPrice != null) {
            stmt.bindLong(6, rsPrice);
        }
 
        // rsState uses the same widening, at parameter 7 and read offset 6.
        Integer rsState = entity.getRsState();
        if (rsState != null) {
            stmt.bindLong(7, rsState);
        }
 
        String repeatLimit = entity.getRepeatLimit();
        if (repeatLimit != null) {
            stmt.bindString(8, repeatLimit);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(10, sortKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(11, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(12, syncFlag);
        }
 
        // Last column, ordinal 12, bound at parameter 13.
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(13, latestVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RewardStore entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rsKey = entity.getRsKey();
        if (rsKey != null) {
            stmt.bindLong(2, rsKey);
        }
 
        String rsName = entity.getRsName();
        if (rsName != null) {
            stmt.bindString(3, rsName);
        }
 
        String rsDesc = entity.getRsDesc();
        if (rsDesc != null) {
            stmt.bindString(4, rsDesc);
        }
 
        String rsImageUrl = entity.getRsImageUrl();
        if (rsImageUrl != null) {
            stmt.bindString(5, rsImageUrl);
        }
 
        Integer rsPrice = entity.getRsPrice();
        if (rsPrice != null) {
            stmt.bindLong(6, rsPrice);
        }
 
        Integer rsState = entity.getRsState();
        if (rsState != null) {
            stmt.bindLong(7, rsState);
        }
 
        String repeatLimit = entity.getRepeatLimit();
        if (repeatLimit != null) {
            stmt.bindString(8, repeatLimit);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(10, sortKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(11, usrKey);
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
        // Reads just the key at the base offset, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RewardStore readEntity(Cursor cursor, int offset) {
        // Constructs a new RewardStore from thirteen consecutive columns. Each NULL column gives a
        // null field, so a NULL RS_STATE yields rsState null rather than 0.
        RewardStore entity = new RewardStore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rsKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rsName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rsDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rsImageUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rsPrice
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // rsState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repeatLimit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sortKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // usrKey
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // syncFlag
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // latestVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RewardStore entity, int offset) {
        // Refreshes an existing object through its setters, using the same offsets and null rules
        // as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRsKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRsDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRsImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRsPrice(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRsState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRepeatLimit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUsrKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSyncFlag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLatestVersion(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RewardStore entity, long rowId) {
        // Puts the row id produced by the insert onto the entity and returns it, so the object now
        // identifies its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RewardStore entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(RewardStore entity) {
        // Expects a non-null entity. True when an id is present, set either by the caller or after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as mutable in place, consistent with the setter-based readEntity.
        return true;
    }
    
}
