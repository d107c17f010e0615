/*
 * Maps FastDateTime objects to rows of the FAST_DATE_TIME table and back. Column order is fixed in
 * four places that must agree: the Properties ordinals, the CREATE TABLE column list, the 1-based
 * parameter indexes in both bindValues overloads, and the cursor offsets in readKey and both
 * readEntity methods. On insert, bindValues fills a statement from the entity; when the id was
 * null, SQLite's new rowid comes back into the object through updateKeyAfterInsert. On read,
 * cursor columns become entity fields, and NULL columns stay null.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.FastDateTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAST_DATE_TIME".
*/
public class FastDateTimeDao extends AbstractDao<FastDateTime, Long> {

    public static final String TABLENAME = "FAST_DATE_TIME";

    /**
     * Properties of entity FastDateTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column's position, so Id at 0 is read at offset + 0 and bound as
         * parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UsrKey = new Property(1, Long.class, "usrKey", false, "USR_KEY");
        public final static Property ShowName = new Property(2, String.class, "showName", false, "SHOW_NAME");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property StartItem = new Property(5, String.class, "startItem", false, "START_ITEM");
        public final static Property MeKey = new Property(6, Long.class, "meKey", false, "ME_KEY");
        public final static Property SyncFlag = new Property(7, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property SortKey = new Property(8, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property LatestVersion = new Property(9, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Builds the DAO without a session, so it has no session back reference; DaoSession uses the
     * two-argument constructor.
     */
    public FastDateTimeDao(DaoConfig config) {
        super(config);
    }
    
    public FastDateTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a rowid
        // above any ever used in this table. For example, it gets 8 once ids up to 7 have been
        // used, even if those rows were deleted. All other columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAST_DATE_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USR_KEY\" INTEGER," + // 1: usrKey
                "\"SHOW_NAME\" TEXT," + // 2: showName
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"START_ITEM\" TEXT," + // 5: startItem
                "\"ME_KEY\" INTEGER," + // 6: meKey
                "\"SYNC_FLAG\" TEXT," + // 7: syncFlag
                "\"SORT_KEY\" INTEGER," + // 8: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 9: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAST_DATE_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FastDateTime entity) {
        // The statement is reused across entities, so clearBindings first resets every parameter
        // to NULL and null fields are then simply not bound. Example: after an entity with
        // showName "a" is bound, the next entity with a null showName would otherwise be written
        // with "a".
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the key. A set id is inserted as
            // it is, and an id already in the table makes a plain insert fail with a constraint
            // error.
            stmt.bindLong(1, id);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(2, usrKey);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        String startItem = entity.getStartItem();
        if (startItem != null) {
            stmt.bindString(6, startItem);
        }
 
        Long meKey = entity.getMeKey();
        if (meKey != null) {
            stmt.bindLong(7, meKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(8, syncFlag);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(9, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(10, latestVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FastDateTime entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must change together, or rows would differ depending on which statement type the
        // base class uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(2, usrKey);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        String startItem = entity.getStartItem();
        if (startItem != null) {
            stmt.bindString(6, startItem);
        }
 
        Long meKey = entity.getMeKey();
        if (meKey != null) {
            stmt.bindLong(7, meKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(8, syncFlag);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(9, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(10, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: 0 for plain table
        // queries, and higher when other columns come first. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FastDateTime readEntity(Cursor cursor, int offset) {
        // Arguments follow the FastDateTime constructor's parameter order, which must match the
        // column order. Each isNull check turns a NULL column into a null field instead of reading
        // a value through getLong or getString.
        FastDateTime entity = new FastDateTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // usrKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // showName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startItem
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // meKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // syncFlag
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sortKey
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // latestVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FastDateTime entity, int offset) {
        // Overwrites every field of an existing object, setting a field to null where the row
        // holds NULL, so the object is refreshed in place rather than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsrKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShowName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartItem(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSyncFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLatestVersion(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FastDateTime entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as rowid 8 leaves here
        // with getId() equal to 8. The returned 8 is the key the base class can track it under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FastDateTime entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FastDateTime entity) {
        // Unlike getKey, expects a non-null entity. A false result means the object has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write values back into FastDateTime objects, such as
        // the new key after an insert.
        return true;
    }
    
}
