/*
 * Maps AppUpdate objects to rows of the APP_UPDATE SQLite table through greenDAO's AbstractDao,
 * with a nullable Long id as the primary key. createTable and dropTable manage the schema. The two
 * bindValues methods write an entity's fields into an insert or update statement, and the
 * readEntity variants turn a cursor row back into fields. Column order is the contract all of them
 * share: Properties ordinal n is cursor column offset + n and statement parameter n + 1. A column
 * added in one place must therefore go at the same position in every method.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.AppUpdate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_UPDATE".
 */
public class AppUpdateDao extends AbstractDao<AppUpdate, Long> {

    /**
     * Table name used by greenDAO; it must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_UPDATE";

    /**
     * Properties of entity AppUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the column positions the readers use. The id maps to SQLite's "_id" column
         * and is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionName = new Property(1, String.class, "versionName", false, "VERSION_NAME");
        public final static Property ServiceVersion = new Property(2, Long.class, "serviceVersion", false, "SERVICE_VERSION");
        public final static Property ReleaseDate = new Property(3, String.class, "releaseDate", false, "RELEASE_DATE");
        public final static Property UpdateContent = new Property(4, String.class, "updateContent", false, "UPDATE_CONTENT");
        public final static Property AppSize = new Property(5, String.class, "appSize", false, "APP_SIZE");
    }


    public AppUpdateDao(DaoConfig config) {
        super(config);
    }
    
    public AppUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op when the table already exists, so it
        // can run on every schema setup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign the id when none is bound. Every other column has no
        // constraint and accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_UPDATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION_NAME\" TEXT," + // 1: versionName
                "\"SERVICE_VERSION\" INTEGER," + // 2: serviceVersion
                "\"RELEASE_DATE\" TEXT," + // 3: releaseDate
                "\"UPDATE_CONTENT\" TEXT," + // 4: updateContent
                "\"APP_SIZE\" TEXT);"); // 5: appSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS, when asked for, keeps the drop from failing on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppUpdate entity) {
        // Clearing first matters because greenDAO reuses statements. Any field left unbound below
        // then becomes NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one past the Properties ordinal. A null id stays unbound, so
            // SQLite picks a new id on insert.
            stmt.bindLong(1, id);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(2, versionName);
        }
 
        Long serviceVersion = entity.getServiceVersion();
        if (serviceVersion != null) {
            // For an entity with versionName null and serviceVersion 12, parameter 2 stays NULL
            // and parameter 3 gets 12. Reading that row back gives versionName null and
            // serviceVersion 12.
            stmt.bindLong(3, serviceVersion);
        }
 
        String releaseDate = entity.getReleaseDate();
        if (releaseDate != null) {
            stmt.bindString(4, releaseDate);
        }
 
        String updateContent = entity.getUpdateContent();
        if (updateContent != null) {
            stmt.bindString(5, updateContent);
        }
 
        String appSize = entity.getAppSize();
        if (appSize != null) {
            stmt.bindString(6, appSize);
        }
    }

    /**
     * Same binding as the Database-statement overload, but for Android's own SQLiteStatement. Both
     * must keep the same parameter order when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppUpdate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(2, versionName);
        }
 
        Long serviceVersion = entity.getServiceVersion();
        if (serviceVersion != null) {
            stmt.bindLong(3, serviceVersion);
        }
 
        String releaseDate = entity.getReleaseDate();
        if (releaseDate != null) {
            stmt.bindString(4, releaseDate);
        }
 
        String updateContent = entity.getUpdateContent();
        if (updateContent != null) {
            stmt.bindString(5, updateContent);
        }
 
        String appSize = entity.getAppSize();
        if (appSize != null) {
            stmt.bindString(6, appSize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is 0 for a plain query, or
        // e.g. 6 in a joined row whose first six columns belong to another table, in which case
        // the id comes from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppUpdate readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so a NULL stays null in the entity instead of
        // becoming whatever value the getter would return.
        AppUpdate entity = new AppUpdate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // versionName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serviceVersion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // releaseDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // appSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppUpdate entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same offsets as the
        // constructor path. greenDAO uses this to refresh an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceVersion(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReleaseDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppUpdate entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so after an insert the entity
        // has a key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppUpdate entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AppUpdate entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity can be updated in place from a cursor, which
        // the three-argument readEntity provides.
        return true;
    }
    
}
