/*
 * Persists RewardRecord objects in the REWARD_RECORD SQLite table via greenDAO's AbstractDao,
 * keyed by an auto-incremented Long id. createTable and dropTable handle the ten-column schema.
 * The bindValues methods move entity fields into statement parameters, and readKey and readEntity
 * move cursor columns back into fields. Column position is the only link between the two
 * directions: the SQL column order, Property ordinals 0 to 9, bind indexes 1 to 10 and cursor
 * offsets must stay aligned.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.RewardRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REWARD_RECORD".
 */
public class RewardRecordDao extends AbstractDao<RewardRecord, Long> {

    public static final String TABLENAME = "REWARD_RECORD";

    /**
     * Properties of entity RewardRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here are zero-based column positions used by readEntity. The bind index for
         * each field is its ordinal plus one. RrPrice is the only Integer field, and RecordTime is
         * kept as TEXT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RsKey = new Property(1, Long.class, "rsKey", false, "RS_KEY");
        public final static Property RrName = new Property(2, String.class, "rrName", false, "RR_NAME");
        public final static Property RrDesc = new Property(3, String.class, "rrDesc", false, "RR_DESC");
        public final static Property RrImageUrl = new Property(4, String.class, "rrImageUrl", false, "RR_IMAGE_URL");
        public final static Property RrPrice = new Property(5, Integer.class, "rrPrice", false, "RR_PRICE");
        public final static Property RecordTime = new Property(6, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property UsrKey = new Property(7, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(8, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(9, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public RewardRecordDao(DaoConfig config) {
        super(config);
    }
    
    public RewardRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The empty string when ifNotExists is false gives a plain CREATE TABLE, which fails if
        // REWARD_RECORD already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order below defines every offset and bind index in this class.
        db.execSQL("CREATE TABLE " + constraint + "\"REWARD_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RS_KEY\" INTEGER," + // 1: rsKey
                "\"RR_NAME\" TEXT," + // 2: rrName
                "\"RR_DESC\" TEXT," + // 3: rrDesc
                "\"RR_IMAGE_URL\" TEXT," + // 4: rrImageUrl
                "\"RR_PRICE\" INTEGER," + // 5: rrPrice
                "\"RECORD_TIME\" TEXT," + // 6: recordTime
                "\"USR_KEY\" INTEGER," + // 7: usrKey
                "\"SYNC_FLAG\" TEXT," + // 8: syncFlag
                "\"LATEST_VERSION\" INTEGER);"); // 9: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REWARD_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RewardRecord entity) {
        // Clearing first guarantees that every null field skipped below becomes SQL NULL rather
        // than inheriting a previous binding. An unset id lets SQLite choose the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rsKey = entity.getRsKey();
        if (rsKey != null) {
            stmt.bindLong(2, rsKey);
        }
 
        String rrName = entity.getRrName();
        if (rrName != null) {
            stmt.bindString(3, rrName);
        }
 
        String rrDesc = entity.getRrDesc();
        if (rrDesc != null) {
            stmt.bindString(4, rrDesc);
        }
 
        String rrImageUrl = entity.getRrImageUrl();
        if (rrImageUrl != null) {
            stmt.bindString(5, rrImageUrl);
        }
 
        // The Integer price is widened to long for binding. For example, rrPrice 120 becomes 120L
        // at parameter 6 and is read back with getInt at offset + 5.
        Integer rrPrice = entity.getRrPrice();
        if (rrPrice != null) {
            stmt.bindLong(6, rrPrice);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(7, recordTime);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(8, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(9, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(10, latestVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RewardRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rsKey = entity.getRsKey();
        if (rsKey != null) {
            stmt.bindLong(2, rsKey);
        }
 
        String rrName = entity.getRrName();
        if (rrName != null) {
            stmt.bindString(3, rrName);
        }
 
        String rrDesc = entity.getRrDesc();
        if (rrDesc != null) {
            stmt.bindString(4, rrDesc);
        }
 
        String rrImageUrl = entity.getRrImageUrl();
        if (rrImageUrl != null) {
            stmt.bindString(5, rrImageUrl);
        }
 
        Integer rrPrice = entity.getRrPrice();
        if (rrPrice != null) {
            stmt.bindLong(6, rrPrice);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(7, recordTime);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(8, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(9, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(10, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is inspected. A NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RewardRecord readEntity(Cursor cursor, int offset) {
        // Creates a new entity from columns offset to offset + 9. When offset is 0, latestVersion
        // comes from column 9; if it is NULL, the field stays null.
        RewardRecord entity = new RewardRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rsKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rrName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rrDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rrImageUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rrPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recordTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // usrKey
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // syncFlag
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // latestVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RewardRecord entity, int offset) {
        // Fills an existing instance in place, column for column, with the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRsKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRrName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRrDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRrImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRrPrice(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRecordTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsrKey(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSyncFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLatestVersion(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RewardRecord entity, long rowId) {
        // Stores the newly generated row id on the object so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RewardRecord entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(RewardRecord entity) {
        // Needs a non-null entity; true once an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that instances of this type may be refreshed in place through their setters.
        return true;
    }
    
}
