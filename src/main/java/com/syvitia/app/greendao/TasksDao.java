/*
 * Maps Tasks objects to rows of the SQLite table TASKS through greenDAO's AbstractDao, keyed by
 * the Long id held in the "_id" column. The Properties ordinals, the column order in createTable,
 * the 1-based parameter indexes in both bindValues methods and the cursor offsets in both
 * readEntity methods all follow one order of 36 columns. A change to any column must therefore be
 * made in every one of these places at the same position. Writes go from entity to statement
 * through bindValues, and reads go from cursor to entity through readEntity. After an insert,
 * updateKeyAfterInsert copies the row id that SQLite assigned back into the entity, and a null
 * field is stored as NULL and read back as null.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Tasks;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASKS".
 */
public class TasksDao extends AbstractDao<Tasks, Long> {

    /**
     * Table name without quotes; the SQL in createTable and dropTable writes it quoted as "TASKS",
     * so renaming the table means changing this constant and both SQL strings together.
     */
    public static final String TABLENAME = "TASKS";

    /**
     * Properties of entity Tasks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, and is one less than its bind index in bindValues. Only Id passes true for
         * the primary-key flag, and its column is "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property TaskBKUrl = new Property(2, String.class, "taskBKUrl", false, "TASK_BKURL");
        public final static Property TaskState = new Property(3, Integer.class, "taskState", false, "TASK_STATE");
        public final static Property TaskDesc = new Property(4, String.class, "taskDesc", false, "TASK_DESC");
        /**
         * Boolean properties such as this one have no boolean column type behind them: createTable
         * declares IS_MIT as INTEGER, bindValues writes 1 or 0, and readEntity turns any nonzero
         * stored value back into true.
         */
        public final static Property IsMIT = new Property(5, Boolean.class, "isMIT", false, "IS_MIT");
        public final static Property IsTemplete = new Property(6, Boolean.class, "isTemplete", false, "IS_TEMPLETE");
        public final static Property IsAutoMIT = new Property(7, Boolean.class, "isAutoMIT", false, "IS_AUTO_MIT");
        public final static Property TaskType = new Property(8, Integer.class, "taskType", false, "TASK_TYPE");
        public final static Property IsRecordDialog = new Property(9, Boolean.class, "isRecordDialog", false, "IS_RECORD_DIALOG");
        public final static Property SubTaskNum = new Property(10, Integer.class, "subTaskNum", false, "SUB_TASK_NUM");
        public final static Property RewardValue = new Property(11, Integer.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property TaskRemain = new Property(12, String.class, "taskRemain", false, "TASK_REMAIN");
        public final static Property AttachmentNum = new Property(13, Integer.class, "attachmentNum", false, "ATTACHMENT_NUM");
        /**
         * LabelKey is a plain nullable INTEGER column; createTable declares no foreign key or
         * index for it or for the other columns ending in _KEY, so nothing in the table checks
         * their values against other rows.
         */
        public final static Property LabelKey = new Property(14, Long.class, "labelKey", false, "LABEL_KEY");
        public final static Property TaskRepeatDate = new Property(15, String.class, "taskRepeatDate", false, "TASK_REPEAT_DATE");
        public final static Property TaskReminderDate = new Property(16, String.class, "taskReminderDate", false, "TASK_REMINDER_DATE");
        public final static Property RemindType = new Property(17, String.class, "remindType", false, "REMIND_TYPE");
        public final static Property EstimatedTime = new Property(18, String.class, "estimatedTime", false, "ESTIMATED_TIME");
        public final static Property SceneKey = new Property(19, Long.class, "sceneKey", false, "SCENE_KEY");
        public final static Property TaskCompletedTime = new Property(20, String.class, "taskCompletedTime", false, "TASK_COMPLETED_TIME");
        public final static Property ProjectKey = new Property(21, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property SubProjectKey = new Property(22, Long.class, "subProjectKey", false, "SUB_PROJECT_KEY");
        public final static Property Task4time = new Property(23, Integer.class, "task4time", false, "TASK4TIME");
        public final static Property TomatoCount = new Property(24, Integer.class, "tomatoCount", false, "TOMATO_COUNT");
        public final static Property UsrKey = new Property(25, Long.class, "usrKey", false, "USR_KEY");
        public final static Property TaskCreateTime = new Property(26, String.class, "taskCreateTime", false, "TASK_CREATE_TIME");
        public final static Property TaskEndTime = new Property(27, String.class, "taskEndTime", false, "TASK_END_TIME");
        public final static Property TaskStartItem = new Property(28, String.class, "taskStartItem", false, "TASK_START_ITEM");
        public final static Property TaskPriority = new Property(29, String.class, "taskPriority", false, "TASK_PRIORITY");
        public final static Property SyncFlag = new Property(30, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property TaskReminderDelayDate = new Property(31, String.class, "taskReminderDelayDate", false, "TASK_REMINDER_DELAY_DATE");
        public final static Property TaskKey = new Property(32, Long.class, "taskKey", false, "TASK_KEY");
        public final static Property RepeatKey = new Property(33, Long.class, "repeatKey", false, "REPEAT_KEY");
        public final static Property SortKey = new Property(34, Long.class, "sortKey", false, "SORT_KEY");
        /**
         * The highest ordinal is 35, so the table has 36 columns and the last parameter index used
         * in bindValues is 36.
         */
        public final static Property LatestVersion = new Property(35, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Builds the DAO from its table configuration alone, without an owning DaoSession.
     */
    public TasksDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao, so this DAO can be created and used as part
     * of that session.
     */
    public TasksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TASKS" (...),
        // which does nothing when the table already exists, even if its columns differ from these;
        // with false, creating an existing table makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, each tagged with its ordinal and field name. "_id"
        // is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite pick an id
        // larger than any used before in this table, and ids of deleted rows are not reused. Every
        // other column is nullable with no default, so a parameter left unbound on insert stores
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"TASK_BKURL\" TEXT," + // 2: taskBKUrl
                "\"TASK_STATE\" INTEGER," + // 3: taskState
                "\"TASK_DESC\" TEXT," + // 4: taskDesc
                "\"IS_MIT\" INTEGER," + // 5: isMIT
                "\"IS_TEMPLETE\" INTEGER," + // 6: isTemplete
                "\"IS_AUTO_MIT\" INTEGER," + // 7: isAutoMIT
                "\"TASK_TYPE\" INTEGER," + // 8: taskType
                "\"IS_RECORD_DIALOG\" INTEGER," + // 9: isRecordDialog
                "\"SUB_TASK_NUM\" INTEGER," + // 10: subTaskNum
                "\"REWARD_VALUE\" INTEGER," + // 11: rewardValue
                "\"TASK_REMAIN\" TEXT," + // 12: taskRemain
                "\"ATTACHMENT_NUM\" INTEGER," + // 13: attachmentNum
                "\"LABEL_KEY\" INTEGER," + // 14: labelKey
                "\"TASK_REPEAT_DATE\" TEXT," + // 15: taskRepeatDate
                "\"TASK_REMINDER_DATE\" TEXT," + // 16: taskReminderDate
                "\"REMIND_TYPE\" TEXT," + // 17: remindType
                "\"ESTIMATED_TIME\" TEXT," + // 18: estimatedTime
                "\"SCENE_KEY\" INTEGER," + // 19: sceneKey
                "\"TASK_COMPLETED_TIME\" TEXT," + // 20: taskCompletedTime
                "\"PROJECT_KEY\" INTEGER," + // 21: projectKey
                "\"SUB_PROJECT_KEY\" INTEGER," + // 22: subProjectKey
                "\"TASK4TIME\" INTEGER," + // 23: task4time
                "\"TOMATO_COUNT\" INTEGER," + // 24: tomatoCount
                "\"USR_KEY\" INTEGER," + // 25: usrKey
                "\"TASK_CREATE_TIME\" TEXT," + // 26: taskCreateTime
                "\"TASK_END_TIME\" TEXT," + // 27: taskEndTime
                "\"TASK_START_ITEM\" TEXT," + // 28: taskStartItem
                "\"TASK_PRIORITY\" TEXT," + // 29: taskPriority
                "\"SYNC_FLAG\" TEXT," + // 30: syncFlag
                "\"TASK_REMINDER_DELAY_DATE\" TEXT," + // 31: taskReminderDelayDate
                "\"TASK_KEY\" INTEGER," + // 32: taskKey
                "\"REPEAT_KEY\" INTEGER," + // 33: repeatKey
                "\"SORT_KEY\" INTEGER," + // 34: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 35: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, SQLite reports an error when
        // TASKS does not exist. Dropping removes every stored task row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's own statement type.
     * Parameter i holds the column with ordinal i-1, so taskName (ordinal 1) goes to parameter 2
     * and latestVersion (ordinal 35) to parameter 36.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Tasks entity) {
        // Statements are reused across entities, so old values are cleared first; otherwise a
        // field that is null on this entity would keep the previous entity's value instead of
        // becoming NULL, because each null field below is simply left unbound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and so is stored as NULL, which lets the AUTOINCREMENT column
        // pick a fresh id; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings are bound as TEXT; an empty string is stored as an empty value, distinct from
        // NULL, and reads back as an empty string rather than null.
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskBKUrl = entity.getTaskBKUrl();
        if (taskBKUrl != null) {
            stmt.bindString(3, taskBKUrl);
        }
 
        // Integer fields are widened to long for binding into INTEGER columns; readEntity reads
        // them back with getInt.
        Integer taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindLong(4, taskState);
        }
 
        String taskDesc = entity.getTaskDesc();
        if (taskDesc != null) {
            stmt.bindString(5, taskDesc);
        }
 
        Boolean isMIT = entity.getIsMIT();
        if (isMIT != null) {
            // Booleans are written as 1L or 0L, e.g. isMIT true puts 1 in parameter 6; a null
            // Boolean is left unbound and stored as NULL, which readEntity turns back into null
            // rather than false.
            stmt.bindLong(6, isMIT ? 1L: 0L);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(7, isTemplete ? 1L: 0L);
        }
 
        Boolean isAutoMIT = entity.getIsAutoMIT();
        if (isAutoMIT != null) {
            stmt.bindLong(8, isAutoMIT ? 1L: 0L);
        }
 
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(9, taskType);
        }
 
        Boolean isRecordDialog = entity.getIsRecordDialog();
        if (isRecordDialog != null) {
            stmt.bindLong(10, isRecordDialog ? 1L: 0L);
        }
 
        Integer subTaskNum = entity.getSubTaskNum();
        if (subTaskNum != null) {
            stmt.bindLong(11, subTaskNum);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(12, rewardValue);
        }
 
        String taskRemain = entity.getTaskRemain();
        if (taskRemain != null) {
            stmt.bindString(13, taskRemain);
        }
 
        Integer attachmentNum = entity.getAttachmentNum();
        if (attachmentNum != null) {
            stmt.bindLong(14, attachmentNum);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(15, labelKey);
        }
 
        String taskRepeatDate = entity.getTaskRepeatDate();
        if (taskRepeatDate != null) {
            stmt.bindString(16, taskRepeatDate);
        }
 
        String taskReminderDate = entity.getTaskReminderDate();
        if (taskReminderDate != null) {
            stmt.bindString(17, taskReminderDate);
        }
 
        String remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindString(18, remindType);
        }
 
        String estimatedTime = entity.getEstimatedTime();
        if (estimatedTime != null) {
            stmt.bindString(19, estimatedTime);
        }
 
        Long sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindLong(20, sceneKey);
        }
 
