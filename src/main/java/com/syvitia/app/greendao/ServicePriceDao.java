/*
 * Maps ServicePrice objects to rows of the SERVICE_PRICE SQLite table for greenDAO's AbstractDao
 * base class, which calls the bind, read and key methods here during inserts, updates, loads and
 * refreshes. One column order ties everything together: the Properties ordinals, the CREATE TABLE
 * column list, the 1-based parameters in both bindValues overloads and the cursor offsets in both
 * readEntity overloads all follow the same fifteen columns. SQLite assigns the _id key on insert,
 * and updateKeyAfterInsert copies it into the entity, where getKey and hasKey read it. Every other
 * column is nullable TEXT; a null field is stored as SQL NULL and read back as null.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.ServicePrice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_PRICE".
 */
public class ServicePriceDao extends AbstractDao<ServicePrice, Long> {

    /**
     * Read by greenDAO when it configures this DAO; it must stay equal to the quoted name that
     * createTable and dropTable spell out separately.
     */
    public static final String TABLENAME = "SERVICE_PRICE";

    /**
     * Properties of entity ServicePrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Each
         * ordinal equals the cursor offset that readEntity adds and is one less than the bind
         * position, so Id is read at offset 0 and bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Prices are Strings stored as TEXT, so a query that orders by them compares text and puts
         * "10" before "9". A numeric type would need this declaration, the createTable column
         * type, bindString and getString changed together.
         */
        public final static Property AndroidMonthPrice = new Property(1, String.class, "androidMonthPrice", false, "ANDROID_MONTH_PRICE");
        public final static Property AndroidYearPrice = new Property(2, String.class, "androidYearPrice", false, "ANDROID_YEAR_PRICE");
        public final static Property AndroidForeverPrice = new Property(3, String.class, "androidForeverPrice", false, "ANDROID_FOREVER_PRICE");
        public final static Property IosMonthPrice = new Property(4, String.class, "iosMonthPrice", false, "IOS_MONTH_PRICE");
        public final static Property IosYearPrice = new Property(5, String.class, "iosYearPrice", false, "IOS_YEAR_PRICE");
        public final static Property IosForeverPrice = new Property(6, String.class, "iosForeverPrice", false, "IOS_FOREVER_PRICE");
        public final static Property WinMonthPrice = new Property(7, String.class, "winMonthPrice", false, "WIN_MONTH_PRICE");
        public final static Property WinYearPrice = new Property(8, String.class, "winYearPrice", false, "WIN_YEAR_PRICE");
        public final static Property WinForeverPrice = new Property(9, String.class, "winForeverPrice", false, "WIN_FOREVER_PRICE");
        public final static Property MacMonthPrice = new Property(10, String.class, "macMonthPrice", false, "MAC_MONTH_PRICE");
        public final static Property MacYearPrice = new Property(11, String.class, "macYearPrice", false, "MAC_YEAR_PRICE");
        public final static Property MacForeverPrice = new Property(12, String.class, "macForeverPrice", false, "MAC_FOREVER_PRICE");
        public final static Property AndroidSaleText = new Property(13, String.class, "androidSaleText", false, "ANDROID_SALE_TEXT");
        public final static Property IosSaleText = new Property(14, String.class, "iosSaleText", false, "IOS_SALE_TEXT");
    }


    public ServicePriceDao(DaoConfig config) {
        super(config);
    }
    
    public ServicePriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS "SERVICE_PRICE" and does
        // nothing for an existing table; with false, a second creation makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns may only be appended, with the same position added to Properties, both
        // bindValues and both readEntity. AUTOINCREMENT lets SQLite choose _id when none is bound
        // and keeps it from reusing the keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ANDROID_MONTH_PRICE\" TEXT," + // 1: androidMonthPrice
                "\"ANDROID_YEAR_PRICE\" TEXT," + // 2: androidYearPrice
                "\"ANDROID_FOREVER_PRICE\" TEXT," + // 3: androidForeverPrice
                "\"IOS_MONTH_PRICE\" TEXT," + // 4: iosMonthPrice
                "\"IOS_YEAR_PRICE\" TEXT," + // 5: iosYearPrice
                "\"IOS_FOREVER_PRICE\" TEXT," + // 6: iosForeverPrice
                "\"WIN_MONTH_PRICE\" TEXT," + // 7: winMonthPrice
                "\"WIN_YEAR_PRICE\" TEXT," + // 8: winYearPrice
                "\"WIN_FOREVER_PRICE\" TEXT," + // 9: winForeverPrice
                "\"MAC_MONTH_PRICE\" TEXT," + // 10: macMonthPrice
                "\"MAC_YEAR_PRICE\" TEXT," + // 11: macYearPrice
                "\"MAC_FOREVER_PRICE\" TEXT," + // 12: macForeverPrice
                "\"ANDROID_SALE_TEXT\" TEXT," + // 13: androidSaleText
                "\"IOS_SALE_TEXT\" TEXT);"); // 14: iosSaleText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes SQLite raise an error instead of doing
        // nothing; either way all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_PRICE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement through greenDAO's statement wrapper; the
     * SQLiteStatement overload below does the same, and the two must stay identical. Positions are
     * 1-based, so ordinal n binds at n + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServicePrice entity) {
        // A compiled statement can serve several entities. Clearing resets every parameter to
        // NULL, so a null field skipped below stores NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String androidMonthPrice = entity.getAndroidMonthPrice();
        if (androidMonthPrice != null) {
            stmt.bindString(2, androidMonthPrice);
        }
 
        String androidYearPrice = entity.getAndroidYearPrice();
        if (androidYearPrice != null) {
            stmt.bindString(3, androidYearPrice);
        }
 
        String androidForeverPrice = entity.getAndroidForeverPrice();
        if (androidForeverPrice != null) {
            stmt.bindString(4, androidForeverPrice);
        }
 
        String iosMonthPrice = entity.getIosMonthPrice();
        if (iosMonthPrice != null) {
            stmt.bindString(5, iosMonthPrice);
        }
 
        String iosYearPrice = entity.getIosYearPrice();
        if (iosYearPrice != null) {
            stmt.bindString(6, iosYearPrice);
        }
 
        String iosForeverPrice = entity.getIosForeverPrice();
        if (iosForeverPrice != null) {
            stmt.bindString(7, iosForeverPrice);
        }
 
        String winMonthPrice = entity.getWinMonthPrice();
        if (winMonthPrice != null) {
            stmt.bindString(8, winMonthPrice);
        }
 
        String winYearPrice = entity.getWinYearPrice();
        if (winYearPrice != null) {
            stmt.bindString(9, winYearPrice);
        }
 
        String winForeverPrice = entity.getWinForeverPrice();
        if (winForeverPrice != null) {
            stmt.bindString(10, winForeverPrice);
        }
 
        String macMonthPrice = entity.getMacMonthPrice();
        if (macMonthPrice != null) {
            stmt.bindString(11, macMonthPrice);
        }
 
        String macYearPrice = entity.getMacYearPrice();
        if (macYearPrice != null) {
            stmt.bindString(12, macYearPrice);
        }
 
        String macForeverPrice = entity.getMacForeverPrice();
        if (macForeverPrice != null) {
            stmt.bindString(13, macForeverPrice);
        }
 
        String androidSaleText = entity.getAndroidSaleText();
        if (androidSaleText != null) {
            stmt.bindString(14, androidSaleText);
        }
 
        // Position 15 is the last column; binding it needs a statement with one parameter per
        // column.
        String iosSaleText = entity.getIosSaleText();
        if (iosSaleText != null) {
            stmt.bindString(15, iosSaleText);
        }
    }

    /**
     * Same mapping for a raw SQLiteStatement; any column change must be made here as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServicePrice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String androidMonthPrice = entity.getAndroidMonthPrice();
        if (androidMonthPrice != null) {
            stmt.bindString(2, androidMonthPrice);
        }
 
        String androidYearPrice = entity.getAndroidYearPrice();
        if (androidYearPrice != null) {
            stmt.bindString(3, androidYearPrice);
        }
 
        String androidForeverPrice = entity.getAndroidForeverPrice();
        if (androidForeverPrice != null) {
            stmt.bindString(4, androidForeverPrice);
        }
 
        String iosMonthPrice = entity.getIosMonthPrice();
        if (iosMonthPrice != null) {
            stmt.bindString(5, iosMonthPrice);
        }
 
        String iosYearPrice = entity.getIosYearPrice();
        if (iosYearPrice != null) {
            stmt.bindString(6, iosYearPrice);
        }
 
        String iosForeverPrice = entity.getIosForeverPrice();
        if (iosForeverPrice != null) {
            stmt.bindString(7, iosForeverPrice);
        }
 
        String winMonthPrice = entity.getWinMonthPrice();
        if (winMonthPrice != null) {
            stmt.bindString(8, winMonthPrice);
        }
 
        String winYearPrice = entity.getWinYearPrice();
        if (winYearPrice != null) {
            stmt.bindString(9, winYearPrice);
        }
 
        String winForeverPrice = entity.getWinForeverPrice();
        if (winForeverPrice != null) {
            stmt.bindString(10, winForeverPrice);
        }
 
        String macMonthPrice = entity.getMacMonthPrice();
        if (macMonthPrice != null) {
            stmt.bindString(11, macMonthPrice);
        }
 
        String macYearPrice = entity.getMacYearPrice();
        if (macYearPrice != null) {
            stmt.bindString(12, macYearPrice);
        }
 
        String macForeverPrice = entity.getMacForeverPrice();
        if (macForeverPrice != null) {
            stmt.bindString(13, macForeverPrice);
        }
 
        String androidSaleText = entity.getAndroidSaleText();
        if (androidSaleText != null) {
            stmt.bindString(14, androidSaleText);
        }
 
        String iosSaleText = entity.getIosSaleText();
        if (iosSaleText != null) {
            stmt.bindString(15, iosSaleText);
        }
    }

    /**
     * Only the key column is read. The isNull check keeps a NULL cell from becoming a number, so a
     * keyless row yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets a query place this entity's columns after other columns: with offset 3, id
     * comes from column 3, androidMonthPrice from 4 and iosSaleText from 17. Argument order must
     * match the ServicePrice constructor, which follows the Property ordinals, and each isNull
     * check turns SQL NULL into Java null.
     */
    @Override
    public ServicePrice readEntity(Cursor cursor, int offset) {
        ServicePrice entity = new ServicePrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // androidMonthPrice
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // androidYearPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // androidForeverPrice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iosMonthPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iosYearPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iosForeverPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // winMonthPrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // winYearPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // winForeverPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // macMonthPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // macYearPrice
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // macForeverPrice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // androidSaleText
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // iosSaleText
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place using the same offsets; a NULL cell sets the field
     * to null instead of keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, ServicePrice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAndroidMonthPrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAndroidYearPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAndroidForeverPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIosMonthPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIosYearPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIosForeverPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWinMonthPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWinYearPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWinForeverPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMacMonthPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMacYearPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMacForeverPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAndroidSaleText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIosSaleText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Receives the row id SQLite assigned on insert and stores it as the entity's id, which
     * getKey, hasKey and later updates or deletes rely on. Example: the first insert into a newly
     * created table gets rowId 1, so id becomes 1 and 1 is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(ServicePrice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception; otherwise the id is returned, which
     * is null until one is assigned.
     */
    @Override
    public Long getKey(ServicePrice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it must not be null. It returns true for any
     * set id, including one the caller assigned before inserting.
     */
    @Override    
    public boolean hasKey(ServicePrice entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that ServicePrice instances can be modified, which the
     * setter-based readEntity and updateKeyAfterInsert depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
