/*
 * Maps Project objects to and from rows of the SQLite table PROJECT through greenDAO's
 * AbstractDao, which calls the methods here while it inserts, updates, loads and refreshes rows.
 * Each column's position is set by its Property ordinal. That ordinal plus one is the statement
 * bind index, and the ordinal plus a caller-given offset is the cursor column, so Properties,
 * createTable, both bindValues methods and both readEntity methods must keep one column order. The
 * _id column is the key: a row inserted without one gets its id from SQLite, and
 * updateKeyAfterInsert writes it back to the entity.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Project;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROJECT".
*/
public class ProjectDao extends AbstractDao<Project, Long> {

    /**
     * Table name, as a constant; createTable and dropTable spell the same name out in their SQL,
     * so a rename has to change all three.
     */
    public static final String TABLENAME = "PROJECT";

    /**
     * Properties of entity Project.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The id property is the only one marked as primary key and maps to column _id rather than
         * an upper-case name; greenDAO uses it as the key column when it builds statements and
         * queries by key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectName = new Property(1, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectHeaderUrl = new Property(2, String.class, "projectHeaderUrl", false, "PROJECT_HEADER_URL");
        public final static Property LabelKey = new Property(3, Long.class, "labelKey", false, "LABEL_KEY");
        public final static Property ProjectBKUrl = new Property(4, String.class, "projectBKUrl", false, "PROJECT_BKURL");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0, so queries against
         * IS_TEMPLETE or IS_STAR compare with numbers; for example, ordinal 5 is bound at index 6
         * and read from cursor column offset + 5.
         */
        public final static Property IsTemplete = new Property(5, Boolean.class, "isTemplete", false, "IS_TEMPLETE");
        public final static Property ProjectState = new Property(6, Integer.class, "projectState", false, "PROJECT_STATE");
        public final static Property TaskCount = new Property(7, Integer.class, "taskCount", false, "TASK_COUNT");
        public final static Property DoneTaskCount = new Property(8, Integer.class, "doneTaskCount", false, "DONE_TASK_COUNT");
        public final static Property SubProjectNum = new Property(9, Integer.class, "subProjectNum", false, "SUB_PROJECT_NUM");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(11, String.class, "endTime", false, "END_TIME");
        /**
         * Times are split between representations: CREATE_TIME and END_TIME are TEXT, while
         * EXEC_TIME is an INTEGER read back as Long, so the two kinds cannot be compared or sorted
         * together in SQL.
         */
        public final static Property ExecTime = new Property(12, Long.class, "execTime", false, "EXEC_TIME");
        public final static Property UsrKey = new Property(13, Long.class, "usrKey", false, "USR_KEY");
        public final static Property TargetKey = new Property(14, Long.class, "targetKey", false, "TARGET_KEY");
        public final static Property ProjectDesc = new Property(15, String.class, "projectDesc", false, "PROJECT_DESC");
        public final static Property SyncFlag = new Property(16, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property ProjectKey = new Property(17, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property IsStar = new Property(18, Boolean.class, "isStar", false, "IS_STAR");
        public final static Property RewardValue = new Property(19, Integer.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property SortKey = new Property(20, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property LatestVersion = new Property(21, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Builds the DAO without a session, so only the config, which carries the table and
     * statements, is available to it.
     */
    public ProjectDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a session, which the base class keeps for work that spans several
     * DAOs.
     */
    public ProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op; with false,
        // SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because reads and binds go by
        // position, not by name; AUTOINCREMENT on _id stops SQLite from reusing the id of a
        // deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_NAME\" TEXT," + // 1: projectName
                "\"PROJECT_HEADER_URL\" TEXT," + // 2: projectHeaderUrl
                "\"LABEL_KEY\" INTEGER," + // 3: labelKey
                "\"PROJECT_BKURL\" TEXT," + // 4: projectBKUrl
                "\"IS_TEMPLETE\" INTEGER," + // 5: isTemplete
                "\"PROJECT_STATE\" INTEGER," + // 6: projectState
                "\"TASK_COUNT\" INTEGER," + // 7: taskCount
                "\"DONE_TASK_COUNT\" INTEGER," + // 8: doneTaskCount
                "\"SUB_PROJECT_NUM\" INTEGER," + // 9: subProjectNum
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"END_TIME\" TEXT," + // 11: endTime
                "\"EXEC_TIME\" INTEGER," + // 12: execTime
                "\"USR_KEY\" INTEGER," + // 13: usrKey
                "\"TARGET_KEY\" INTEGER," + // 14: targetKey
                "\"PROJECT_DESC\" TEXT," + // 15: projectDesc
                "\"SYNC_FLAG\" TEXT," + // 16: syncFlag
                "\"PROJECT_KEY\" INTEGER," + // 17: projectKey
                "\"IS_STAR\" INTEGER," + // 18: isStar
                "\"REWARD_VALUE\" INTEGER," + // 19: rewardValue
                "\"SORT_KEY\" INTEGER," + // 20: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 21: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error; the table's data
        // is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Project entity) {
        // Statements are reused between calls, so old bindings are cleared first; a field that is
        // null is then simply not bound and goes into the row as SQL NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // An unbound id leaves _id NULL on insert, and SQLite then assigns a new row id, which
        // updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String projectHeaderUrl = entity.getProjectHeaderUrl();
        if (projectHeaderUrl != null) {
            stmt.bindString(3, projectHeaderUrl);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(4, labelKey);
        }
 
        String projectBKUrl = entity.getProjectBKUrl();
        if (projectBKUrl != null) {
            stmt.bindString(5, projectBKUrl);
        }
 
        // A Boolean is stored as 1 for true and 0 for false; a null Boolean stays unbound and is
        // stored as NULL, so three states survive the round trip.
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(6, isTemplete ? 1L: 0L);
        }
 
        Integer projectState = entity.getProjectState();
        if (projectState != null) {
            stmt.bindLong(7, projectState);
        }
 
        Integer taskCount = entity.getTaskCount();
        if (taskCount != null) {
            stmt.bindLong(8, taskCount);
        }
 
        Integer doneTaskCount = entity.getDoneTaskCount();
        if (doneTaskCount != null) {
            stmt.bindLong(9, doneTaskCount);
        }
 
        Integer subProjectNum = entity.getSubProjectNum();
        if (subProjectNum != null) {
            stmt.bindLong(10, subProjectNum);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
 
        Long execTime = entity.getExecTime();
        if (execTime != null) {
            stmt.bindLong(13, execTime);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(14, usrKey);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(15, targetKey);
        }
 
        String projectDesc = entity.getProjectDesc();
        if (projectDesc != null) {
            stmt.bindString(16, projectDesc);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(17, syncFlag);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(18, projectKey);
        }
 
        Boolean isStar = entity.getIsStar();
        if (isStar != null) {
            stmt.bindLong(19, isStar ? 1L: 0L);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(20, rewardValue);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(21, sortKey);
        }
 
        // The last bind index, 22, equals the column count; adding a column means adding a bind
        // here with the next index and the same step in the SQLiteStatement overload.
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(22, latestVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Project entity) {
        // This overload does the same binding as the DatabaseStatement one, but on Android's own
        // SQLiteStatement; both must stay identical in order and null handling, since which one
        // runs depends on the statement type in use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String projectHeaderUrl = entity.getProjectHeaderUrl();
        if (projectHeaderUrl != null) {
            stmt.bindString(3, projectHeaderUrl);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(4, labelKey);
        }
 
        String projectBKUrl = entity.getProjectBKUrl();
        if (projectBKUrl != null) {
            stmt.bindString(5, projectBKUrl);
        }
 
        // Same 1/0 encoding as the other overload, so rows written through either path read back
        // the same way.
        Boolean isTemplete = entity.getIsTemplete();
        if (isTemplete != null) {
            stmt.bindLong(6, isTemplete ? 1L: 0L);
        }
 
        Integer projectState = entity.getProjectState();
        if (projectState != null) {
            stmt.bindLong(7, projectState);
        }
 
        Integer taskCount = entity.getTaskCount();
        if (taskCount != null) {
            stmt.bindLong(8, taskCount);
        }
 
        Integer doneTaskCount = entity.getDoneTaskCount();
        if (doneTaskCount != null) {
            stmt.bindLong(9, doneTaskCount);
        }
 
        Integer subProjectNum = entity.getSubProjectNum();
        if (subProjectNum != null) {
            stmt.bindLong(10, subProjectNum);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
 
        Long execTime = entity.getExecTime();
        if (execTime != null) {
            stmt.bindLong(13, execTime);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(14, usrKey);
        }
 
        Long targetKey = entity.getTargetKey();
        if (targetKey != null) {
            stmt.bindLong(15, targetKey);
        }
 
        String projectDesc = entity.getProjectDesc();
        if (projectDesc != null) {
            stmt.bindString(16, projectDesc);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(17, syncFlag);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(18, projectKey);
        }
 
        Boolean isStar = entity.getIsStar();
        if (isStar != null) {
            stmt.bindLong(19, isStar ? 1L: 0L);
        }
 
        Integer rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindLong(20, rewardValue);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(21, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(22, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, so a key can be had without building the whole
        // entity; a NULL _id gives null instead of 0, which getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Project readEntity(Cursor cursor, int offset) {
        // The offset lets this read a Project whose columns start part-way through a wider cursor,
        // such as a join: with offset 10, id comes from column 10 and latestVersion from column
        // 31. Every column is checked with isNull first, because getLong or getInt on NULL would
        // give 0, and nulls must stay null. The arguments are passed in column order to the
        // Project constructor, so they must match that constructor's parameter order. A Boolean is
        // read with getShort(...) != 0, so any nonzero value counts as true.
        Project entity = new Project(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectHeaderUrl
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectBKUrl
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isTemplete
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // projectState
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // taskCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // doneTaskCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // subProjectNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // endTime
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // execTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // usrKey
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // targetKey
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // projectDesc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // syncFlag
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // projectKey
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isStar
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // rewardValue
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // sortKey
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21) // latestVersion
        );
        // Hands back a new instance on each call; the base class decides whether to cache it by
        // its key.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Project entity, int offset) {
        // Fills an entity that already exists instead of making a new one, which greenDAO uses for
        // refresh; every field, the id included, is overwritten with the row's value, with null
        // for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectHeaderUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabelKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProjectBKUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Same decoding as the constructor path, so an entity refreshed here matches one loaded
        // fresh from the same row.
        entity.setIsTemplete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setProjectState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTaskCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDoneTaskCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSubProjectNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExecTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUsrKey(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setTargetKey(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setProjectDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSyncFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProjectKey(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIsStar(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setRewardValue(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSortKey(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLatestVersion(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Project entity, long rowId) {
        // Called after an insert with the row id SQLite returned; the entity takes that id, so an
        // entity inserted with a null id and given row id 7 has getId() == 7 afterwards and can be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Project entity) {
        // A null entity gives a null key here instead of throwing, so callers can pass it without
        // checking first.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Project entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; an entity with
        // a null id counts as not yet having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh entities in place, which is how the
        // three-argument readEntity gets used.
        return true;
    }
    
}
