/*
 * Maps TableRecorder objects, each holding a table name, a latest version and a usr key, to rows
 * of the SQLite table TABLE_RECORDER, as a greenDAO AbstractDao keyed by the Long column "_id".
 * The Properties ordinals 0 to 3, the CREATE statement, the bindValues parameters 1 to 4 and the
 * readEntity cursor offsets all share one column order, and each must change together with the
 * others. On insert, updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.TableRecorder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_RECORDER".
*/
public class TableRecorderDao extends AbstractDao<TableRecorder, Long> {

    public static final String TABLENAME = "TABLE_RECORDER";

    /**
     * Properties of entity TableRecorder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The ordinal plus one is the bindValues parameter index; for example, UsrKey with ordinal
         * 3 binds to parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableName = new Property(1, String.class, "tableName", false, "TABLE_NAME");
        public final static Property LatestVersion = new Property(2, Long.class, "latestVersion", false, "LATEST_VERSION");
        public final static Property UsrKey = new Property(3, Long.class, "usrKey", false, "USR_KEY");
    }


    public TableRecorderDao(DaoConfig config) {
        super(config);
    }
    
    public TableRecorderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, SQLite rejects the
        // statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_RECORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_NAME\" TEXT," + // 1: tableName
                "\"LATEST_VERSION\" INTEGER," + // 2: latestVersion
                "\"USR_KEY\" INTEGER);"); // 3: usrKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the drop if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_RECORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableRecorder entity) {
        // Resets every parameter to NULL first, so a null field skipped below is stored as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite generates the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(3, latestVersion);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(4, usrKey);
        }
    }

    /**
     * Does the same binding on a raw Android SQLiteStatement and must stay in step with the other
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TableRecorder entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(3, latestVersion);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(4, usrKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableRecorder readEntity(Cursor cursor, int offset) {
        // Reads the four columns from offset to offset+3 in ordinal order, mapping NULL to null.
        TableRecorder entity = new TableRecorder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // latestVersion
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // usrKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableRecorder entity, int offset) {
        // Overwrites all four fields, including with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatestVersion(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUsrKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TableRecorder entity, long rowId) {
        // Stores the SQLite row id as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableRecorder entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TableRecorder entity) {
        // The entity must not be null here; the result is true once an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into these entities, as updateKeyAfterInsert does.
        return true;
    }
    
}
