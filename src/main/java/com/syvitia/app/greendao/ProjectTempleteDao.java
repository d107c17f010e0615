/*
 * Maps ProjectTemplete objects to rows of the PROJECT_TEMPLETE SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and updates by calling back into the methods here.
 * Writes go through bindValues, which copies the eleven fields onto statement parameters 1 to 11.
 * Reads go through readEntity, which takes the same fields from cursor columns offset+0 to
 * offset+10. Properties, createTable, both bindValues overloads and both readEntity methods share
 * one column order, so adding or moving a column means changing all of them together. After an
 * insert, the generated row id is written back to the entity as its key.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.ProjectTemplete;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProjectTempleteDao extends AbstractDao<ProjectTemplete, Long> {

    /**
     * Must match the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT_TEMPLETE";

    /**
     * Properties of entity ProjectTemplete.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, and its bind index is the ordinal plus one; for example SyncFlag has ordinal
         * 7, is read from offset+7 and bound at index 8. Only Id is flagged as the primary key,
         * and it maps to the "_id" column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PtName = new Property(1, String.class, "ptName", false, "PT_NAME");
        public final static Property PtBKUrl = new Property(2, String.class, "ptBKUrl", false, "PT_BKURL");
        public final static Property PtDesc = new Property(3, String.class, "ptDesc", false, "PT_DESC");
        public final static Property LabelKey = new Property(4, Long.class, "labelKey", false, "LABEL_KEY");
        public final static Property ProjectKey = new Property(5, Long.class, "projectKey", false, "PROJECT_KEY");
        public final static Property UsrKey = new Property(6, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(7, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property PtKey = new Property(8, Long.class, "ptKey", false, "PT_KEY");
        public final static Property SortKey = new Property(9, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property LatestVersion = new Property(10, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    /**
     * Builds the DAO from its table configuration alone, with no owning session.
     */
    public ProjectTempleteDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the owning DaoSession so the base class can reach it.
     */
    public ProjectTempleteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false the prefix is empty, so a plain CREATE TABLE fails if the table already
        // exists; with true the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when NULL is inserted,
        // and no other column has NOT NULL, so every nullable entity field can be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_TEMPLETE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PT_NAME\" TEXT," + // 1: ptName
                "\"PT_BKURL\" TEXT," + // 2: ptBKUrl
                "\"PT_DESC\" TEXT," + // 3: ptDesc
                "\"LABEL_KEY\" INTEGER," + // 4: labelKey
                "\"PROJECT_KEY\" INTEGER," + // 5: projectKey
                "\"USR_KEY\" INTEGER," + // 6: usrKey
                "\"SYNC_FLAG\" TEXT," + // 7: syncFlag
                "\"PT_KEY\" INTEGER," + // 8: ptKey
                "\"SORT_KEY\" INTEGER," + // 9: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 10: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_TEMPLETE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectTemplete entity) {
        // Bindings are cleared first so that every field skipped below because it is null is bound
        // as NULL instead of keeping a value left on the statement from an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new key on insert; a set id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ptName = entity.getPtName();
        if (ptName != null) {
            stmt.bindString(2, ptName);
        }
 
        String ptBKUrl = entity.getPtBKUrl();
        if (ptBKUrl != null) {
            stmt.bindString(3, ptBKUrl);
        }
 
        String ptDesc = entity.getPtDesc();
        if (ptDesc != null) {
            stmt.bindString(4, ptDesc);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(5, labelKey);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(6, projectKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(7, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(8, syncFlag);
        }
 
        Long ptKey = entity.getPtKey();
        if (ptKey != null) {
            stmt.bindLong(9, ptKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(10, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(11, latestVersion);
        }
    }

    /**
     * Binds the same eleven fields at the same indexes as the DatabaseStatement overload, but on
     * the Android SQLiteStatement; the two must change in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectTemplete entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ptName = entity.getPtName();
        if (ptName != null) {
            stmt.bindString(2, ptName);
        }
 
        String ptBKUrl = entity.getPtBKUrl();
        if (ptBKUrl != null) {
            stmt.bindString(3, ptBKUrl);
        }
 
        String ptDesc = entity.getPtDesc();
        if (ptDesc != null) {
            stmt.bindString(4, ptDesc);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(5, labelKey);
        }
 
        Long projectKey = entity.getProjectKey();
        if (projectKey != null) {
            stmt.bindLong(6, projectKey);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(7, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(8, syncFlag);
        }
 
        Long ptKey = entity.getPtKey();
        if (ptKey != null) {
            stmt.bindLong(9, ptKey);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(10, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(11, latestVersion);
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
    public ProjectTemplete readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and isNull is checked before each read so a NULL
        // column becomes a null field instead of a converted value.
        ProjectTemplete entity = new ProjectTemplete(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ptName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ptBKUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ptDesc
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelKey
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // projectKey
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // usrKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // syncFlag
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // ptKey
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sortKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // latestVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectTemplete entity, int offset) {
        // Refills an existing instance in place with the same column order as the constructor
        // path, overwriting every field, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPtName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPtBKUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPtDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabelKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProjectKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUsrKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSyncFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPtKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSortKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLatestVersion(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProjectTemplete entity, long rowId) {
        // For a table whose key is INTEGER PRIMARY KEY, SQLite's rowId is the "_id" value itself,
        // so the entity now carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectTemplete entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProjectTemplete entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; false means the id is
        // null, the case in which bindValues leaves "_id" NULL.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write fresh column values into an existing instance through the
        // three-argument readEntity.
        return true;
    }
    
}
