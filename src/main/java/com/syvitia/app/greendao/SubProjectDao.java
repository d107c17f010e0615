/*
 * Maps SubProject objects to rows of the SUB_PROJECT SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, loads, refreshes and updates entities. On writes,
 * bindValues puts the seventeen fields on statement parameters 1 to 17, turning the Boolean
 * template flag into 1 or 0 and widening Integer fields to long. On reads, readEntity pulls the
 * same fields from cursor columns offset+0 to offset+16 and turns the stored flag back into a
 * Boolean. Properties, createTable, both bindValues overloads and both readEntity methods share
 * one column order, so a schema change must touch each of them. The generated "_id" is copied back
 * into the entity after an insert.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.SubProject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubProjectDao extends AbstractDao<SubProject, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SUB_PROJECT";

    /**
     * Properties of entity SubProject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and the bind index is the ordinal plus one; for example EndTime has ordinal
         * 11, is bound at index 12 and read from offset+11. Only Id is marked as the primary key,
         * mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SpName = new Property(1, String.class, "spName", false, "SP_NAME");
        public final static Property SpBKUrl = new Property(2, String.class, "spBKUrl", false, "SP_BKURL");
        public final static Property SpDesc = new Property(3, String.class, "spDesc", false, "SP_DESC");
        public final static Property LabelKey = new Property(4, Long.class, "labelKey", false, "LABEL_KEY");
        /**
         * Declared as Boolean but stored in an INTEGER column, so queries on this property compare
         * against the 1 or 0 written by bindValues.
         */
        public final static Property IsTemplete = new Property(5, Boolean.class, "isTemplete", false, "IS_TEMPLETE");
        public final static Property SpState = new Property(6, Integer.class, "spState", false, "SP_STATE");
        public final static Property ProjectKey = new Property(7, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property UsrKey = new Property(8, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(9, String.class, "syncFlag", false, "SYNC_FLAG");
        /**
         * StartTime and EndTime are kept as TEXT exactly as the entity's strings hold them;
         * nothing here parses or checks their format, while ExecTime is a separate INTEGER column.
         */
        public final static Property StartTime = new Property(10, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, String.class, "endTime", false, "END_TIME");
        public final static Property ExecTime = new Property(12, Long.class, "execTime", false, "EXEC_TIME");
        public final static Property RewardValue = new Property(13, Integer.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property SpKey = new Property(14, Long.class, "spKey", false, "SP_KEY");
        public final static Property SortKey = new Property(15, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property LatestVersion = new Property(16, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Builds the DAO from its table configuration alone, with no owning session.
     */
    public SubProjectDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the owning DaoSession so the base class can reach it.
     */
    public SubProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false the prefix is empty, so a plain CREATE TABLE fails if SUB_PROJECT already
        // exists; with true it does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when NULL is inserted;
        // no other column has NOT NULL, so any nullable field may be stored as NULL, and the
        // Boolean flag and Integer fields share the INTEGER type with the Long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_PROJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SP_NAME\" TEXT," + // 1: spName
                "\"SP_BKURL\" TEXT," + // 2: spBKUrl
                "\"SP_DESC\" TEXT," + // 3: spDesc
                "\"LABEL_KEY\" INTEGER," + // 4: labelKey
                "\"IS_TEMPLETE\" INTEGER," + // 5: isTemplete
                "\"SP_STATE\" INTEGER," + // 6: spState
                "\"PROJECT_KEY\" INTEGER," + // 7: projectKey
                "\"USR_KEY\" INTEGER," + // 8: usrKey
                "\"SYNC_FLAG\" TEXT," + // 9: syncFlag
                "\"START_TIME\" TEXT," + // 10: startTime
                "\"END_TIME\" TEXT," + // 11: endTime
                "\"EXEC_TIME\" INTEGER," + // 12: execTime
                "\"REWARD_VALUE\" INTEGER," + // 13: rewardValue
                "\"SP_KEY\" INTEGER," + // 14: spKey
                "\"SORT_KEY\" INTEGER," + // 15: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 16: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_PROJECT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared statement's parameters in column order from the entity, binding nothing
     * for null fields so those columns end up NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubProject entity) {
        // Clearing first makes every parameter skipped below for a null field NULL, rather than a
        // value left on the statement from an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new key on insert; a set id is
        // stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String spName = entity.getSpName();
        if (spName != null) {
            stmt.bindString(2, spName);
        }
 
        String spBKUrl = entity.getSpBKUrl();
        if (spBKUrl != null) {
            stmt.bindString(3, spBKUrl);
        }
 
        String spDesc = entity.getSpDesc();
        if (spDesc != null) {
            stmt.bindString(4, spDesc);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(5, labelKey);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            // The flag is written as 1 for true and 0 for false; null skips the bind and the
            // column stays NULL, a third state distinct from false.
            stmt.bindLong(6, isTemplete ? 1L: 0L);
        }
 
        Integer spState = entity.getSpState();
        if (spState != null) {
            // The Integer is widened to long for bindLong; reading back with getInt returns the
            // same value, for example a state of 3 is stored and read as 3.
            stmt.bindLong(7, spState);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(8, projectKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(9, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(10, syncFlag);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(11, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
 
        Long execTime = entity.getExecTime();
        if (execTime != null) {
            stmt.bindLong(13, execTime);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(14, rewardValue);
        }
 
        Long spKey = entity.getSpKey();
        if (spKey != null) {
            stmt.bindLong(15, spKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(16, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(17, latestVersion);
        }
    }

    /**
     * Binds the same seventeen fields at the same indexes and with the same Boolean and Integer
     * conversions as the DatabaseStatement overload, but on the Android SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubProject entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String spName = entity.getSpName();
        if (spName != null) {
            stmt.bindString(2, spName);
        }
 
        String spBKUrl = entity.getSpBKUrl();
        if (spBKUrl != null) {
            stmt.bindString(3, spBKUrl);
        }
 
        String spDesc = entity.getSpDesc();
        if (spDesc != null) {
            stmt.bindString(4, spDesc);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(5, labelKey);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(6, isTemplete ? 1L: 0L);
        }
 
        Integer spState = entity.getSpState();
        if (spState != null) {
            stmt.bindLong(7, spState);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(8, projectKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(9, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(10, syncFlag);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(11, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
 
        Long execTime = entity.getExecTime();
        if (execTime != null) {
            stmt.bindLong(13, execTime);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(14, rewardValue);
        }
 
        Long spKey = entity.getSpKey();
        if (spKey != null) {
            stmt.bindLong(15, spKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(16, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(17, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // this table; a NULL "_id" gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubProject readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; isNull is checked before each read so a NULL column
        // becomes null, and the flag at offset+5 is true for any non-zero stored value, so 1 reads
        // as true, 0 as false.
        SubProject entity = new SubProject(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // spName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // spBKUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // spDesc
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelKey
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isTemplete
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // spState
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // projectKey
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // usrKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // syncFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // endTime
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // execTime
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rewardValue
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // spKey
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // sortKey
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // latestVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubProject entity, int offset) {
        // Refills an existing instance in place with the same order and conversions as the
        // constructor path, overwriting every field, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpBKUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabelKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // Same conversion as the constructor path: NULL gives null, zero gives false, any other
        // stored number gives true.
        entity.setIsTemplete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSpState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setProjectKey(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUsrKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSyncFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExecTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setRewardValue(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSpKey(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setSortKey(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setLatestVersion(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SubProject entity, long rowId) {
        // With "_id" declared INTEGER PRIMARY KEY, SQLite's rowId is that column's value, so the
        // entity now holds the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubProject entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubProject entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; false means the id is
        // null, the case in which bindValues leaves "_id" NULL.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write fresh column values into an existing SubProject through
        // the three-argument readEntity.
        return true;
    }
    
}
