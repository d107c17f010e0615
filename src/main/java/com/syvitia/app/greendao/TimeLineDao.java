/*
 * Maps TimeLine objects to rows of the TIME_LINE SQLite table for greenDAO's AbstractDao, which
 * calls the bind, read and key methods here when it inserts, updates, loads or refreshes entities.
 * Fifteen columns share one order across the Properties ordinals, the CREATE TABLE list, the
 * 1-based bind positions and the cursor offsets, so any column change has to be made in all of
 * them. The table mixes TEXT columns with INTEGER ones for the Long and Integer fields; every
 * field is nullable, and a null travels as SQL NULL in both directions. SQLite assigns _id on
 * insert, and updateKeyAfterInsert writes it back so getKey and hasKey see it.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.TimeLine;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_LINE".
 */
public class TimeLineDao extends AbstractDao<TimeLine, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "TIME_LINE";

    /**
     * Properties of entity TimeLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set makes _id the primary key. Each ordinal is both the
         * cursor offset readEntity adds and one less than the bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SyncFlag = new Property(1, String.class, "syncFlag", false, "SYNC_FLAG");
        /**
         * Long and Integer properties map to INTEGER columns and the String ones to TEXT. The Java
         * type here has to agree with the getter, the bind call and the cursor getter used for
         * that column.
         */
        public final static Property UsrKey = new Property(2, Long.class, "usrKey", false, "USR_KEY");
        public final static Property TlName = new Property(3, String.class, "tlName", false, "TL_NAME");
        public final static Property TlType = new Property(4, String.class, "tlType", false, "TL_TYPE");
        public final static Property TlImageUrl = new Property(5, String.class, "tlImageUrl", false, "TL_IMAGE_URL");
        /**
         * TimeFour is the only Integer property: it is bound with bindLong, which widens the
         * value, and read back with getInt.
         */
        public final static Property TimeFour = new Property(6, Integer.class, "timeFour", false, "TIME_FOUR");
        public final static Property TlDesc = new Property(7, String.class, "tlDesc", false, "TL_DESC");
        public final static Property LabelName = new Property(8, String.class, "labelName", false, "LABEL_NAME");
        public final static Property StartTime = new Property(9, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(10, String.class, "endTime", false, "END_TIME");
        public final static Property TargetKey = new Property(11, Long.class, "targetKey", false, "TARGET_KEY");
        public final static Property ProjectKey = new Property(12, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property TlKey = new Property(13, Long.class, "tlKey", false, "TL_KEY");
        public final static Property LatestVersion = new Property(14, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public TimeLineDao(DaoConfig config) {
        super(config);
    }
    
    public TimeLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True yields CREATE TABLE IF NOT EXISTS, which does nothing for an existing table; false
        // makes a repeated call fail in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the contract with both bindValues and both readEntity
        // overloads. AUTOINCREMENT on _id makes SQLite choose the key when none is bound and never
        // hand out the key of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYNC_FLAG\" TEXT," + // 1: syncFlag
                "\"USR_KEY\" INTEGER," + // 2: usrKey
                "\"TL_NAME\" TEXT," + // 3: tlName
                "\"TL_TYPE\" TEXT," + // 4: tlType
                "\"TL_IMAGE_URL\" TEXT," + // 5: tlImageUrl
                "\"TIME_FOUR\" INTEGER," + // 6: timeFour
                "\"TL_DESC\" TEXT," + // 7: tlDesc
                "\"LABEL_NAME\" TEXT," + // 8: labelName
                "\"START_TIME\" TEXT," + // 9: startTime
                "\"END_TIME\" TEXT," + // 10: endTime
                "\"TARGET_KEY\" INTEGER," + // 11: targetKey
                "\"PROJECT_KEY\" INTEGER," + // 12: projectKey
                "\"TL_KEY\" INTEGER," + // 13: tlKey
                "\"LATEST_VERSION\" INTEGER);"); // 14: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table is an SQL error; all rows go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a compiled statement through greenDAO's wrapper. The SQLiteStatement
     * overload below must bind the same values at the same 1-based positions, with ordinal n at n
     * + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeLine entity) {
        // The statement may be reused for other entities, so every parameter is reset to NULL
        // first. A null field skipped below then stores NULL instead of a leftover value.
        stmt.clearBindings();
 
        // With a null id, parameter 1 stays NULL and SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(2, syncFlag);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(3, usrKey);
        }
 
        String tlName = entity.getTlName();
        if (tlName != null) {
            stmt.bindString(4, tlName);
        }
 
        String tlType = entity.getTlType();
        if (tlType != null) {
            stmt.bindString(5, tlType);
        }
 
        String tlImageUrl = entity.getTlImageUrl();
        if (tlImageUrl != null) {
            stmt.bindString(6, tlImageUrl);
        }
 
        // The Integer unboxes and widens to long for bindLong; position 7 is the TIME_FOUR column.
        Integer timeFour = entity.getTimeFour();
        if (timeFour != null) {
            stmt.bindLong(7, timeFour);
        }
 
        String tlDesc = entity.getTlDesc();
        if (tlDesc != null) {
            stmt.bindString(8, tlDesc);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(9, labelName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(11, endTime);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(12, targetKey);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(13, projectKey);
        }
 
        Long tlKey = entity.getTlKey();
        if (tlKey != null) {
            stmt.bindLong(14, tlKey);
        }
 
        // Position 15, the last parameter, matches LATEST_VERSION, the fifteenth column.
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(15, latestVersion);
        }
    }

    /**
     * Same mapping for a raw SQLiteStatement; changes to one overload must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeLine entity) {
        // Cleared for the same reason as above: skipped null fields must bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(2, syncFlag);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(3, usrKey);
        }
 
        String tlName = entity.getTlName();
        if (tlName != null) {
            stmt.bindString(4, tlName);
        }
 
        String tlType = entity.getTlType();
        if (tlType != null) {
            stmt.bindString(5, tlType);
        }
 
        String tlImageUrl = entity.getTlImageUrl();
        if (tlImageUrl != null) {
            stmt.bindString(6, tlImageUrl);
        }
 
        Integer timeFour = entity.getTimeFour();
        if (timeFour != null) {
            stmt.bindLong(7, timeFour);
        }
 
        String tlDesc = entity.getTlDesc();
        if (tlDesc != null) {
            stmt.bindString(8, tlDesc);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(9, labelName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(11, endTime);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(12, targetKey);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(13, projectKey);
        }
 
        Long tlKey = entity.getTlKey();
        if (tlKey != null) {
            stmt.bindLong(14, tlKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(15, latestVersion);
        }
    }

    /**
     * Reads just the key at offset; isNull keeps a NULL cell from being read as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Offset is where this entity's columns start in the row, so with offset 2, id comes from
     * column 2, syncFlag from 3 and latestVersion from 16. Each isNull check turns SQL NULL into
     * Java null, and the argument order must match the TimeLine constructor.
     */
    @Override
    public TimeLine readEntity(Cursor cursor, int offset) {
        TimeLine entity = new TimeLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syncFlag
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // usrKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tlName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tlType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tlImageUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // timeFour
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tlDesc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // labelName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // targetKey
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // projectKey
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // tlKey
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // latestVersion
        );
        return entity;
    }
     
    /**
     * Refreshes an instance already in memory with the same offsets, writing null for every NULL
     * cell rather than keeping the old field value.
     */
    @Override
    public void readEntity(Cursor cursor, TimeLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyncFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsrKey(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTlName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTlType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTlImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeFour(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTlDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabelName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTargetKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setProjectKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTlKey(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setLatestVersion(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /**
     * Called with the row id SQLite returned for the insert; writing it into id links the object
     * to its row for later updates and deletes. Example: rowId 42 sets id to 42 and returns 42 as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TimeLine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity by returning null; otherwise it returns the id, which is null while
     * none is assigned.
     */
    @Override
    public Long getKey(TimeLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so callers must not pass null. It returns true for any non-null id,
     * whether SQLite or the caller set it.
     */
    @Override    
    public boolean hasKey(TimeLine entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks TimeLine instances as modifiable for the base class, matching the
     * setters used by the refreshing readEntity and by updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