        String taskCompletedTime = entity.getTaskCompletedTime();
        if (taskCompletedTime != null) {
            stmt.bindString(21, taskCompletedTime);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(22, projectKey);
        }
 
        Long subProjectKey = entity.getSubProjectKey();
        if (subProjectKey != null) {
            stmt.bindLong(23, subProjectKey);
        }
 
        Integer task4time = entity.getTask4time();
        if (task4time != null) {
            stmt.bindLong(24, task4time);
        }
 
        Integer tomatoCount = entity.getTomatoCount();
        if (tomatoCount != null) {
            stmt.bindLong(25, tomatoCount);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(26, usrKey);
        }
 
        String taskCreateTime = entity.getTaskCreateTime();
        if (taskCreateTime != null) {
            stmt.bindString(27, taskCreateTime);
        }
 
        String taskEndTime = entity.getTaskEndTime();
        if (taskEndTime != null) {
            stmt.bindString(28, taskEndTime);
        }
 
        String taskStartItem = entity.getTaskStartItem();
        if (taskStartItem != null) {
            stmt.bindString(29, taskStartItem);
        }
 
        String taskPriority = entity.getTaskPriority();
        if (taskPriority != null) {
            stmt.bindString(30, taskPriority);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(31, syncFlag);
        }
 
        String taskReminderDelayDate = entity.getTaskReminderDelayDate();
        if (taskReminderDelayDate != null) {
            stmt.bindString(32, taskReminderDelayDate);
        }
 
