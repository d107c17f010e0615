/*
 * Builds one unit of work over the database: a session that holds its own copy of every DAO config
 * and one DAO per entity type. The constructor takes the master's shared config map and clones
 * each of the 23 entries. It gives each clone the requested identity scope, builds the DAO on that
 * clone with a back reference to this session, and finally registers the DAO under its entity
 * class. Because the configs are cloned, entity caches belong to one session: objects loaded here
 * are not seen by another session, and clearAllIdentityScopes empties only this session's caches.
 * Every entity type appears in the field lists, the constructor steps, the clear calls and the
 * getters, and all of these keep the same order.
 */
package com.syvitia.app.greendao;

import com.syvitia.app.bean.AppUpdate;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.BigDataTask;
import com.syvitia.app.bean.FastDateTime;
import com.syvitia.app.bean.GoodComment;
import com.syvitia.app.bean.Invite;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.MdContent;
import com.syvitia.app.bean.MdTitle;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.ProjectTemplete;
import com.syvitia.app.bean.RewardRecord;
import com.syvitia.app.bean.RewardStore;
import com.syvitia.app.bean.ServicePrice;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.TableRecorder;
import com.syvitia.app.bean.Target;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.bean.TomatoWorker;
import com.syvitia.app.bean.Users;
import com.syvitia.app.bean.WorkState;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master's configs. They carry this session's identity scope, which
     * is why clearing works on these fields and not on the master map.
     */
    private final DaoConfig appUpdateConfig;
    private final DaoConfig attachmentConfig;
    private final DaoConfig bigDataTaskConfig;
    private final DaoConfig fastDateTimeConfig;
    private final DaoConfig goodCommentConfig;
    private final DaoConfig inviteConfig;
    private final DaoConfig labelConfig;
    private final DaoConfig mdContentConfig;
    private final DaoConfig mdTitleConfig;
    private final DaoConfig projectConfig;
    private final DaoConfig projectTempleteConfig;
    private final DaoConfig rewardRecordConfig;
    private final DaoConfig rewardStoreConfig;
    private final DaoConfig servicePriceConfig;
    private final DaoConfig subProjectConfig;
    private final DaoConfig subTaskConfig;
    private final DaoConfig tableRecorderConfig;
    private final DaoConfig targetConfig;
    private final DaoConfig tasksConfig;
    private final DaoConfig timeLineConfig;
    private final DaoConfig tomatoWorkerConfig;
    private final DaoConfig usersConfig;
    private final DaoConfig workStateConfig;

    /**
     * Each is created once in the constructor and returned by its getter for the life of the
     * session, so two sessions never share a DAO instance.
     */
    private final AppUpdateDao appUpdateDao;
    private final AttachmentDao attachmentDao;
    private final BigDataTaskDao bigDataTaskDao;
    private final FastDateTimeDao fastDateTimeDao;
    private final GoodCommentDao goodCommentDao;
    private final InviteDao inviteDao;
    private final LabelDao labelDao;
    private final MdContentDao mdContentDao;
    private final MdTitleDao mdTitleDao;
    private final ProjectDao projectDao;
    private final ProjectTempleteDao projectTempleteDao;
    private final RewardRecordDao rewardRecordDao;
    private final RewardStoreDao rewardStoreDao;
    private final ServicePriceDao servicePriceDao;
    private final SubProjectDao subProjectDao;
    private final SubTaskDao subTaskDao;
    private final TableRecorderDao tableRecorderDao;
    private final TargetDao targetDao;
    private final TasksDao tasksDao;
    private final TimeLineDao timeLineDao;
    private final TomatoWorkerDao tomatoWorkerDao;
    private final UsersDao usersDao;
    private final WorkStateDao workStateDao;

    /**
     * The type argument decides, for this session only, how every DAO caches the entities it loads
     * or inserts. daoConfigMap is the master's map and is only read here; each entry is cloned
     * before anything is changed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database handle for its own helpers, such as running a block
        // inside a transaction.
        super(db);

        // clone() copies the master's config, so the identity scope set up on the next line
        // belongs to this session alone. Without it, sessions would share one cache and clearing
        // one would clear all. Example: sessions A and B each load the FastDateTime with id 5;
        // with separate clones, A and B each hold their own object for that row.
        appUpdateConfig = daoConfigMap.get(AppUpdateDao.class).clone();
        // Must run before the DAO below is constructed, because the DAO takes its identity scope
        // from the config when it is built. With IdentityScopeType.Session, a second load of id 5
        // in this session returns the same object as the first; with None, it builds a new one
        // each time.
        appUpdateConfig.initIdentityScope(type);

        attachmentConfig = daoConfigMap.get(AttachmentDao.class).clone();
        attachmentConfig.initIdentityScope(type);

        bigDataTaskConfig = daoConfigMap.get(BigDataTaskDao.class).clone();
        bigDataTaskConfig.initIdentityScope(type);

        fastDateTimeConfig = daoConfigMap.get(FastDateTimeDao.class).clone();
        fastDateTimeConfig.initIdentityScope(type);

        goodCommentConfig = daoConfigMap.get(GoodCommentDao.class).clone();
        goodCommentConfig.initIdentityScope(type);

        inviteConfig = daoConfigMap.get(InviteDao.class).clone();
        inviteConfig.initIdentityScope(type);

        labelConfig = daoConfigMap.get(LabelDao.class).clone();
        labelConfig.initIdentityScope(type);

        mdContentConfig = daoConfigMap.get(MdContentDao.class).clone();
        mdContentConfig.initIdentityScope(type);

        mdTitleConfig = daoConfigMap.get(MdTitleDao.class).clone();
        mdTitleConfig.initIdentityScope(type);

        projectConfig = daoConfigMap.get(ProjectDao.class).clone();
        projectConfig.initIdentityScope(type);

        projectTempleteConfig = daoConfigMap.get(ProjectTempleteDao.class).clone();
        projectTempleteConfig.initIdentityScope(type);

        rewardRecordConfig = daoConfigMap.get(RewardRecordDao.class).clone();
        rewardRecordConfig.initIdentityScope(type);

        rewardStoreConfig = daoConfigMap.get(RewardStoreDao.class).clone();
        rewardStoreConfig.initIdentityScope(type);

        servicePriceConfig = daoConfigMap.get(ServicePriceDao.class).clone();
        servicePriceConfig.initIdentityScope(type);

        subProjectConfig = daoConfigMap.get(SubProjectDao.class).clone();
        subProjectConfig.initIdentityScope(type);

        subTaskConfig = daoConfigMap.get(SubTaskDao.class).clone();
        subTaskConfig.initIdentityScope(type);

        tableRecorderConfig = daoConfigMap.get(TableRecorderDao.class).clone();
        tableRecorderConfig.initIdentityScope(type);

        targetConfig = daoConfigMap.get(TargetDao.class).clone();
        targetConfig.initIdentityScope(type);

        tasksConfig = daoConfigMap.get(TasksDao.class).clone();
        tasksConfig.initIdentityScope(type);

        timeLineConfig = daoConfigMap.get(TimeLineDao.class).clone();
        timeLineConfig.initIdentityScope(type);

        tomatoWorkerConfig = daoConfigMap.get(TomatoWorkerDao.class).clone();
        tomatoWorkerConfig.initIdentityScope(type);

        usersConfig = daoConfigMap.get(UsersDao.class).clone();
        usersConfig.initIdentityScope(type);

        workStateConfig = daoConfigMap.get(WorkStateDao.class).clone();
        workStateConfig.initIdentityScope(type);

        // Passing this gives each DAO a reference back to the session. Each DAO is built on the
        // cloned config prepared above, never on the master's entry.
        appUpdateDao = new AppUpdateDao(appUpdateConfig, this);
        attachmentDao = new AttachmentDao(attachmentConfig, this);
        bigDataTaskDao = new BigDataTaskDao(bigDataTaskConfig, this);
        fastDateTimeDao = new FastDateTimeDao(fastDateTimeConfig, this);
        goodCommentDao = new GoodCommentDao(goodCommentConfig, this);
        inviteDao = new InviteDao(inviteConfig, this);
        labelDao = new LabelDao(labelConfig, this);
        mdContentDao = new MdContentDao(mdContentConfig, this);
        mdTitleDao = new MdTitleDao(mdTitleConfig, this);
        projectDao = new ProjectDao(projectConfig, this);
        projectTempleteDao = new ProjectTempleteDao(projectTempleteConfig, this);
        rewardRecordDao = new RewardRecordDao(rewardRecordConfig, this);
        rewardStoreDao = new RewardStoreDao(rewardStoreConfig, this);
        servicePriceDao = new ServicePriceDao(servicePriceConfig, this);
        subProjectDao = new SubProjectDao(subProjectConfig, this);
        subTaskDao = new SubTaskDao(subTaskConfig, this);
        tableRecorderDao = new TableRecorderDao(tableRecorderConfig, this);
        targetDao = new TargetDao(targetConfig, this);
        tasksDao = new TasksDao(tasksConfig, this);
        timeLineDao = new TimeLineDao(timeLineConfig, this);
        tomatoWorkerDao = new TomatoWorkerDao(tomatoWorkerConfig, this);
        usersDao = new UsersDao(usersConfig, this);
        workStateDao = new WorkStateDao(workStateConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods, such as
        // insert(entity) or load(FastDateTime.class, key), can find the right DAO from the
        // object's class. An entity type left out here fails in those generic calls, even though
        // its own getter still works.
        registerDao(AppUpdate.class, appUpdateDao);
        registerDao(Attachment.class, attachmentDao);
        registerDao(BigDataTask.class, bigDataTaskDao);
        registerDao(FastDateTime.class, fastDateTimeDao);
        registerDao(GoodComment.class, goodCommentDao);
        registerDao(Invite.class, inviteDao);
        registerDao(Label.class, labelDao);
        registerDao(MdContent.class, mdContentDao);
        registerDao(MdTitle.class, mdTitleDao);
        registerDao(Project.class, projectDao);
        registerDao(ProjectTemplete.class, projectTempleteDao);
        registerDao(RewardRecord.class, rewardRecordDao);
        registerDao(RewardStore.class, rewardStoreDao);
        registerDao(ServicePrice.class, servicePriceDao);
        registerDao(SubProject.class, subProjectDao);
        registerDao(SubTask.class, subTaskDao);
        registerDao(TableRecorder.class, tableRecorderDao);
        registerDao(Target.class, targetDao);
        registerDao(Tasks.class, tasksDao);
        registerDao(TimeLine.class, timeLineDao);
        registerDao(TomatoWorker.class, tomatoWorkerDao);
        registerDao(Users.class, usersDao);
        registerDao(WorkState.class, workStateDao);
    }
    
    /**
     * Calls clearIdentityScope() on this session's cloned configs only, so other sessions and the master's map are
     * not touched. A new DAO needs its own line here, in addition to its lines in the constructor.
     */
    public void clearAllIdentityScopes() {
        // After clearing, the next load of a row reads it from the database and builds a new
        // object. Objects handed out before are no longer tracked, so later loads do not return
        // them.
        appUpdateConfig.clearIdentityScope();
        attachmentConfig.clearIdentityScope();
        bigDataTaskConfig.clearIdentityScope();
        fastDateTimeConfig.clearIdentityScope();
        goodCommentConfig.clearIdentityScope();
        inviteConfig.clearIdentityScope();
        labelConfig.clearIdentityScope();
        mdContentConfig.clearIdentityScope();
        mdTitleConfig.clearIdentityScope();
        projectConfig.clearIdentityScope();
        projectTempleteConfig.clearIdentityScope();
        rewardRecordConfig.clearIdentityScope();
        rewardStoreConfig.clearIdentityScope();
        servicePriceConfig.clearIdentityScope();
        subProjectConfig.clearIdentityScope();
        subTaskConfig.clearIdentityScope();
        tableRecorderConfig.clearIdentityScope();
        targetConfig.clearIdentityScope();
        tasksConfig.clearIdentityScope();
        timeLineConfig.clearIdentityScope();
        tomatoWorkerConfig.clearIdentityScope();
        usersConfig.clearIdentityScope();
        workStateConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, tied to this session's identity
     * scope. Take DAOs from the same session that loaded the entities so that both use one cache.
     */
    public AppUpdateDao getAppUpdateDao() {
        return appUpdateDao;
    }

    public AttachmentDao getAttachmentDao() {
        return attachmentDao;
    }

    public BigDataTaskDao getBigDataTaskDao() {
        return bigDataTaskDao;
    }

    public FastDateTimeDao getFastDateTimeDao() {
        return fastDateTimeDao;
    }

    public GoodCommentDao getGoodCommentDao() {
        return goodCommentDao;
    }

    public InviteDao getInviteDao() {
        return inviteDao;
    }

    public LabelDao getLabelDao() {
        return labelDao;
    }

    public MdContentDao getMdContentDao() {
        return mdContentDao;
    }

    public MdTitleDao getMdTitleDao() {
        return mdTitleDao;
    }

    public ProjectDao getProjectDao() {
        return projectDao;
    }

    public ProjectTempleteDao getProjectTempleteDao() {
        return projectTempleteDao;
    }

    public RewardRecordDao getRewardRecordDao() {
        return rewardRecordDao;
    }

    public RewardStoreDao getRewardStoreDao() {
        return rewardStoreDao;
    }

    public ServicePriceDao getServicePriceDao() {
        return servicePriceDao;
    }

    public SubProjectDao getSubProjectDao() {
        return subProjectDao;
    }

    public SubTaskDao getSubTaskDao() {
        return subTaskDao;
    }

    public TableRecorderDao getTableRecorderDao() {
        return tableRecorderDao;
    }

    public TargetDao getTargetDao() {
        return targetDao;
    }

    public TasksDao getTasksDao() {
        return tasksDao;
    }

    public TimeLineDao getTimeLineDao() {
        return timeLineDao;
    }

    public TomatoWorkerDao getTomatoWorkerDao() {
        return tomatoWorkerDao;
    }

    public UsersDao getUsersDao() {
        return usersDao;
    }

    public WorkStateDao getWorkStateDao() {
        return workStateDao;
    }

}
