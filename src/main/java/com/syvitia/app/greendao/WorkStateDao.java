/*
 * Maps WorkState objects to rows of the WORK_STATE table for greenDAO, with the Long id stored in
 * the _id column as the key. The Properties ordinals, the column order in createTable, the 1-based
 * bind indices in both bindValues overloads and the cursor offsets in readKey and readEntity all
 * follow the same eleven-column order, so adding or moving a column means changing each of them
 * together. An insert binds every non-null field, then updateKeyAfterInsert writes the generated
 * row id back into the entity. A read rebuilds an entity from a cursor row and turns SQL NULL into
 * a null field.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.WorkState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORK_STATE".
*/
public class WorkStateDao extends AbstractDao<WorkState, Long> {

    public static final String TABLENAME = "WORK_STATE";

    /**
     * Properties of entity WorkState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to "_id". Each ordinal equals the
         * column's position in createTable and its cursor offset, and is one less than its bind
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property MatchKey = new Property(2, Long.class, "matchKey", false, "MATCH_KEY");
        public final static Property WorkType = new Property(3, Integer.class, "workType", false, "WORK_TYPE");
        public final static Property RecordType = new Property(4, Integer.class, "recordType", false, "RECORD_TYPE");
        public final static Property TomatoState = new Property(5, Integer.class, "tomatoState", false, "TOMATO_STATE");
        public final static Property TomatoRound = new Property(6, Integer.class, "tomatoRound", false, "TOMATO_ROUND");
        public final static Property UsrKey = new Property(7, Long.class, "usrKey", false, "USR_KEY");
        public final static Property WsKey = new Property(8, Long.class, "wsKey", false, "WS_KEY");
        /**
         * This is the only text column; every other column is bound and read as a SQLite INTEGER.
         */
        public final static Property SyncFlag = new Property(9, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property LatestVersion = new Property(10, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public WorkStateDao(DaoConfig config) {
        super(config);
    }
    
    public WorkStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "WORK_STATE"
        // (...), which leaves an existing table and its rows as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert with a null
        // id gets a fresh number that updateKeyAfterInsert copies back. AUTOINCREMENT keeps
        // numbers from deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_STATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER," + // 1: startTime
                "\"MATCH_KEY\" INTEGER," + // 2: matchKey
                "\"WORK_TYPE\" INTEGER," + // 3: workType
                "\"RECORD_TYPE\" INTEGER," + // 4: recordType
                "\"TOMATO_STATE\" INTEGER," + // 5: tomatoState
                "\"TOMATO_ROUND\" INTEGER," + // 6: tomatoRound
                "\"USR_KEY\" INTEGER," + // 7: usrKey
                "\"WS_KEY\" INTEGER," + // 8: wsKey
                "\"SYNC_FLAG\" TEXT," + // 9: syncFlag
                "\"LATEST_VERSION\" INTEGER);"); // 10: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkState entity) {
        // Clearing first matters because the statement can be reused. Any field skipped below as
        // null is then left as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert takes a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
 
        Long matchKey = entity.getMatchKey();
        if (matchKey != null) {
            stmt.bindLong(3, matchKey);
        }
 
        Integer workType = entity.getWorkType();
        if (workType != null) {
            // Integer fields are widened to long for binding, and readEntity reads them back with
            // getInt.
            stmt.bindLong(4, workType);
        }
 
        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(5, recordType);
        }
 
        Integer tomatoState = entity.getTomatoState();
        if (tomatoState != null) {
            stmt.bindLong(6, tomatoState);
        }
 
        Integer tomatoRound = entity.getTomatoRound();
        if (tomatoRound != null) {
            stmt.bindLong(7, tomatoRound);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(8, usrKey);
        }
 
        Long wsKey = entity.getWsKey();
        if (wsKey != null) {
            stmt.bindLong(9, wsKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(10, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(11, latestVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkState entity) {
        // This overload makes the same bindings as the DatabaseStatement overload above, but for a
        // plain SQLiteStatement. Both must list the same fields at the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
 
        Long matchKey = entity.getMatchKey();
        if (matchKey != null) {
            stmt.bindLong(3, matchKey);
        }
 
        Integer workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindLong(4, workType);
        }
 
        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(5, recordType);
        }
 
        Integer tomatoState = entity.getTomatoState();
        if (tomatoState != null) {
            stmt.bindLong(6, tomatoState);
        }
 
        Integer tomatoRound = entity.getTomatoRound();
        if (tomatoRound != null) {
            stmt.bindLong(7, tomatoRound);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(8, usrKey);
        }
 
        Long wsKey = entity.getWsKey();
        if (wsKey != null) {
            stmt.bindLong(9, wsKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(10, syncFlag);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(11, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0. A NULL key yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WorkState readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // isNull is checked first so that NULL columns come back as null fields, not as whatever
        // the numeric getter returns for NULL.
        WorkState entity = new WorkState(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // matchKey
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // workType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // recordType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // tomatoState
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // tomatoRound
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // usrKey
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // wsKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // syncFlag
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // latestVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WorkState entity, int offset) {
        // Refills an existing instance in place instead of creating a new one, using the same
        // column-to-field mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMatchKey(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWorkType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRecordType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTomatoState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTomatoRound(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUsrKey(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWsKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSyncFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatestVersion(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WorkState entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WorkState entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkState entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates against existing rows of this table.
        return true;
    }
    
}
