/*
 * Maps Target objects to rows of the TARGET table through greenDAO's AbstractDao, keyed by the
 * Long _id column. Properties fixes each field's ordinal and column name, createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into a prepared
 * statement, and readKey and the readEntity methods turn a cursor row back into fields. All of
 * them rely on one shared column order: ordinal n in Properties is column n in the CREATE TABLE
 * text, bind slot n + 1, and cursor column offset + n. A field that is added or moved must
 * therefore be changed in every one of these places together.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Target;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TARGET".
*/
public class TargetDao extends AbstractDao<Target, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable, because
     * both spell the name out instead of reading this constant.
     */
    public static final String TABLENAME = "TARGET";

    /**
     * Properties of entity Target.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, a primary-key flag and the
         * column name; Id is the only one flagged as primary key, and it maps to _id rather than
         * an upper-case column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TtName = new Property(1, String.class, "ttName", false, "TT_NAME");
        public final static Property TtDesc = new Property(2, String.class, "ttDesc", false, "TT_DESC");
        public final static Property BkUrl = new Property(3, String.class, "bkUrl", false, "BK_URL");
        public final static Property TtState = new Property(4, Integer.class, "ttState", false, "TT_STATE");
        /**
         * A Boolean field kept in an INTEGER column: bindValues stores it as 1 or 0, and
         * readEntity reads any nonzero value back as true.
         */
        public final static Property IsTemplete = new Property(5, Boolean.class, "isTemplete", false, "IS_TEMPLETE");
        public final static Property LabelKey = new Property(6, Long.class, "labelKey", false, "LABEL_KEY");
        public final static Property LabelName = new Property(7, String.class, "labelName", false, "LABEL_NAME");
        public final static Property UsrKey = new Property(8, Long.class, "usrKey", false, "USR_KEY");
        public final static Property TargetKey = new Property(9, Long.class, "targetKey", false, "TARGET_KEY");
        public final static Property SortKey = new Property(10, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property TotalNum = new Property(11, Integer.class, "totalNum", false, "TOTAL_NUM");
        public final static Property DoneNum = new Property(12, Integer.class, "doneNum", false, "DONE_NUM");
        public final static Property ExecTime = new Property(13, Long.class, "execTime", false, "EXEC_TIME");
        /**
         * CreateTime, StartTime and EndTime are plain TEXT columns, so this code neither parses
         * nor checks their format, unlike ExecTime, which is stored as a Long.
         */
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property StartTime = new Property(15, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(16, String.class, "endTime", false, "END_TIME");
        public final static Property RewardValue = new Property(17, Integer.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property SyncFlag = new Property(18, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(19, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Passes the config straight to AbstractDao without any session.
     */
    public TargetDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the config and the session to AbstractDao unchanged.
     */
    public TargetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TARGET", so
        // running it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint: INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign the
        // key when none is bound. Every other column is nullable, which matches the null checks in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TARGET\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TT_NAME\" TEXT," + // 1: ttName
                "\"TT_DESC\" TEXT," + // 2: ttDesc
                "\"BK_URL\" TEXT," + // 3: bkUrl
                "\"TT_STATE\" INTEGER," + // 4: ttState
                "\"IS_TEMPLETE\" INTEGER," + // 5: isTemplete
                "\"LABEL_KEY\" INTEGER," + // 6: labelKey
                "\"LABEL_NAME\" TEXT," + // 7: labelName
                "\"USR_KEY\" INTEGER," + // 8: usrKey
                "\"TARGET_KEY\" INTEGER," + // 9: targetKey
                "\"SORT_KEY\" INTEGER," + // 10: sortKey
                "\"TOTAL_NUM\" INTEGER," + // 11: totalNum
                "\"DONE_NUM\" INTEGER," + // 12: doneNum
                "\"EXEC_TIME\" INTEGER," + // 13: execTime
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"START_TIME\" TEXT," + // 15: startTime
                "\"END_TIME\" TEXT," + // 16: endTime
                "\"REWARD_VALUE\" INTEGER," + // 17: rewardValue
                "\"SYNC_FLAG\" TEXT," + // 18: syncFlag
                "\"LATEST_VERSION\" INTEGER);"); // 19: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true the
        // statement reads DROP TABLE IF EXISTS "TARGET" and is harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARGET\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's 20 parameters from the entity, using parameter slot = property ordinal
     * + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Target entity) {
        // Clearing first matters because a reused statement keeps its earlier bindings. Without
        // it, a field that is null now would still carry the previous entity's value instead of
        // SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so _id receives NULL and AUTOINCREMENT chooses a new rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ttName = entity.getTtName();
        if (ttName != null) {
            stmt.bindString(2, ttName);
        }
 
        String ttDesc = entity.getTtDesc();
        if (ttDesc != null) {
            stmt.bindString(3, ttDesc);
        }
 
        String bkUrl = entity.getBkUrl();
        if (bkUrl != null) {
            stmt.bindString(4, bkUrl);
        }
 
        Integer ttState = entity.getTtState();
        if (ttState != null) {
            // Integer fields are widened to long for bindLong, and readEntity reads them back with
            // getInt.
            stmt.bindLong(5, ttState);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            // For example, true binds 1L, false binds 0L, and null binds nothing, which leaves the
            // column NULL. readEntity maps these back to true, false and null.
            stmt.bindLong(6, isTemplete ? 1L: 0L);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(7, labelKey);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(8, labelName);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(9, usrKey);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(10, targetKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(11, sortKey);
        }
 
        Integer totalNum = entity.getTotalNum();
        if (totalNum != null) {
            stmt.bindLong(12, totalNum);
        }
 
        Integer doneNum = entity.getDoneNum();
        if (doneNum != null) {
            stmt.bindLong(13, doneNum);
        }
 
        Long execTime = entity.getExecTime();
        if (execTime != null) {
            stmt.bindLong(14, execTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(16, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(17, endTime);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(18, rewardValue);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(19, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            // Slot 20 is the last parameter, and it must stay equal to the number of columns
            // declared in createTable.
            stmt.bindLong(20, latestVersion);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but against the platform
     * SQLiteStatement. The two bodies must stay identical in slot numbers and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Target entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ttName = entity.getTtName();
        if (ttName != null) {
            stmt.bindString(2, ttName);
        }
 
        String ttDesc = entity.getTtDesc();
        if (ttDesc != null) {
            stmt.bindString(3, ttDesc);
        }
 
        String bkUrl = entity.getBkUrl();
        if (bkUrl != null) {
            stmt.bindString(4, bkUrl);
        }
 
        Integer ttState = entity.getTtState();
        if (ttState != null) {
            stmt.bindLong(5, ttState);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(6, isTemplete ? 1L: 0L);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(7, labelKey);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(8, labelName);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(9, usrKey);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(10, targetKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(11, sortKey);
        }
 
        Integer totalNum = entity.getTotalNum();
        if (totalNum != null) {
            stmt.bindLong(12, totalNum);
        }
 
        Integer doneNum = entity.getDoneNum();
        if (doneNum != null) {
            stmt.bindLong(13, doneNum);
        }
 
        Long execTime = entity.getExecTime();
        if (execTime != null) {
            stmt.bindLong(14, execTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(16, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(17, endTime);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(18, rewardValue);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(19, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(20, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. isNull is checked first, so a NULL _id gives null rather than
        // whatever getLong would report.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Target from the row, reading column offset + n for property n, so the entity's
     * columns may start later in a wider row. For example, with offset 3, ttName comes from column
     * 4 and latestVersion from column 22.
     */
    @Override
    public Target readEntity(Cursor cursor, int offset) {
        // The arguments are positional, so their order must match the Target constructor's
        // parameter order as well as the column order.
        Target entity = new Target(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ttName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ttDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bkUrl
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ttState
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isTemplete
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // labelKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // labelName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // usrKey
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // targetKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // sortKey
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // totalNum
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // doneNum
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // execTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // startTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // endTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // rewardValue
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // syncFlag
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // latestVersion
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the row. Every setter is called, so any field whose column
     * is NULL is reset to null instead of keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, Target entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTtName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTtDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTtState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Comparing getShort with 0 treats any nonzero stored value as true, not only 1.
        entity.setIsTemplete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLabelKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLabelName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsrKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTargetKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSortKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setTotalNum(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDoneNum(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setExecTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStartTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEndTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRewardValue(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSyncFlag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLatestVersion(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /**
     * Stores the rowid that SQLite returned for the insert as the entity's id, so hasKey is true
     * afterwards. Because _id is an INTEGER PRIMARY KEY, that rowid is the _id value.
     */
    @Override
    protected final Long updateKeyAfterInsert(Target entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(Target entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so a null entity throws
     * NullPointerException; false simply means the id is null.
     */
    @Override    
    public boolean hasKey(Target entity) {
        return entity.getId() != null;
    }

    /**
     * Reports true to AbstractDao, so Target entities are treated as updatable in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
