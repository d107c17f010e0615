/*
 * Stores Label objects in the LABEL SQLite table through greenDAO's AbstractDao, with an
 * auto-incremented Long id as the key. The static createTable and dropTable methods build and
 * remove the twelve-column schema. The bindValues pair writes an entity's fields into statement
 * parameters on the way in, and readEntity and readKey rebuild objects from cursor rows on the way
 * out. One fixed column sequence ties together the SQL text, the Property ordinals 0 to 11, the
 * bind indexes 1 to 12 and the cursor offsets. Reordering or adding a column means editing every
 * one of these places.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Label;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LABEL".
 */
public class LabelDao extends AbstractDao<Label, Long> {

    public static final String TABLENAME = "LABEL";

    /**
     * Properties of entity Label.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Properties for QueryBuilder conditions and column references. LabelType and IconIndex
         * are Integer fields kept in INTEGER columns, and LabelBKUrl maps to the column
         * LABEL_BKURL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LabelKey = new Property(1, Long.class, "labelKey", false, "LABEL_KEY");
        public final static Property LabelName = new Property(2, String.class, "labelName", false, "LABEL_NAME");
        public final static Property LabelDesc = new Property(3, String.class, "labelDesc", false, "LABEL_DESC");
        public final static Property LabelBKUrl = new Property(4, String.class, "labelBKUrl", false, "LABEL_BKURL");
        public final static Property LabelType = new Property(5, Integer.class, "labelType", false, "LABEL_TYPE");
        public final static Property IconIndex = new Property(6, Integer.class, "iconIndex", false, "ICON_INDEX");
        public final static Property IconColor = new Property(7, String.class, "iconColor", false, "ICON_COLOR");
        public final static Property UsrKey = new Property(8, Long.class, "usrKey", false, "USR_KEY");
        public final static Property SyncFlag = new Property(9, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property SortKey = new Property(10, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property LatestVersion = new Property(11, Long.class, "latestVersion", false, "LATEST_VERSION");
    }


    public LabelDao(DaoConfig config) {
        super(config);
    }
    
    public LabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The column list below must match the Property ordinals exactly, because reading and
        // binding work by position rather than by name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LABEL_KEY\" INTEGER," + // 1: labelKey
                "\"LABEL_NAME\" TEXT," + // 2: labelName
                "\"LABEL_DESC\" TEXT," + // 3: labelDesc
                "\"LABEL_BKURL\" TEXT," + // 4: labelBKUrl
                "\"LABEL_TYPE\" INTEGER," + // 5: labelType
                "\"ICON_INDEX\" INTEGER," + // 6: iconIndex
                "\"ICON_COLOR\" TEXT," + // 7: iconColor
                "\"USR_KEY\" INTEGER," + // 8: usrKey
                "\"SYNC_FLAG\" TEXT," + // 9: syncFlag
                "\"SORT_KEY\" INTEGER," + // 10: sortKey
                "\"LATEST_VERSION\" INTEGER);"); // 11: latestVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the LABEL table is absent, and execSQL
        // throws it as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Label entity) {
        // Resets every parameter so that each field skipped below for being null is stored as SQL
        // NULL. A null id leaves parameter 1 unbound, so SQLite generates the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(2, labelKey);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
 
        String labelDesc = entity.getLabelDesc();
        if (labelDesc != null) {
            stmt.bindString(4, labelDesc);
        }
 
        String labelBKUrl = entity.getLabelBKUrl();
        if (labelBKUrl != null) {
            stmt.bindString(5, labelBKUrl);
        }
 
        // Integer fields are widened and bound with bindLong. A labelType of 3 goes in as 3L at
        // parameter 6, and readEntity reads it back with getInt from offset + 5.
        Integer labelType = entity.getLabelType();
        if (labelType != null) {
            stmt.bindLong(6, labelType);
        }
 
        Integer iconIndex = entity.getIconIndex();
        if (iconIndex != null) {
            stmt.bindLong(7, iconIndex);
        }
 
        String iconColor = entity.getIconColor();
        if (iconColor != null) {
            stmt.bindString(8, iconColor);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(9, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(10, syncFlag);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(11, sortKey);
        }
 
        // latestVersion is the last column, ordinal 11, so it binds at parameter 12.
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(12, latestVersion);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but applied to Android's SQLiteStatement
     * directly. Both must bind the same fields at the same indexes, or rows would differ depending
     * on which statement type the library uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Label entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long labelKey = entity.getLabelKey();
        if (labelKey != null) {
            stmt.bindLong(2, labelKey);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
 
        String labelDesc = entity.getLabelDesc();
        if (labelDesc != null) {
            stmt.bindString(4, labelDesc);
        }
 
        String labelBKUrl = entity.getLabelBKUrl();
        if (labelBKUrl != null) {
            stmt.bindString(5, labelBKUrl);
        }
 
        Integer labelType = entity.getLabelType();
        if (labelType != null) {
            stmt.bindLong(6, labelType);
        }
 
        Integer iconIndex = entity.getIconIndex();
        if (iconIndex != null) {
            stmt.bindLong(7, iconIndex);
        }
 
        String iconColor = entity.getIconColor();
        if (iconColor != null) {
            stmt.bindString(8, iconColor);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(9, usrKey);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(10, syncFlag);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(11, sortKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(12, latestVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the base offset. A NULL there yields a null key instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Label readEntity(Cursor cursor, int offset) {
        // Builds a new Label from twelve consecutive columns starting at offset. Each NULL column
        // becomes a null field, so a row with NULL LABEL_TYPE gives labelType null rather than 0.
        Label entity = new Label( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // labelKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // labelName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // labelDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // labelBKUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // labelType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iconIndex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconColor
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // usrKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // syncFlag
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // sortKey
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // latestVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Label entity, int offset) {
        // Overwrites an existing instance through its setters instead of creating one. The offsets
        // and null handling are the same as in the constructor-based overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabelKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabelDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabelBKUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIconIndex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIconColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsrKey(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSyncFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSortKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLatestVersion(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Label entity, long rowId) {
        // Copies the row id returned by the insert into the entity and returns it as the key,
        // keeping the object and its row matched.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Label entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Label entity) {
        // Requires a non-null entity. It returns true once an id is present, whether the caller
        // set it or updateKeyAfterInsert filled it in.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that Label instances can be changed in place, which matches the setter-based
        // readEntity overload.
        return true;
    }
    
}
