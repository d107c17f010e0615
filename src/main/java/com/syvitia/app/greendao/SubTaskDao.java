/*
 * Maps SubTask objects to rows of the SQLite table SUB_TASK and back, as a greenDAO AbstractDao
 * keyed by the Long column "_id". createTable and dropTable build and remove the table. The two
 * bindValues overloads copy entity fields into statement parameters 1 to 20, and the two
 * readEntity methods read cursor columns back starting at a given offset. Both follow the column
 * order fixed by the Properties ordinals and the CREATE statement, so reordering or adding a
 * column in one place without the others shifts every later column. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, which getKey and hasKey then report.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.SubTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_TASK".
*/
public class SubTaskDao extends AbstractDao<SubTask, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SUB_TASK";

    /**
     * Properties of entity SubTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property gives the column ordinal, Java type, property name, primary-key flag and
         * column name; only Id is the primary key, and it maps to "_id". The ordinal plus one is
         * the parameter index in bindValues, and the offset plus the ordinal is the cursor column
         * in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0, and a null Boolean is stored
         * as NULL.
         */
        public final static Property SubTaskState = new Property(1, Boolean.class, "subTaskState", false, "SUB_TASK_STATE");
        public final static Property IsMIT = new Property(2, Boolean.class, "isMIT", false, "IS_MIT");
        public final static Property IsTemplete = new Property(3, Boolean.class, "isTemplete", false, "IS_TEMPLETE");
        public final static Property SubTaskName = new Property(4, String.class, "subTaskName", false, "SUB_TASK_NAME");
        public final static Property TaskKey = new Property(5, Long.class, "taskKey", false, "TASK_KEY");
        public final static Property UsrKey = new Property(6, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SubTaskReminder = new Property(7, String.class, "subTaskReminder", false, "SUB_TASK_REMINDER");
        public final static Property SubTaskKey = new Property(8, Long.class, "subTaskKey", false, "SUB_TASK_KEY");
        public final static Property TargetKey = new Property(9, Long.class, "targetKey", false, "TARGET_KEY");
        public final static Property ProjectKey = new Property(10, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property SyncFlag = new Property(11, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property RemindDelayDate = new Property(12, String.class, "remindDelayDate", false, "REMIND_DELAY_DATE");
        public final static Property SubTaskDesc = new Property(13, String.class, "subTaskDesc", false, "SUB_TASK_DESC");
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(15, String.class, "endTime", false, "END_TIME");
        public final static Property RepeatRule = new Property(16, String.class, "repeatRule", false, "REPEAT_RULE");
        /**
         * RewardValue is the only Integer property; it is bound with bindLong and read back with
         * getInt.
         */
        public final static Property RewardValue = new Property(17, Integer.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property LatestVersion = new Property(18, Long.class, "latestVersion", false, "LATEST_VERSION");
        public final static Property SortKey = new Property(19, Long.class, "sortKey", false, "SORT_KEY");
    }


    /**
     * Builds the DAO without a session, passing the table configuration straight to AbstractDao.
     */
    public SubTaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession to AbstractDao.
     */
    public SubTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "SUB_TASK", so
        // running it on an existing table does nothing; with false, SQLite rejects it when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 19, and "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite generates it when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUB_TASK_STATE\" INTEGER," + // 1: subTaskState
                "\"IS_MIT\" INTEGER," + // 2: isMIT
                "\"IS_TEMPLETE\" INTEGER," + // 3: isTemplete
                "\"SUB_TASK_NAME\" TEXT," + // 4: subTaskName
                "\"TASK_KEY\" INTEGER," + // 5: taskKey
                "\"USR_KEY\" INTEGER," + // 6: usrKey
                "\"SUB_TASK_REMINDER\" TEXT," + // 7: subTaskReminder
                "\"SUB_TASK_KEY\" INTEGER," + // 8: subTaskKey
                "\"TARGET_KEY\" INTEGER," + // 9: targetKey
                "\"PROJECT_KEY\" INTEGER," + // 10: projectKey
                "\"SYNC_FLAG\" TEXT," + // 11: syncFlag
                "\"REMIND_DELAY_DATE\" TEXT," + // 12: remindDelayDate
                "\"SUB_TASK_DESC\" TEXT," + // 13: subTaskDesc
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"END_TIME\" TEXT," + // 15: endTime
                "\"REPEAT_RULE\" TEXT," + // 16: repeatRule
                "\"REWARD_VALUE\" INTEGER," + // 17: rewardValue
                "\"LATEST_VERSION\" INTEGER," + // 18: latestVersion
                "\"SORT_KEY\" INTEGER);"); // 19: sortKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "SUB_TASK", which SQLite rejects if the table
        // does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubTask entity) {
        // Statements may be reused across entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field is stored as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean subTaskState = entity.getSubTaskState();
        if (subTaskState != null) {
            // true binds 1 and false binds 0; readEntity turns the stored value back with != 0.
            stmt.bindLong(2, subTaskState ? 1L: 0L);
        }
 
        Boolean isMIT = entity.getIsMIT();
        if (isMIT != null) {
            stmt.bindLong(3, isMIT ? 1L: 0L);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(4, isTemplete ? 1L: 0L);
        }
 
        String subTaskName = entity.getSubTaskName();
        if (subTaskName != null) {
            stmt.bindString(5, subTaskName);
        }
 
        Long taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindLong(6, taskKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(7, usrKey);
        }
 
        String subTaskReminder = entity.getSubTaskReminder();
        if (subTaskReminder != null) {
            stmt.bindString(8, subTaskReminder);
        }
 
        Long subTaskKey = entity.getSubTaskKey();
        if (subTaskKey != null) {
            stmt.bindLong(9, subTaskKey);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(10, targetKey);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(11, projectKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(12, syncFlag);
        }
 
        String remindDelayDate = entity.getRemindDelayDate();
        if (remindDelayDate != null) {
            stmt.bindString(13, remindDelayDate);
        }
 
        String subTaskDesc = entity.getSubTaskDesc();
        if (subTaskDesc != null) {
            stmt.bindString(14, subTaskDesc);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(16, endTime);
        }
 
        String repeatRule = entity.getRepeatRule();
        if (repeatRule != null) {
            stmt.bindString(17, repeatRule);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            // The Integer is widened to long because the statement only binds longs for INTEGER
            // columns.
            stmt.bindLong(18, rewardValue);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(19, latestVersion);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            // SortKey has ordinal 19, so it binds to parameter 20, the last one, since SQL
            // parameters count from 1.
            stmt.bindLong(20, sortKey);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement; any change to one overload must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubTask entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean subTaskState = entity.getSubTaskState();
        if (subTaskState != null) {
            stmt.bindLong(2, subTaskState ? 1L: 0L);
        }
 
        Boolean isMIT = entity.getIsMIT();
        if (isMIT != null) {
            stmt.bindLong(3, isMIT ? 1L: 0L);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(4, isTemplete ? 1L: 0L);
        }
 
        String subTaskName = entity.getSubTaskName();
        if (subTaskName != null) {
            stmt.bindString(5, subTaskName);
        }
 
        Long taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindLong(6, taskKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(7, usrKey);
        }
 
        String subTaskReminder = entity.getSubTaskReminder();
        if (subTaskReminder != null) {
            stmt.bindString(8, subTaskReminder);
        }
 
        Long subTaskKey = entity.getSubTaskKey();
        if (subTaskKey != null) {
            stmt.bindLong(9, subTaskKey);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(10, targetKey);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(11, projectKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(12, syncFlag);
        }
 
        String remindDelayDate = entity.getRemindDelayDate();
        if (remindDelayDate != null) {
            stmt.bindString(13, remindDelayDate);
        }
 
        String subTaskDesc = entity.getSubTaskDesc();
        if (subTaskDesc != null) {
            stmt.bindString(14, subTaskDesc);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(16, endTime);
        }
 
        String repeatRule = entity.getRepeatRule();
        if (repeatRule != null) {
            stmt.bindString(17, repeatRule);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(18, rewardValue);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(19, latestVersion);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(20, sortKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and the key is the first
        // of them; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubTask readEntity(Cursor cursor, int offset) {
        // Passes all twenty values to the SubTask constructor in ordinal order, with NULL columns
        // mapped to null. For example, with offset 5, sortKey is read from cursor column 24.
        SubTask entity = new SubTask(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // subTaskState
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isMIT
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isTemplete
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subTaskName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // taskKey
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // usrKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subTaskReminder
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // subTaskKey
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // targetKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // projectKey
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // syncFlag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remindDelayDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // subTaskDesc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // repeatRule
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // rewardValue
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // latestVersion
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // sortKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubTask entity, int offset) {
        // Overwrites every field of the given entity, setting fields to null where the column is
        // NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubTaskState(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIsMIT(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsTemplete(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setSubTaskName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUsrKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSubTaskReminder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubTaskKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTargetKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setProjectKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSyncFlag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemindDelayDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubTaskDesc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRepeatRule(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRewardValue(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLatestVersion(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setSortKey(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SubTask entity, long rowId) {
        // Stores the SQLite row id as the entity's id and returns it as the key, so after an
        // insert hasKey is true and getKey returns that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubTask entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubTask entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null; it is true
        // once an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities can be written to, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
