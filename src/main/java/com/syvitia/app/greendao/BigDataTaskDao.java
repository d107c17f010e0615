/*
 * Maps BigDataTask objects to rows of the SQLite table BIG_DATA_TASK so greenDAO's generic
 * AbstractDao methods can insert, update, load and delete them. Properties fixes each field's
 * ordinal and column name, and createTable lays out the columns in that same order. bindValues
 * writes field N to statement parameter N+1, and both readEntity methods read field N from cursor
 * column offset+N. These three numberings must stay in step, because every access here is by
 * position and none is by column name. After an insert, updateKeyAfterInsert copies the row id
 * that SQLite assigned back into the entity.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.BigDataTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// 大数据任务实体的 DAO
public class BigDataTaskDao extends AbstractDao<BigDataTask, Long> {

    /**
     * The SQL in createTable and dropTable spells this table name out again in quotes, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "BIG_DATA_TASK";

    /**
     * Column descriptors used to build queries against this table. Each entry gives the field's
     * ordinal, its Java type, its property name, whether it is the primary key, and its SQL column
     * name. The ordinals run from 0 to 27 with no gaps.
     */
    public static class Properties {
        /**
         * Id is the only entry flagged as primary key. It maps to the "_id" column instead of an
         * upper-case name, and readKey and updateKeyAfterInsert rely on that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true,  "_id");
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property TaskBKUrl = new Property(2, String.class, "taskBKUrl", false, "TASK_BKURL");
        public final static Property TaskState = new Property(3, Integer.class, "taskState", false, "TASK_STATE");
        public final static Property TaskDesc = new Property(4, String.class, "taskDesc", false, "TASK_DESC");
        /**
         * SQLite has no boolean type, so IsMIT and IsAutoMIT are kept in INTEGER columns as 1 or
         * 0.
         */
        public final static Property IsMIT = new Property(5, Boolean.class, "isMIT", false, "IS_MIT");
        public final static Property IsAutoMIT = new Property(6, Boolean.class, "isAutoMIT", false, "IS_AUTO_MIT");
        public final static Property TaskType = new Property(7, Integer.class, "taskType", false, "TASK_TYPE");
        public final static Property LabelKey = new Property(8, Long.class, "labelKey", false, "LABEL_KEY");
        public final static Property TaskRepeatDate = new Property(9, String.class, "taskRepeatDate", false, "TASK_REPEAT_DATE");
        public final static Property TaskReminderDate = new Property(10, String.class, "taskReminderDate", false, "TASK_REMINDER_DATE");
        public final static Property EstimatedTime = new Property(11, String.class, "estimatedTime", false, "ESTIMATED_TIME");
        public final static Property SceneKey = new Property(12, Long.class, "sceneKey", false, "SCENE_KEY");
        public final static Property TaskCompletedTime = new Property(13, String.class, "taskCompletedTime", false, "TASK_COMPLETED_TIME");
        public final static Property ProjectKey = new Property(14, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property SubProjectKey = new Property(15, Long.class, "subProjectKey", false, "SUB_PROJECT_KEY");
        public final static Property Task4time = new Property(16, Integer.class, "task4time", false, "TASK4TIME");
        public final static Property TomatoCount = new Property(17, Integer.class, "tomatoCount", false, "TOMATO_COUNT");
        public final static Property UsrKey = new Property(18, Long.class, "usrKey", false, "USR_KEY");
        public final static Property TaskCreateTime = new Property(19, String.class, "taskCreateTime", false, "TASK_CREATE_TIME");
        public final static Property TaskEndTime = new Property(20, String.class, "taskEndTime", false, "TASK_END_TIME");
        public final static Property TaskStartItem = new Property(21, String.class, "taskStartItem", false, "TASK_START_ITEM");
        public final static Property TaskPriority = new Property(22, String.class, "taskPriority", false, "TASK_PRIORITY");
        public final static Property SyncFlag = new Property(23, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property TaskReminderDelayDate = new Property(24, String.class, "taskReminderDelayDate", false, "TASK_REMINDER_DELAY_DATE");
        public final static Property TaskKey = new Property(25, Long.class, "taskKey", false, "TASK_KEY");
        public final static Property SortKey = new Property(26, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property LatestVersion = new Property(27, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Builds the DAO without a session, so it carries only the table configuration from config.
     */
    public BigDataTaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also hands daoSession to AbstractDao for session-level
     * operations.
     */
    public BigDataTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters. With true the SQL starts "CREATE TABLE IF NOT EXISTS
        // \"BIG_DATA_TASK\" (". With false it starts "CREATE TABLE \"BIG_DATA_TASK\" (", which
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads columns
        // by position. IF NOT EXISTS skips an existing table entirely, so adding a column here
        // does not change a table already on the device. A new column must also go into
        // Properties, both bindValues methods, both readEntity methods and the BigDataTask
        // constructor, in the same position. The id column is INTEGER PRIMARY KEY AUTOINCREMENT,
        // so when an insert leaves it NULL, SQLite assigns an id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BIG_DATA_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"TASK_BKURL\" TEXT," + // 2: taskBKUrl
                "\"TASK_STATE\" INTEGER," + // 3: taskState
                "\"TASK_DESC\" TEXT," + // 4: taskDesc
                "\"IS_MIT\" INTEGER," + // 5: isMIT
                "\"IS_AUTO_MIT\" INTEGER," + // 6: isAutoMIT
                "\"TASK_TYPE\" INTEGER," + // 7: taskType
                "\"LABEL_KEY\" INTEGER," + // 8: labelKey
                "\"TASK_REPEAT_DATE\" TEXT," + // 9: taskRepeatDate
                "\"TASK_REMINDER_DATE\" TEXT," + // 10: taskReminderDate
                "\"ESTIMATED_TIME\" TEXT," + // 11: estimatedTime
                "\"SCENE_KEY\" INTEGER," + // 12: sceneKey
                "\"TASK_COMPLETED_TIME\" TEXT," + // 13: taskCompletedTime
                "\"PROJECT_KEY\" INTEGER," + // 14: projectKey
                "\"SUB_PROJECT_KEY\" INTEGER," + // 15: subProjectKey
                "\"TASK4TIME\" INTEGER," + // 16: task4time
                "\"TOMATO_COUNT\" INTEGER," + // 17: tomatoCount
                "\"USR_KEY\" INTEGER," + // 18: usrKey
                "\"TASK_CREATE_TIME\" TEXT," + // 19: taskCreateTime
                "\"TASK_END_TIME\" TEXT," + // 20: taskEndTime
                "\"TASK_START_ITEM\" TEXT," + // 21: taskStartItem
                "\"TASK_PRIORITY\" TEXT," + // 22: taskPriority
                "\"SYNC_FLAG\" TEXT," + // 23: syncFlag
                "\"TASK_REMINDER_DELAY_DATE\" TEXT," + // 24: taskReminderDelayDate
                "\"TASK_KEY\" INTEGER," + // 25: taskKey
                "\"SORT_KEY\" INTEGER," + // 26: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 27: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true, nothing
        // happens. Either way, all stored task rows are lost once the table is dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIG_DATA_TASK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BigDataTask entity) {
        // greenDAO can reuse a statement from one entity to the next. Clearing first resets every
        // parameter to NULL; without it, a field that is null on this entity would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so each field goes to its Properties ordinal plus one. For
        // example, id (ordinal 0) goes to 1, taskName (1) goes to 2, and latestVersion (27) goes
        // to 28.
        Long id = entity.getId();
        // A null id is left unbound, so the insert passes NULL for "_id" and SQLite picks the key.
        // A set id is written as is, so inserting an id that already exists hits the primary-key
        // constraint unless the statement replaces rows.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskBKUrl = entity.getTaskBKUrl();
        if (taskBKUrl != null) {
            stmt.bindString(3, taskBKUrl);
        }
 
        Integer taskState = entity.getTaskState();
        if (taskState != null) {
            // bindLong widens Integer fields to long and stores them in the INTEGER column;
            // readEntity narrows them back with getInt.
            stmt.bindLong(4, taskState);
        }
 
        String taskDesc = entity.getTaskDesc();
        if (taskDesc != null) {
            stmt.bindString(5, taskDesc);
        }
 
        Boolean isMIT = entity.getIsMIT();
        if (isMIT != null) {
            // Unboxing cannot hit null here because the check above excludes it. True is stored as
            // 1 and false as 0, so IS_MIT = NULL means the flag was never set, which is different
            // from false.
            stmt.bindLong(6, isMIT ? 1L: 0L);
        }
 
        Boolean isAutoMIT = entity.getIsAutoMIT();
        if (isAutoMIT != null) {
            stmt.bindLong(7, isAutoMIT ? 1L: 0L);
        }
 
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(8, taskType);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(9, labelKey);
        }
 
        String taskRepeatDate = entity.getTaskRepeatDate();
        if (taskRepeatDate != null) {
            // Date and time fields such as taskRepeatDate are stored as plain TEXT. No format is
            // checked or converted, so the string is written as it is and read back unchanged.
            stmt.bindString(10, taskRepeatDate);
        }
 
        String taskReminderDate = entity.getTaskReminderDate();
        if (taskReminderDate != null) {
            stmt.bindString(11, taskReminderDate);
        }
 
        String estimatedTime = entity.getEstimatedTime();
        if (estimatedTime != null) {
            stmt.bindString(12, estimatedTime);
        }
 
        Long sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindLong(13, sceneKey);
        }
 
        String taskCompletedTime = entity.getTaskCompletedTime();
        if (taskCompletedTime != null) {
            stmt.bindString(14, taskCompletedTime);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(15, projectKey);
        }
 
        Long subProjectKey = entity.getSubProjectKey();
        if (subProjectKey != null) {
            stmt.bindLong(16, subProjectKey);
        }
 
        Integer task4time = entity.getTask4time();
        if (task4time != null) {
            stmt.bindLong(17, task4time);
        }
 
        Integer tomatoCount = entity.getTomatoCount();
        if (tomatoCount != null) {
            stmt.bindLong(18, tomatoCount);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(19, usrKey);
        }
 
        String taskCreateTime = entity.getTaskCreateTime();
        if (taskCreateTime != null) {
            stmt.bindString(20, taskCreateTime);
        }
 
        String taskEndTime = entity.getTaskEndTime();
        if (taskEndTime != null) {
            stmt.bindString(21, taskEndTime);
        }
 
        String taskStartItem = entity.getTaskStartItem();
        if (taskStartItem != null) {
            stmt.bindString(22, taskStartItem);
        }
 
        String taskPriority = entity.getTaskPriority();
        if (taskPriority != null) {
            stmt.bindString(23, taskPriority);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(24, syncFlag);
        }
 
        String taskReminderDelayDate = entity.getTaskReminderDelayDate();
        if (taskReminderDelayDate != null) {
            stmt.bindString(25, taskReminderDelayDate);
        }
 
        Long taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindLong(26, taskKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(27, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            // latestVersion is the last of the 28 fields. A field added after it would take
            // ordinal 28 and parameter 29.
            stmt.bindLong(28, latestVersion);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BigDataTask entity) {
        // Same mapping as the DatabaseStatement overload above, but for an Android
        // SQLiteStatement. Both overloads must bind the same positions, or rows written through
        // one would be laid out differently from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskBKUrl = entity.getTaskBKUrl();
        if (taskBKUrl != null) {
            stmt.bindString(3, taskBKUrl);
        }
 
        Integer taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindLong(4, taskState);
        }
 
        String taskDesc = entity.getTaskDesc();
        if (taskDesc != null) {
            stmt.bindString(5, taskDesc);
        }
 
        // Same 1/0 encoding as the other overload; readEntity decodes it with getShort != 0.
        Boolean isMIT = entity.getIsMIT();
        if (isMIT != null) {
            stmt.bindLong(6, isMIT ? 1L: 0L);
        }
 
        Boolean isAutoMIT = entity.getIsAutoMIT();
        if (isAutoMIT != null) {
            stmt.bindLong(7, isAutoMIT ? 1L: 0L);
        }
 
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(8, taskType);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(9, labelKey);
        }
 
        String taskRepeatDate = entity.getTaskRepeatDate();
        if (taskRepeatDate != null) {
            stmt.bindString(10, taskRepeatDate);
        }
 
        String taskReminderDate = entity.getTaskReminderDate();
        if (taskReminderDate != null) {
            stmt.bindString(11, taskReminderDate);
        }
 
        String estimatedTime = entity.getEstimatedTime();
        if (estimatedTime != null) {
            stmt.bindString(12, estimatedTime);
        }
 
        Long sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindLong(13, sceneKey);
        }
 
        String taskCompletedTime = entity.getTaskCompletedTime();
        if (taskCompletedTime != null) {
            stmt.bindString(14, taskCompletedTime);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(15, projectKey);
        }
 
        Long subProjectKey = entity.getSubProjectKey();
        if (subProjectKey != null) {
            stmt.bindLong(16, subProjectKey);
        }
 
        Integer task4time = entity.getTask4time();
        if (task4time != null) {
            stmt.bindLong(17, task4time);
        }
 
        Integer tomatoCount = entity.getTomatoCount();
        if (tomatoCount != null) {
            stmt.bindLong(18, tomatoCount);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(19, usrKey);
        }
 
        String taskCreateTime = entity.getTaskCreateTime();
        if (taskCreateTime != null) {
            stmt.bindString(20, taskCreateTime);
        }
 
        String taskEndTime = entity.getTaskEndTime();
        if (taskEndTime != null) {
            stmt.bindString(21, taskEndTime);
        }
 
        String taskStartItem = entity.getTaskStartItem();
        if (taskStartItem != null) {
            stmt.bindString(22, taskStartItem);
        }
 
        String taskPriority = entity.getTaskPriority();
        if (taskPriority != null) {
            stmt.bindString(23, taskPriority);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(24, syncFlag);
        }
 
        String taskReminderDelayDate = entity.getTaskReminderDelayDate();
        if (taskReminderDelayDate != null) {
            stmt.bindString(25, taskReminderDelayDate);
        }
 
        Long taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindLong(26, taskKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(27, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(28, latestVersion);
        }
    }

    /**
     * Reads only the primary key, from the first column of this entity's block at offset. Checking
     * isNull first returns null for a NULL key instead of relying on what getLong does with NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BigDataTask readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, reading field N from column offset + N. The offset
        // lets this entity's columns follow other columns in the same cursor. Arguments are passed
        // to the BigDataTask constructor in Properties order, so that constructor's parameter list
        // must keep the same order. A NULL column becomes a null field, not 0 or false. The two
        // flag columns read true for any nonzero value, such as 1 or 2, and false only for 0.
        BigDataTask entity = new BigDataTask(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskBKUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // taskState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskDesc
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isMIT
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isAutoMIT
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // taskType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // labelKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // taskRepeatDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taskReminderDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // estimatedTime
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // sceneKey
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // taskCompletedTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // projectKey
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // subProjectKey
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // task4time
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // tomatoCount
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // usrKey
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // taskCreateTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // taskEndTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // taskStartItem
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // taskPriority
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // syncFlag
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // taskReminderDelayDate
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // taskKey
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // sortKey
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // latestVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BigDataTask entity, int offset) {
        // Refills an existing entity in place, using the same per-column reads as the readEntity
        // above, so the two must change together. Every field is overwritten, and a NULL column
        // sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskBKUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTaskDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 turns the stored 1/0 back into true/false, matching how bindValues
        // encodes the flag.
        entity.setIsMIT(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsAutoMIT(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTaskType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLabelKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTaskRepeatDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaskReminderDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEstimatedTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSceneKey(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTaskCompletedTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProjectKey(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setSubProjectKey(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setTask4time(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTomatoCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUsrKey(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setTaskCreateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTaskEndTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTaskStartItem(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTaskPriority(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSyncFlag(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTaskReminderDelayDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTaskKey(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setSortKey(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        // The last column, offset + 27, matches latestVersion's ordinal and the 28th bound
        // parameter.
        entity.setLatestVersion(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BigDataTask entity, long rowId) {
        // Runs after an insert with the row id SQLite returned. Because "_id" is an INTEGER
        // PRIMARY KEY, it is the rowid itself, so storing it lets later updates and deletes find
        // the row. For example, the first insert with a null id into a table that has never held a
        // row returns rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BigDataTask entity) {
        // A null entity gives a null key instead of an exception. An entity that has not been
        // inserted yet also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BigDataTask entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null. It returns true only once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update methods rewrite existing rows of this table,
        // matched by "_id".
        return true;
    }
    
}
