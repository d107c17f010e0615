/*
 * Defines the database schema for the app's 23 entity tables and is the entry point that opens
 * sessions on it. Each DAO class appears in three parallel lists (createAllTables, dropAllTables
 * and the Database constructor), so adding or removing a table means editing all three. The
 * constructor registers every DAO class, which fills the inherited daoConfigMap. Each newSession
 * call passes that map to a DaoSession, which clones per-DAO configs from it. OpenHelper and
 * DevOpenHelper tie schemaVersion to Android's open-helper lifecycle: onCreate builds all tables
 * in a fresh file, and DevOpenHelper rebuilds them when the version rises.
 */
package com.syvitia.app.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to every OpenHelper. Raising it, for example from 1 to 2,
     * makes the next open of an existing file run onUpgrade, which in DevOpenHelper wipes all
     * tables.
     */
    public static final int schemaVersion = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE. With ifNotExists true, tables already present are left
        // as they are, so the whole call can be repeated. With false, the first existing table
        // throws and the tables after it in this list are not created.
        AppUpdateDao.createTable(db, ifNotExists);
        AttachmentDao.createTable(db, ifNotExists);
        BigDataTaskDao.createTable(db, ifNotExists);
        FastDateTimeDao.createTable(db, ifNotExists);
        GoodCommentDao.createTable(db, ifNotExists);
        InviteDao.createTable(db, ifNotExists);
        LabelDao.createTable(db, ifNotExists);
        MdContentDao.createTable(db, ifNotExists);
        MdTitleDao.createTable(db, ifNotExists);
        ProjectDao.createTable(db, ifNotExists);
        ProjectTempleteDao.createTable(db, ifNotExists);
        RewardRecordDao.createTable(db, ifNotExists);
        RewardStoreDao.createTable(db, ifNotExists);
        ServicePriceDao.createTable(db, ifNotExists);
        SubProjectDao.createTable(db, ifNotExists);
        SubTaskDao.createTable(db, ifNotExists);
        TableRecorderDao.createTable(db, ifNotExists);
        TargetDao.createTable(db, ifNotExists);
        TasksDao.createTable(db, ifNotExists);
        TimeLineDao.createTable(db, ifNotExists);
        TomatoWorkerDao.createTable(db, ifNotExists);
        UsersDao.createTable(db, ifNotExists);
        WorkStateDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped. With false, dropping an absent table
        // throws and the remaining drops do not run.
        AppUpdateDao.dropTable(db, ifExists);
        AttachmentDao.dropTable(db, ifExists);
        BigDataTaskDao.dropTable(db, ifExists);
        FastDateTimeDao.dropTable(db, ifExists);
        GoodCommentDao.dropTable(db, ifExists);
        InviteDao.dropTable(db, ifExists);
        LabelDao.dropTable(db, ifExists);
        MdContentDao.dropTable(db, ifExists);
        MdTitleDao.dropTable(db, ifExists);
        ProjectDao.dropTable(db, ifExists);
        ProjectTempleteDao.dropTable(db, ifExists);
        RewardRecordDao.dropTable(db, ifExists);
        RewardStoreDao.dropTable(db, ifExists);
        ServicePriceDao.dropTable(db, ifExists);
        SubProjectDao.dropTable(db, ifExists);
        SubTaskDao.dropTable(db, ifExists);
        TableRecorderDao.dropTable(db, ifExists);
        TargetDao.dropTable(db, ifExists);
        TasksDao.dropTable(db, ifExists);
        TimeLineDao.dropTable(db, ifExists);
        TomatoWorkerDao.dropTable(db, ifExists);
        UsersDao.dropTable(db, ifExists);
        WorkStateDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a session through a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file before the master is built on it. That open runs
        // onCreate for a new file, or onUpgrade when the stored version is lower than
        // schemaVersion.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // Uses the session identity scope, so repeated loads of the same row within this session
        // return one shared object.
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLiteDatabase in greenDAO's StandardDatabase, so both constructors
        // end up on the same Database path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, schemaVersion);
        // Each registration adds a DaoConfig for that DAO to daoConfigMap. DaoSession looks up
        // every one of the 23 by class and calls clone() on it, so a DAO missing here makes that
        // lookup return null and the session constructor throw NullPointerException.
        registerDaoClass(AppUpdateDao.class);
        registerDaoClass(AttachmentDao.class);
        registerDaoClass(BigDataTaskDao.class);
        registerDaoClass(FastDateTimeDao.class);
        registerDaoClass(GoodCommentDao.class);
        registerDaoClass(InviteDao.class);
        registerDaoClass(LabelDao.class);
        registerDaoClass(MdContentDao.class);
        registerDaoClass(MdTitleDao.class);
        registerDaoClass(ProjectDao.class);
        registerDaoClass(ProjectTempleteDao.class);
        registerDaoClass(RewardRecordDao.class);
        registerDaoClass(RewardStoreDao.class);
        registerDaoClass(ServicePriceDao.class);
        registerDaoClass(SubProjectDao.class);
        registerDaoClass(SubTaskDao.class);
        registerDaoClass(TableRecorderDao.class);
        registerDaoClass(TargetDao.class);
        registerDaoClass(TasksDao.class);
        registerDaoClass(TimeLineDao.class);
        registerDaoClass(TomatoWorkerDao.class);
        registerDaoClass(UsersDao.class);
        registerDaoClass(WorkStateDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose the scope, for example IdentityScopeType.None, so that each load
        // builds a fresh object and nothing is cached.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Recreates all tables on upgrade by dropping them, losing all stored data.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must run before the recreate. onCreate(db) creates tables without IF NOT EXISTS,
            // so any table still present would make it fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Creates underlying database table using DAOs.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, schemaVersion);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, schemaVersion);
        }
        
        // Creates all tables for the current schema version
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + schemaVersion);
            // Passing false relies on an empty schema: onCreate runs for a new file, or from
            // DevOpenHelper right after every table is dropped. A leftover table would make it
            // throw.
            createAllTables(db, false);
        }
    }
    
}
