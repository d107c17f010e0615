/*
 * Persists TomatoWorker objects in the TOMATO_WORKER table through greenDAO's AbstractDao, with
 * the Long _id column as key. Properties, createTable, both bindValues overloads and the
 * readEntity methods share one column order: ordinal n is bind slot n + 1 and cursor column offset
 * + n. Any change to a field must therefore touch all of them together. Nullable wrapper fields
 * are written as SQL NULL by leaving their slot unbound after clearBindings, and are read back as
 * null by checking isNull before each getter.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.TomatoWorker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOMATO_WORKER".
*/
public class TomatoWorkerDao extends AbstractDao<TomatoWorker, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which both spell the name out
     * directly.
     */
    public static final String TABLENAME = "TOMATO_WORKER";

    /**
     * Properties of entity TomatoWorker.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are column positions; only Id is the primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MatchKey = new Property(1, Long.class, "matchKey", false, "MATCH_KEY");
        /**
         * bindValues stores this as INTEGER 1 or 0, and readEntity reads any nonzero value back as
         * true.
         */
        public final static Property IsTomato = new Property(2, Boolean.class, "isTomato", false, "IS_TOMATO");
        public final static Property RecordType = new Property(3, Integer.class, "recordType", false, "RECORD_TYPE");
        /**
         * Both tomato time fields are Long values in INTEGER columns, and this code applies no
         * unit or range check to them.
         */
        public final static Property TomatoStartTime = new Property(4, Long.class, "tomatoStartTime", false, "TOMATO_START_TIME");
        public final static Property TomatoExecuteTime = new Property(5, Long.class, "tomatoExecuteTime", false, "TOMATO_EXECUTE_TIME");
        public final static Property UsrKey = new Property(6, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(7, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property TwKey = new Property(8, Long.class, "twKey", false, "TW_KEY");
        public final static Property LatestVersion = new Property(9, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public TomatoWorkerDao(DaoConfig config) {
        super(config);
    }
    
    public TomatoWorkerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating the table over
        // an existing one makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOMATO_WORKER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATCH_KEY\" INTEGER," + // 1: matchKey
                "\"IS_TOMATO\" INTEGER," + // 2: isTomato
                "\"RECORD_TYPE\" INTEGER," + // 3: recordType
                "\"TOMATO_START_TIME\" INTEGER," + // 4: tomatoStartTime
                "\"TOMATO_EXECUTE_TIME\" INTEGER," + // 5: tomatoExecuteTime
                "\"USR_KEY\" INTEGER," + // 6: usrKey
                "\"SYNC_FLAG\" TEXT," + // 7: syncFlag
                "\"TW_KEY\" INTEGER," + // 8: twKey
                "\"LATEST_VERSION\" INTEGER);"); // 9: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOMATO_WORKER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TomatoWorker entity) {
        // Clears the previous bindings so that a null field in this entity binds as NULL, rather
        // than reusing the last entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound stores NULL in _id, which lets AUTOINCREMENT pick the rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long matchKey = entity.getMatchKey();
        if (matchKey != null) {
            stmt.bindLong(2, matchKey);
        }
 
        Boolean isTomato = entity.getIsTomato();
        if (isTomato != null) {
            // For example, isTomato true binds 1L, false binds 0L, and null binds nothing.
            stmt.bindLong(3, isTomato ? 1L: 0L);
        }
 
        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(4, recordType);
        }
 
        Long tomatoStartTime = entity.getTomatoStartTime();
        if (tomatoStartTime != null) {
            stmt.bindLong(5, tomatoStartTime);
        }
 
        Long tomatoExecuteTime = entity.getTomatoExecuteTime();
        if (tomatoExecuteTime != null) {
            stmt.bindLong(6, tomatoExecuteTime);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(7, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(8, syncFlag);
        }
 
        Long twKey = entity.getTwKey();
        if (twKey != null) {
            stmt.bindLong(9, twKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            // Slot 10 is the last parameter, and it must match the ten columns declared in
            // createTable.
            stmt.bindLong(10, latestVersion);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; keep the slot
     * numbers and null checks identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TomatoWorker entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long matchKey = entity.getMatchKey();
        if (matchKey != null) {
            stmt.bindLong(2, matchKey);
        }
 
        Boolean isTomato = entity.getIsTomato();
        if (isTomato != null) {
            stmt.bindLong(3, isTomato ? 1L: 0L);
        }
 
        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(4, recordType);
        }
 
        Long tomatoStartTime = entity.getTomatoStartTime();
        if (tomatoStartTime != null) {
            stmt.bindLong(5, tomatoStartTime);
        }
 
        Long tomatoExecuteTime = entity.getTomatoExecuteTime();
        if (tomatoExecuteTime != null) {
            stmt.bindLong(6, tomatoExecuteTime);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(7, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(8, syncFlag);
        }
 
        Long twKey = entity.getTwKey();
        if (twKey != null) {
            stmt.bindLong(9, twKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(10, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL _id yields null instead of a numeric default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TomatoWorker readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional: column offset + n feeds property n. For
        // example, with offset 0, MATCH_KEY in column 1 fills matchKey.
        TomatoWorker entity = new TomatoWorker(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // matchKey
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isTomato
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // recordType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tomatoStartTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // tomatoExecuteTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // usrKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // syncFlag
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // twKey
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // latestVersion
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, setting null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TomatoWorker entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any nonzero stored value reads as true.
        entity.setIsTomato(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setRecordType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTomatoStartTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTomatoExecuteTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUsrKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSyncFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTwKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLatestVersion(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TomatoWorker entity, long rowId) {
        // The inserted row's rowid becomes the id, since an INTEGER PRIMARY KEY column is the
        // rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TomatoWorker entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TomatoWorker entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports true to AbstractDao, so TomatoWorker entities are treated as updatable in place.
        return true;
    }
    
}