        Long taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindLong(33, taskKey);
        }
 
        Long repeatKey = entity.getRepeatKey();
        if (repeatKey != null) {
            stmt.bindLong(34, repeatKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(35, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            // Last binding, parameter 36 for ordinal 35; a new column would follow at parameter
            // 37, here and in the other bindValues alike.
            stmt.bindLong(36, latestVersion);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement type. Its parameter indexes and null handling
     * must match the method above exactly, or the two write paths would store different rows for
     * the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tasks entity) {
        // Cleared for the same reason as above: fields skipped because they are null must end up
        // NULL, not the prior entity's values.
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
 
        Boolean isMIT = entity.getIsMIT();
        if (isMIT != null) {
            // Same 1/0 encoding as in the other bindValues, used for all four Boolean fields:
            // isMIT, isTemplete, isAutoMIT and isRecordDialog.
            stmt.bindLong(6, isMIT ? 1L: 0L);
        }
 
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(7, isTemplete ? 1L: 0L);
        }
 
        Boolean isAutoMIT = entity.getIsAutoMIT();
        if (isAutoMIT != null) {
            stmt.bindLong(8, isAutoMIT ? 1L: 0L);
        }
 
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(9, taskType);
        }
 
        Boolean isRecordDialog = entity.getIsRecordDialog();
        if (isRecordDialog != null) {
            stmt.bindLong(10, isRecordDialog ? 1L: 0L);
        }
 
        Integer subTaskNum = entity.getSubTaskNum();
        if (subTaskNum != null) {
            stmt.bindLong(11, subTaskNum);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(12, rewardValue);
        }
 
        String taskRemain = entity.getTaskRemain();
        if (taskRemain != null) {
            stmt.bindString(13, taskRemain);
        }
 
        Integer attachmentNum = entity.getAttachmentNum();
        if (attachmentNum != null) {
            stmt.bindLong(14, attachmentNum);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(15, labelKey);
        }
 
        String taskRepeatDate = entity.getTaskRepeatDate();
        if (taskRepeatDate != null) {
            stmt.bindString(16, taskRepeatDate);
        }
 
        String taskReminderDate = entity.getTaskReminderDate();
        if (taskReminderDate != null) {
            stmt.bindString(17, taskReminderDate);
        }
 
        String remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindString(18, remindType);
        }
 
        String estimatedTime = entity.getEstimatedTime();
        if (estimatedTime != null) {
            stmt.bindString(19, estimatedTime);
        }
 
        Long sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindLong(20, sceneKey);
        }
 
        String taskCompletedTime = entity.getTaskCompletedTime();
        if (taskCompletedTime != null) {
            stmt.bindString(21, taskCompletedTime);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(22, projectKey);
        }
 
        Long subProjectKey = entity.getSubProjectKey();
        if (subProjectKey != null) {
            stmt.bindLong(23, subProjectKey);
        }
 
        Integer task4time = entity.getTask4time();
        if (task4time != null) {
            stmt.bindLong(24, task4time);
        }
 
        Integer tomatoCount = entity.getTomatoCount();
        if (tomatoCount != null) {
            stmt.bindLong(25, tomatoCount);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(26, usrKey);
        }
 
        String taskCreateTime = entity.getTaskCreateTime();
        if (taskCreateTime != null) {
            stmt.bindString(27, taskCreateTime);
        }
 
        String taskEndTime = entity.getTaskEndTime();
        if (taskEndTime != null) {
            stmt.bindString(28, taskEndTime);
        }
 
        String taskStartItem = entity.getTaskStartItem();
        if (taskStartItem != null) {
            stmt.bindString(29, taskStartItem);
        }
 
        String taskPriority = entity.getTaskPriority();
        if (taskPriority != null) {
            stmt.bindString(30, taskPriority);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(31, syncFlag);
        }
 
        String taskReminderDelayDate = entity.getTaskReminderDelayDate();
        if (taskReminderDelayDate != null) {
            stmt.bindString(32, taskReminderDelayDate);
        }
 
        Long taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindLong(33, taskKey);
        }
 
        Long repeatKey = entity.getRepeatKey();
        if (repeatKey != null) {
            stmt.bindLong(34, repeatKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(35, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(36, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, at offset + 0, and maps NULL to null instead of whatever
        // getLong returns for a NULL value. The offset is where the TASKS columns begin in the
        // cursor: with offset 0 the id is column 0; with offset 5, when other columns come first
        // in the result, it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tasks readEntity(Cursor cursor, int offset) {
        // Builds a new Tasks from 36 consecutive cursor columns starting at offset, passing them
        // to the constructor in ordinal order, so the constructor's parameter order must match the
        // Properties ordinals. Each column is checked with isNull first so SQL NULL becomes a Java
        // null. Booleans are read with getShort and compared with 0: stored 1 gives true, 0 gives
        // false, and any other nonzero number, e.g. 2, also gives true. With offset 3,
        // latestVersion comes from column 38.
        Tasks entity = new Tasks( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskBKUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // taskState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskDesc
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isMIT
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isTemplete
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isAutoMIT
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // taskType
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isRecordDialog
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // subTaskNum
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // rewardValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // taskRemain
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // attachmentNum
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // labelKey
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // taskRepeatDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // taskReminderDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remindType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // estimatedTime
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // sceneKey
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // taskCompletedTime
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // projectKey
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // subProjectKey
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // task4time
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // tomatoCount
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // usrKey
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // taskCreateTime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // taskEndTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // taskStartItem
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // taskPriority
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // syncFlag
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // taskReminderDelayDate
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // taskKey
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // repeatKey
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // sortKey
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35) // latestVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tasks entity, int offset) {
        // Refreshes an existing Tasks in place from the same 36 columns instead of creating a new
        // object, so code holding this instance sees the stored values; every field is
        // overwritten, including id, and each NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskBKUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTaskDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Same getShort != 0 rule as the constructor path; isMIT, isTemplete, isAutoMIT and
        // isRecordDialog are the only columns read this way.
        entity.setIsMIT(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsTemplete(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsAutoMIT(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setTaskType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsRecordDialog(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setSubTaskNum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRewardValue(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTaskRemain(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAttachmentNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLabelKey(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTaskRepeatDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTaskReminderDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemindType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEstimatedTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSceneKey(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setTaskCompletedTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProjectKey(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setSubProjectKey(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setTask4time(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setTomatoCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setUsrKey(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setTaskCreateTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTaskEndTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTaskStartItem(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTaskPriority(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSyncFlag(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTaskReminderDelayDate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTaskKey(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setRepeatKey(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setSortKey(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        // Last column, offset + 35; this list and the constructor arguments above must keep the
        // same offsets as the Properties ordinals.
        entity.setLatestVersion(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Tasks entity, long rowId) {
        // Receives the row id SQLite assigned to the inserted row and writes it into the entity,
        // so later updates or deletes through this entity find that row. For an entity inserted
        // with id null into a table that has never held a row, rowId is 1 and getId then returns
        // 1. Because "_id" is INTEGER PRIMARY KEY, the row id and the "_id" value are the same
        // number.
        entity.setId(rowId);
        // Returns that same id, boxed as Long, as this entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tasks entity) {
        // Tolerates null: a null entity gives a null key rather than an exception, and so does an
        // entity not yet inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Tasks entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null. A non-null id
        // counts as having a key, whether or not a row with that id exists in the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Tasks rows as updatable through this DAO, so update operations are
        // allowed alongside inserts and deletes.
        return true;
    }
    
}
