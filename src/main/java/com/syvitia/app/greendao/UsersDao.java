/*
 * Maps Users objects to rows of the USERS SQLite table for greenDAO's AbstractDao, which drives
 * the bind, read and key methods here during inserts, updates, loads and refreshes. Twenty-five
 * columns keep one order across the Properties ordinals, the CREATE TABLE list, the 1-based bind
 * positions and the cursor offsets, so a column change touches all of them. Strings are stored as
 * TEXT, Integer and Long fields as INTEGER, and the Boolean accountState as INTEGER 1 or 0. A null
 * field is stored as SQL NULL and read back as null. SQLite assigns _id on insert, and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.syvitia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.app.bean.Users;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USERS".
 */
public class UsersDao extends AbstractDao<Users, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable write out themselves.
     */
    public static final String TABLENAME = "USERS";

    /**
     * Properties of entity Users.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, key flag and column name; only Id has the
         * key flag. Ordinal n is the cursor offset readEntity adds, and n + 1 is its bind
         * position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UsrName = new Property(1, String.class, "usrName", false, "USR_NAME");
        public final static Property UsrPwd = new Property(2, String.class, "usrPwd", false, "USR_PWD");
        public final static Property UsrPhoto = new Property(3, String.class, "usrPhoto", false, "USR_PHOTO");
        public final static Property UsrEmail = new Property(4, String.class, "usrEmail", false, "USR_EMAIL");
        public final static Property UsrPhone = new Property(5, String.class, "usrPhone", false, "USR_PHONE");
        /**
         * Integer properties such as UsrSex, RewardCoin, MsgNum and UsrLevel use INTEGER columns,
         * bound with bindLong and read with getInt.
         */
        public final static Property UsrSex = new Property(6, Integer.class, "usrSex", false, "USR_SEX");
        public final static Property UsrJob = new Property(7, String.class, "usrJob", false, "USR_JOB");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property UsrWechat = new Property(9, String.class, "usrWechat", false, "USR_WECHAT");
        public final static Property UsrQQ = new Property(10, String.class, "usrQQ", false, "USR_QQ");
        public final static Property RegisterDate = new Property(11, String.class, "registerDate", false, "REGISTER_DATE");
        public final static Property RewardCoin = new Property(12, Integer.class, "rewardCoin", false, "REWARD_COIN");
        public final static Property UsrBirthday = new Property(13, String.class, "usrBirthday", false, "USR_BIRTHDAY");
        public final static Property IndivSignature = new Property(14, String.class, "indivSignature", false, "INDIV_SIGNATURE");
        public final static Property VipEndDate = new Property(15, String.class, "vipEndDate", false, "VIP_END_DATE");
        /**
         * Boolean has no SQLite column type of its own, so AccountState lives in an INTEGER column
         * holding 1 for true and 0 for false, with NULL when unset.
         */
        public final static Property AccountState = new Property(16, Boolean.class, "accountState", false, "ACCOUNT_STATE");
        public final static Property LastLoginTime = new Property(17, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property SyncFlag = new Property(18, String.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property ClientType = new Property(19, String.class, "clientType", false, "CLIENT_TYPE");
        /**
         * UsrKey and LatestVersion are Long values in INTEGER columns, separate from the Id
         * primary key.
         */
        public final static Property UsrKey = new Property(20, Long.class, "usrKey", false, "USR_KEY");
        public final static Property LatestVersion = new Property(21, Long.class, "latestVersion", false, "LATEST_VERSION");
        public final static Property MsgNum = new Property(22, Integer.class, "msgNum", false, "MSG_NUM");
        public final static Property UsrLevel = new Property(23, Integer.class, "usrLevel", false, "USR_LEVEL");
        /**
         * InviteCode is the last property, at ordinal 24, so a new column would take ordinal 25,
         * bind position 26 and cursor offset 25 plus the base offset.
         */
        public final static Property InviteCode = new Property(24, String.class, "inviteCode", false, "INVITE_CODE");
    }


    /**
     * Creates the DAO without a session, from a config holding the table metadata.
     */
    public UsersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used when a DaoSession owns this DAO; the session is handed to the base class.
     */
    public UsersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True gives CREATE TABLE IF NOT EXISTS, which leaves an existing table untouched; false
        // makes a repeated call fail in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the contract with both bindValues and both readEntity overloads;
        // columns may only be appended, with matching changes there. AUTOINCREMENT makes SQLite
        // pick _id when none is bound and never reuse a deleted row's key.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USR_NAME\" TEXT," + // 1: usrName
                "\"USR_PWD\" TEXT," + // 2: usrPwd
                "\"USR_PHOTO\" TEXT," + // 3: usrPhoto
                "\"USR_EMAIL\" TEXT," + // 4: usrEmail
                "\"USR_PHONE\" TEXT," + // 5: usrPhone
                "\"USR_SEX\" INTEGER," + // 6: usrSex
                "\"USR_JOB\" TEXT," + // 7: usrJob
                "\"ADDRESS\" TEXT," + // 8: address
                "\"USR_WECHAT\" TEXT," + // 9: usrWechat
                "\"USR_QQ\" TEXT," + // 10: usrQQ
                "\"REGISTER_DATE\" TEXT," + // 11: registerDate
                "\"REWARD_COIN\" INTEGER," + // 12: rewardCoin
                "\"USR_BIRTHDAY\" TEXT," + // 13: usrBirthday
                "\"INDIV_SIGNATURE\" TEXT," + // 14: indivSignature
                "\"VIP_END_DATE\" TEXT," + // 15: vipEndDate
                "\"ACCOUNT_STATE\" INTEGER," + // 16: accountState
                "\"LAST_LOGIN_TIME\" TEXT," + // 17: lastLoginTime
                "\"SYNC_FLAG\" TEXT," + // 18: syncFlag
                "\"CLIENT_TYPE\" TEXT," + // 19: clientType
                "\"USR_KEY\" INTEGER," + // 20: usrKey
                "\"LATEST_VERSION\" INTEGER," + // 21: latestVersion
                "\"MSG_NUM\" INTEGER," + // 22: msgNum
                "\"USR_LEVEL\" INTEGER," + // 23: usrLevel
                "\"INVITE_CODE\" TEXT);"); // 24: inviteCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, an absent table is an SQL error; a successful drop discards every
        // user row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a compiled statement through greenDAO's statement wrapper. The
     * SQLiteStatement overload below must bind the same fields at the same 1-based positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Users entity) {
        // The statement can be reused for other entities, so all parameters are reset to NULL
        // first. Each null field skipped below then stores NULL instead of the last entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite assigns the key on insert; a set id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String usrName = entity.getUsrName();
        if (usrName != null) {
            stmt.bindString(2, usrName);
        }
 
        String usrPwd = entity.getUsrPwd();
        if (usrPwd != null) {
            stmt.bindString(3, usrPwd);
        }
 
        String usrPhoto = entity.getUsrPhoto();
        if (usrPhoto != null) {
            stmt.bindString(4, usrPhoto);
        }
 
        String usrEmail = entity.getUsrEmail();
        if (usrEmail != null) {
            stmt.bindString(5, usrEmail);
        }
 
        String usrPhone = entity.getUsrPhone();
        if (usrPhone != null) {
            stmt.bindString(6, usrPhone);
        }
 
        // Integer fields unbox and widen to long for bindLong, and the stored INTEGER keeps the
        // exact value.
        Integer usrSex = entity.getUsrSex();
        if (usrSex != null) {
            stmt.bindLong(7, usrSex);
        }
 
        String usrJob = entity.getUsrJob();
        if (usrJob != null) {
            stmt.bindString(8, usrJob);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String usrWechat = entity.getUsrWechat();
        if (usrWechat != null) {
            stmt.bindString(10, usrWechat);
        }
 
        String usrQQ = entity.getUsrQQ();
        if (usrQQ != null) {
            stmt.bindString(11, usrQQ);
        }
 
        String registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindString(12, registerDate);
        }
 
        Integer rewardCoin = entity.getRewardCoin();
        if (rewardCoin != null) {
            stmt.bindLong(13, rewardCoin);
        }
 
        String usrBirthday = entity.getUsrBirthday();
        if (usrBirthday != null) {
            stmt.bindString(14, usrBirthday);
        }
 
        String indivSignature = entity.getIndivSignature();
        if (indivSignature != null) {
            stmt.bindString(15, indivSignature);
        }
 
        String vipEndDate = entity.getVipEndDate();
        if (vipEndDate != null) {
            stmt.bindString(16, vipEndDate);
        }
 
        // Booleans bind as 1L or 0L: true stores 1, false stores 0, and a null field stays NULL
        // from clearBindings.
        Boolean accountState = entity.getAccountState();
        if (accountState != null) {
            stmt.bindLong(17, accountState ? 1L: 0L);
        }
 
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(18, lastLoginTime);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(19, syncFlag);
        }
 
        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(20, clientType);
        }
 
        // usrKey at position 21 is an ordinary INTEGER column; only _id is the table key.
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(21, usrKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(22, latestVersion);
        }
 
        // msgNum and usrLevel, at positions 23 and 24, use the same Integer-to-long widening as
        // usrSex.
        Integer msgNum = entity.getMsgNum();
        if (msgNum != null) {
            stmt.bindLong(23, msgNum);
        }
 
        Integer usrLevel = entity.getUsrLevel();
        if (usrLevel != null) {
            stmt.bindLong(24, usrLevel);
        }
 
        // Position 25, the last parameter, matches INVITE_CODE, the twenty-fifth column in
        // createTable.
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(25, inviteCode);
        }
    }

    /**
     * Same mapping for a raw SQLiteStatement. Any change in one overload has to be repeated in the
     * other, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Users entity) {
        // Cleared for the same reason as above: null fields are skipped and must bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String usrName = entity.getUsrName();
        if (usrName != null) {
            stmt.bindString(2, usrName);
        }
 
        String usrPwd = entity.getUsrPwd();
        if (usrPwd != null) {
            stmt.bindString(3, usrPwd);
        }
 
        String usrPhoto = entity.getUsrPhoto();
        if (usrPhoto != null) {
            stmt.bindString(4, usrPhoto);
        }
 
        String usrEmail = entity.getUsrEmail();
        if (usrEmail != null) {
            stmt.bindString(5, usrEmail);
        }
 
        String usrPhone = entity.getUsrPhone();
        if (usrPhone != null) {
            stmt.bindString(6, usrPhone);
        }
 
        Integer usrSex = entity.getUsrSex();
        if (usrSex != null) {
            stmt.bindLong(7, usrSex);
        }
 
        String usrJob = entity.getUsrJob();
        if (usrJob != null) {
            stmt.bindString(8, usrJob);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String usrWechat = entity.getUsrWechat();
        if (usrWechat != null) {
            stmt.bindString(10, usrWechat);
        }
 
        String usrQQ = entity.getUsrQQ();
        if (usrQQ != null) {
            stmt.bindString(11, usrQQ);
        }
 
        String registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindString(12, registerDate);
        }
 
        Integer rewardCoin = entity.getRewardCoin();
        if (rewardCoin != null) {
            stmt.bindLong(13, rewardCoin);
        }
 
        String usrBirthday = entity.getUsrBirthday();
        if (usrBirthday != null) {
            stmt.bindString(14, usrBirthday);
        }
 
        String indivSignature = entity.getIndivSignature();
        if (indivSignature != null) {
            stmt.bindString(15, indivSignature);
        }
 
        String vipEndDate = entity.getVipEndDate();
        if (vipEndDate != null) {
            stmt.bindString(16, vipEndDate);
        }
 
        // Same 1L or 0L encoding as the wrapper overload, so readEntity decodes rows from either
        // path alike.
        Boolean accountState = entity.getAccountState();
        if (accountState != null) {
            stmt.bindLong(17, accountState ? 1L: 0L);
        }
 
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(18, lastLoginTime);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(19, syncFlag);
        }
 
        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(20, clientType);
        }
 
        Long usrKey = entity.getUsrKey();
        if (usrKey != null) {
            stmt.bindLong(21, usrKey);
        }
 
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(22, latestVersion);
        }
 
        Integer msgNum = entity.getMsgNum();
        if (msgNum != null) {
            stmt.bindLong(23, msgNum);
        }
 
        Integer usrLevel = entity.getUsrLevel();
        if (usrLevel != null) {
            stmt.bindLong(24, usrLevel);
        }
 
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(25, inviteCode);
        }
    }

    /**
     * Reads only the key column at offset; the isNull check keeps a NULL cell from being read as a
     * number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Offset is where this entity's columns begin in the row: with offset 4, id comes from column
     * 4, usrName from 5, accountState from 20 and inviteCode from 28. Arguments must follow the
     * Users constructor order, which mirrors the ordinals, and each isNull check maps SQL NULL to
     * Java null.
     */
    @Override
    public Users readEntity(Cursor cursor, int offset) {
        Users entity = new Users( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // usrName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // usrPwd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // usrPhoto
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // usrEmail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // usrPhone
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // usrSex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // usrJob
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // usrWechat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // usrQQ
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // registerDate
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // rewardCoin
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // usrBirthday
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // indivSignature
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // vipEndDate
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // accountState
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastLoginTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // syncFlag
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // clientType
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // usrKey
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // latestVersion
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // msgNum
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // usrLevel
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // inviteCode
        );
        return entity;
    }
     
    /**
     * Refreshes an instance already in memory with the same offsets; a NULL cell sets its field to
     * null instead of keeping the previous value.
     */
    @Override
    public void readEntity(Cursor cursor, Users entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsrName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsrPwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsrPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsrEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsrPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getInt reads the INTEGER cell as an int to match the Integer setter; NULL is checked
        // first, so it becomes null.
        entity.setUsrSex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUsrJob(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUsrWechat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsrQQ(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegisterDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRewardCoin(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUsrBirthday(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIndivSignature(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVipEndDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false, and NULL gives
        // null rather than false.
        entity.setAccountState(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setLastLoginTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSyncFlag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClientType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUsrKey(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLatestVersion(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setMsgNum(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setUsrLevel(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setInviteCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * Receives the row id SQLite returned for the insert and stores it as id, so getKey, hasKey
     * and later updates or deletes refer to that row. Example: the first insert into a newly
     * created USERS table gets rowId 1, making id 1 and returning 1 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Users entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception; otherwise the id is returned,
     * which is null until assigned.
     */
    @Override
    public Long getKey(Users entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId on the argument directly, so it must not be null. It returns
     * true for any set id, whether SQLite or the caller assigned it.
     */
    @Override    
    public boolean hasKey(Users entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that Users instances can be changed in place, which the
     * setter-based readEntity and updateKeyAfterInsert rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
