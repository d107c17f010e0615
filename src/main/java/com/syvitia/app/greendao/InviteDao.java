/*
 * Maps Invite objects to rows of the INVITE table for the greenDAO base class. createTable and
 * dropTable manage the schema. The bindValues pair copies an entity's six fields into a prepared
 * statement for an insert or update, and readKey and the readEntity pair turn a cursor row back
 * into fields. One column order ties them together: Properties ordinals, the CREATE TABLE column
 * list, bind indexes (ordinal plus one) and cursor offsets all follow id, usrKey, inviteCode,
 * friendKey, usrName, meKey, so moving one column means changing all of them.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Invite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INVITE".
 */
public class InviteDao extends AbstractDao<Invite, Long> {

    /**
     * Must match the quoted table name used in the SQL below.
     */
    public static final String TABLENAME = "INVITE";

    /**
     * Properties of entity Invite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which the cursor offsets use; only Id is
         * flagged as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UsrKey = new Property(1, Long.class, "usrKey", false, "USR_KEY");
        public final static Property InviteCode = new Property(2, String.class, "inviteCode", false, "INVITE_CODE");
        public final static Property FriendKey = new Property(3, Long.class, "friendKey", false, "FRIEND_KEY");
        public final static Property UsrName = new Property(4, String.class, "usrName", false, "USR_NAME");
        public final static Property MeKey = new Property(5, Long.class, "meKey", false, "ME_KEY");
    }


    public InviteDao(DaoConfig config) {
        super(config);
    }
    
    public InviteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; without
        // it, creating an existing table makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves the id unbound gets a
        // new rowid from SQLite that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USR_KEY\" INTEGER," + // 1: usrKey
                "\"INVITE_CODE\" TEXT," + // 2: inviteCode
                "\"FRIEND_KEY\" INTEGER," + // 3: friendKey
                "\"USR_NAME\" TEXT," + // 4: usrName
                "\"ME_KEY\" INTEGER);"); // 5: meKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Invite entity) {
        // Statements are reused, so clearing comes first: a null field below is left unbound and
        // becomes SQL NULL, whereas without the clear it would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound so SQLite picks the key; updateKeyAfterInsert then copies it
        // back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes start at 1, so each is the Properties ordinal plus one: usrKey, ordinal 1,
        // binds at 2.
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(2, usrKey);
        }
 
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(3, inviteCode);
        }
 
        Long friendKey = entity.getFriendKey();
        if (friendKey != null) {
            stmt.bindLong(4, friendKey);
        }
 
        String usrName = entity.getUsrName();
        if (usrName != null) {
            stmt.bindString(5, usrName);
        }
 
        Long meKey = entity.getMeKey();
        if (meKey != null) {
            stmt.bindLong(6, meKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Invite entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(2, usrKey);
        }
 
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(3, inviteCode);
        }
 
        Long friendKey = entity.getFriendKey();
        if (friendKey != null) {
            stmt.bindLong(4, friendKey);
        }
 
        String usrName = entity.getUsrName();
        if (usrName != null) {
            stmt.bindString(5, usrName);
        }
 
        Long meKey = entity.getMeKey();
        if (meKey != null) {
            stmt.bindLong(6, meKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 4 the key comes from
        // column 4 and meKey from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Invite readEntity(Cursor cursor, int offset) {
        // Builds a new Invite in constructor-argument order, turning each NULL column into null
        // rather than a default number.
        Invite entity = new Invite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // usrKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // inviteCode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // friendKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // usrName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // meKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Invite entity, int offset) {
        // Refills an existing object in place, reading the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsrKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setInviteCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUsrName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Invite entity, long rowId) {
        // Receives SQLite's new rowid after an insert and stores it as the id, so later updates
        // and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Invite entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Invite entity) {
        // An Invite whose id is still null has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
