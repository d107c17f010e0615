/*
 * Moves user data between the local greenDAO tables and a server over XHttp POST requests, and
 * every network method does nothing unless the network is up and auto-sync is on. Upload methods
 * turn one entity into form parameters. For most tables they then write the version the server
 * returns onto the row and into that table's TableRecorder entry. Download methods fetch a user's
 * full table, clear local ids, insert every row and start background file downloads for images and
 * attachments. Sync methods compare the TableRecorder version with the server's, apply newer rows
 * by business key, then re-upload rows whose latestVersion is -1.
 */
package com.syvitia.app.utils;

import com.orhanobut.logger.Logger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.RewardRecord;
import com.syvitia.app.bean.RewardStore;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.TableRecorder;
import com.syvitia.app.bean.Target;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.bean.Users;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.RewardRecordDao;
import com.syvitia.app.greendao.RewardStoreDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TableRecorderDao;
import com.syvitia.app.greendao.TargetDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.greendao.TimeLineDao;
import com.syvitia.app.greendao.WorkStateDao;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库增删改查工具接口
 *
 */
public class SyncServiceUtil {

    //主动同步上传数据方法
    public static void uploadTask( Tasks syncRecord ){
        // Every upload and download in this class starts with the same guard. Unless both
        // NetworkUtils.isNetworkAvailable() and the auto-sync setting hold, no request is built and the entity is
        // left untouched. The void return gives the caller no sign of whether anything was sent.
        if( !( NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }

        // Obtained before the request but used only inside onSuccess, after the server has
        // replied. The lookup goes through the application-wide session held by MyApp.
        TasksDao mRecordDao = MyApp.getDaoSession().getTasksDao();

        // This is the caller's own entity, not a copy. Every default written below changes the
        // object the caller holds, and the anonymous callback later updates that same object.
        final Tasks itemTask = syncRecord;
        // HttpParams collects form fields by name. The keys below are the field names the server
        // receives, so renaming one changes the request.
        HttpParams params = new HttpParams();
        params.put( "taskName", itemTask.getTaskName() );
        // A null field gets a default on the entity before it is sent, so these keys always carry
        // a value. Example: a task with no background URL sends taskBKUrl as "" and keeps "" in
        // memory. The default reaches the database only if onSuccess runs update.
        if(itemTask.getTaskBKUrl() == null)
            itemTask.setTaskBKUrl("");
        params.put( "taskBKUrl", itemTask.getTaskBKUrl() );
        // taskState is sent as stored, with no default. The same holds for isMIT, isTemplete and
        // isAutoMIT below.
        params.put( "taskState", itemTask.getTaskState() );
        if(itemTask.getTaskDesc() == null)
            itemTask.setTaskDesc("");
        params.put( "taskDesc", itemTask.getTaskDesc() );
        params.put( "isMIT", itemTask.getIsMIT() );
        params.put( "isTemplete", itemTask.getIsTemplete() );
        params.put( "isAutoMIT", itemTask.getIsAutoMIT() );
        // Numeric fields fall back to 0, so a task whose type was never set is sent with taskType
        // 0 and keeps 0 afterwards.
        if(itemTask.getTaskType() == null)
            itemTask.setTaskType(0);
        params.put( "taskType", itemTask.getTaskType() );
        // isRecordDialog gets no default. When it is null the key is left out of the request
        // altogether instead of being sent empty.
        if(itemTask.getIsRecordDialog() != null)
            params.put( "isRecordDialog", itemTask.getIsRecordDialog() );
        if(itemTask.getSubTaskNum() == null)
            itemTask.setSubTaskNum(0);
        params.put( "subTaskNum", itemTask.getSubTaskNum() );
        if(itemTask.getRewardValue() == null)
            itemTask.setRewardValue(0);
        params.put( "rewardValue", itemTask.getRewardValue() );
        // The remaining-time default is the text "00:00:00" rather than an empty string, unlike
        // the other text fields of the task.
        if(itemTask.getTaskRemain() == null)
            itemTask.setTaskRemain("00:00:00");
        params.put( "taskRemain", itemTask.getTaskRemain() );
        if(itemTask.getAttachmentNum() == null)
            itemTask.setAttachmentNum(0);
        params.put( "attachmentNum", itemTask.getAttachmentNum() );
        // After this default labelKey is never null, so the check that follows always passes and
        // labelKey is always sent.
        if(itemTask.getLabelKey() == null)
            itemTask.setLabelKey((long) 0);
        if(itemTask.getLabelKey() != null)
            params.put( "labelKey", itemTask.getLabelKey() );
        if(itemTask.getTaskRepeatDate() == null)
            itemTask.setTaskRepeatDate("");
        params.put( "taskRepeatDate", itemTask.getTaskRepeatDate() );
        if(itemTask.getTaskReminderDate() == null)
            itemTask.setTaskReminderDate("");
        params.put( "taskReminderDate", itemTask.getTaskReminderDate() );
        // estimatedTime defaults to the text "0". remindType is put between this default and its
        // use, and it gets no default of its own.
        if(itemTask.getEstimatedTime() == null)
            itemTask.setEstimatedTime("0");
        params.put( "remindType", itemTask.getRemindType() );
        if(itemTask.getEstimatedTime() != null)
            params.put( "estimatedTime", itemTask.getEstimatedTime() );
        // sceneKey, projectKey and subProjectKey all fall back to 0 when unset. A task with none
        // of them set is therefore sent with three 0 keys.
        if(itemTask.getSceneKey() == null)
            itemTask.setSceneKey((long)0);
        params.put( "sceneKey", itemTask.getSceneKey() );
        if(itemTask.getTaskCompletedTime() == null)
            itemTask.setTaskCompletedTime("");
        params.put( "taskCompletedTime",itemTask.getTaskCompletedTime() );
        if(itemTask.getProjectKey() == null)
            itemTask.setProjectKey((long)0);
        params.put( "projectKey", itemTask.getProjectKey() );
        if(itemTask.getSubProjectKey() == null)
            itemTask.setSubProjectKey((long)0);
        params.put( "subProjectKey", itemTask.getSubProjectKey() );
        // task4time, usrKey, syncFlag, latestVersion and taskKey are passed through unchanged.
        // usrKey comes from the entity, not from SettingUtils as in the download methods.
        params.put( "task4time", itemTask.getTask4time() );
        if(itemTask.getTomatoCount() == null)
            itemTask.setTomatoCount(0);
        params.put( "tomatoCount", itemTask.getTomatoCount() );
        params.put( "usrKey", itemTask.getUsrKey() );
        if(itemTask.getTaskCreateTime() == null)
            itemTask.setTaskCreateTime("");
        params.put( "taskCreateTime", itemTask.getTaskCreateTime() );
        if(itemTask.getTaskStartItem() == null)
            itemTask.setTaskStartItem("");
        params.put( "taskStartItem", itemTask.getTaskStartItem() );
        if(itemTask.getTaskEndTime() == null)
            itemTask.setTaskEndTime("");
        params.put( "taskEndTime", itemTask.getTaskEndTime() );
        if(itemTask.getTaskPriority() == null)
            itemTask.setTaskPriority("");
        params.put( "taskPriority", itemTask.getTaskPriority() );
        params.put( "syncFlag", itemTask.getSyncFlag() );
        if(itemTask.getTaskReminderDelayDate() == null)
            itemTask.setTaskReminderDelayDate("");
        params.put( "taskReminderDelayDate", itemTask.getTaskReminderDelayDate() );
        params.put( "latestVersion", itemTask.getLatestVersion() );
        params.put( "taskKey", itemTask.getTaskKey() );
        // repeatKey, like isRecordDialog, is left out of the request when null rather than
        // defaulted.
        if(itemTask.getRepeatKey() != null)
            params.put( "repeatKey", itemTask.getRepeatKey() );
        if(itemTask.getSortKey() == null)
            itemTask.setSortKey((long)0);
        params.put( "sortKey", itemTask.getSortKey() );

        // execute returns at once and the callback runs when the server answers. The caller
        // therefore gets no result and may see the entity change after this method has returned.
        XHttp.post(AppConstants.PUT_SYNC_TASK_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        //更新Version
                        itemTask.setLatestVersion(response);
                        // Saves the server's version together with every default set above. update
                        // matches the row by the entity's id, so the entity must already be stored
                        // locally.
                        mRecordDao.update( itemTask );
                        // Also advances the TableRecorder entry named "tasks", the same name
                        // syncTasks reads through getTableVersion. The next syncTasks compares the
                        // server's version against this value.
                        SyncServiceUtil.updateTableVersion("tasks", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown. This call does not touch the stored
                        // row, so its latestVersion keeps whatever it held before.
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one subtask. Unlike uploadTask, it writes nothing onto the entity before sending.
     * Optional fields are simply left out of the request when null, and the entity changes only in
     * onSuccess.
     */
    public static void uploadSubTask( SubTask syncRecord  ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        SubTaskDao mRecordDao = MyApp.getDaoSession().getSubTaskDao();

        final SubTask itemRecord = syncRecord;
        HttpParams mapItem = new HttpParams();
        // State and name are sent as stored, without a null check.
        mapItem.put( "subTaskState",  itemRecord.getSubTaskState());
        mapItem.put( "subTaskName", itemRecord.getSubTaskName());

        // Each of the following keys is omitted when its value is null. For example, a subtask
        // with no reminder sends no subTaskReminder field at all.
        if (itemRecord.getTaskKey() != null)
            mapItem.put( "taskKey",  itemRecord.getTaskKey());
        if (itemRecord.getUsrKey() != null)
            mapItem.put( "usrKey",  itemRecord.getUsrKey());
        if (itemRecord.getSubTaskReminder() != null)
            mapItem.put( "subTaskReminder",  itemRecord.getSubTaskReminder());
        if (itemRecord.getIsMIT() != null)
            mapItem.put( "isMIT",  itemRecord.getIsMIT());
        if (itemRecord.getIsTemplete() != null)
            mapItem.put( "isTemplete",  itemRecord.getIsTemplete());
        if (itemRecord.getProjectKey() != null)
            mapItem.put( "projectKey",  itemRecord.getProjectKey());
        if (itemRecord.getTargetKey() != null)
            mapItem.put( "targetKey",  itemRecord.getTargetKey());
        if (itemRecord.getRemindDelayDate() != null)
            mapItem.put( "remindDelayDate",  itemRecord.getRemindDelayDate());
        if (itemRecord.getSubTaskDesc() != null)
            mapItem.put( "subTaskDesc",  itemRecord.getSubTaskDesc());
        if (itemRecord.getSortKey() != null)
            mapItem.put( "sortKey",  itemRecord.getSortKey());
        // syncFlag and createTime are always sent, whether or not they hold a value.
        mapItem.put( "syncFlag",  itemRecord.getSyncFlag());
        mapItem.put( "createTime", itemRecord.getCreateTime());
        if (itemRecord.getEndTime() != null)
            mapItem.put( "endTime", itemRecord.getEndTime());
        if (itemRecord.getRepeatRule() != null)
            mapItem.put( "repeatRule", itemRecord.getRepeatRule());
        if (itemRecord.getSubTaskKey() != null)
            mapItem.put( "subTaskKey", itemRecord.getSubTaskKey());
        // latestVersion is sent only once it is set, so a subtask that was never versioned goes
        // out without the key.
        if (itemRecord.getLatestVersion() != null)
            mapItem.put( "latestVersion", itemRecord.getLatestVersion());

        XHttp.post(AppConstants.PUT_SYNC_SUBTASK_URL).params(mapItem).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        // The returned version is stored on the entity and saved by id. It is then
                        // recorded as the "subtask" table version that syncSubTasks compares.
                        itemRecord.setLatestVersion(response);
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("subtask", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one label. Only the description and latestVersion are optional. Every other field is
     * put as stored, and no defaults are written back onto the entity.
     */
    public static void uploadLabel( Label syncRecord ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        LabelDao mRecordDao = MyApp.getDaoSession().getLabelDao();

        final Label itemRecord = syncRecord;
        HttpParams mapItem = new HttpParams();
        // labelKey, usrKey, type and name are always sent, with no null handling.
        mapItem.put( "labelKey", itemRecord.getLabelKey() );
        mapItem.put( "usrKey", itemRecord.getUsrKey() );
        mapItem.put( "labelType", itemRecord.getLabelType() );
        mapItem.put( "labelName", itemRecord.getLabelName() );

        if (itemRecord.getLabelDesc() != null)
            mapItem.put( "labelDesc", itemRecord.getLabelDesc() );
        // The background URL is sent as stored. For labels saved by downloadLabels it holds the
        // local pictures path written there, not the server address.
        mapItem.put( "labelBKUrl", itemRecord.getLabelBKUrl() );
        mapItem.put( "iconIndex", itemRecord.getIconIndex() );
        mapItem.put( "iconColor", itemRecord.getIconColor() );
        mapItem.put( "sortKey", itemRecord.getSortKey() );
        mapItem.put( "syncFlag", itemRecord.getSyncFlag() );
        if (itemRecord.getLatestVersion() != null)
            mapItem.put("latestVersion", itemRecord.getLatestVersion());

        XHttp.post(AppConstants.PUT_SYNC_LABEL_URL).params(mapItem).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        // On success the label row takes the server's version and is saved by id,
                        // and the "label" table entry is advanced to that version.
                        itemRecord.setLatestVersion(response);
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("label", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one project. Its version is zeroed first, and several null fields are given defaults
     * on the entity itself before the request is built.
     */
    public static void uploadProject( Project itemRecord ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }
        //设置当前Version为未更新状态
        itemRecord.setLatestVersion((long)0);

        // The zero is set only in memory. The stored row keeps its old version until onSuccess
        // saves the server's reply, and it keeps that old version if the request fails.
        ProjectDao mRecordDao = MyApp.getDaoSession().getProjectDao();

        HttpParams params = new HttpParams();
        params.put( "projectName", itemRecord.getProjectName() );
        // Text fields default to "" and labelKey and taskCount default to 0 before sending, as in
        // uploadTask.
        if (itemRecord.getProjectHeaderUrl() == null)
            itemRecord.setProjectHeaderUrl("");
        params.put( "projectHeaderUrl", itemRecord.getProjectHeaderUrl() );
        if (itemRecord.getLabelKey() == null)
            itemRecord.setLabelKey((long)0);
        params.put( "labelKey", itemRecord.getLabelKey() );
        if (itemRecord.getProjectBKUrl() == null)
            itemRecord.setProjectBKUrl("");
        params.put( "projectBKUrl", itemRecord.getProjectBKUrl() );
        params.put( "isTemplete", itemRecord.getIsTemplete() );
        params.put( "projectState", itemRecord.getProjectState() );
        if (itemRecord.getTaskCount() == null)
            itemRecord.setTaskCount(0);
        params.put( "taskCount", itemRecord.getTaskCount() );
        // doneTaskCount, subProjectNum, createTime, execTime, usrKey and targetKey go out as
        // stored, with no default.
        params.put( "doneTaskCount", itemRecord.getDoneTaskCount() );
        params.put( "subProjectNum", itemRecord.getSubProjectNum() );
        params.put( "createTime", itemRecord.getCreateTime() );
        if (itemRecord.getEndTime() == null)
            itemRecord.setEndTime("");
        params.put( "endTime", itemRecord.getEndTime() );
        params.put( "execTime", itemRecord.getExecTime() );
        params.put( "usrKey", itemRecord.getUsrKey() );
        params.put( "targetKey", itemRecord.getTargetKey() );
        if (itemRecord.getProjectDesc() == null)
            itemRecord.setProjectDesc("");
        params.put( "projectDesc",itemRecord.getProjectDesc() );
        params.put( "syncFlag", itemRecord.getSyncFlag() );
        params.put( "projectKey", itemRecord.getProjectKey() );
        params.put( "isStar", itemRecord.getIsStar() );
        params.put( "rewardValue", itemRecord.getRewardValue() );
        params.put( "sortKey", itemRecord.getSortKey() );
        // Because of the zeroing above, the value sent here is always 0.
        params.put("latestVersion", itemRecord.getLatestVersion());

        XHttp.post(AppConstants.PUT_SYNC_PROJECT_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        //更新Version
                        itemRecord.setLatestVersion(response);
                        // Saves the server's version and the defaults set above to the row matched
                        // by id. It then advances the "project" table entry that syncProjects
                        // reads.
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("project", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one subproject. Its version is zeroed in memory, labelKey, projectKey and sortKey
     * default to 0, and the other optional fields are omitted when null.
     */
    public static void uploadSubProject( SubProject itemRecord ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }
        //设置当前Version为未更新状态
        itemRecord.setLatestVersion((long)0);

        SubProjectDao mRecordDao = MyApp.getDaoSession().getSubProjectDao();

        HttpParams params = new HttpParams();
        params.put( "spName", itemRecord.getSpName() );

        // Background URL and description are omitted when null rather than defaulted.
        if (itemRecord.getSpBKUrl() != null)
            params.put( "spBKUrl", itemRecord.getSpBKUrl() );
        if (itemRecord.getSpDesc() != null)
            params.put( "spDesc", itemRecord.getSpDesc() );
        if (itemRecord.getLabelKey() == null)
            itemRecord.setLabelKey((long)0);
        params.put( "labelKey", itemRecord.getLabelKey() );
        // isTemplete and spState are omitted when null. usrKey, syncFlag, spKey, execTime and
        // rewardValue below are always sent.
        if(itemRecord.getIsTemplete() != null)
            params.put( "isTemplete", itemRecord.getIsTemplete() );
        if(itemRecord.getSpState() != null)
            params.put( "spState", itemRecord.getSpState() );
        if (itemRecord.getProjectKey() == null)
            itemRecord.setProjectKey((long)0);
        params.put( "projectKey", itemRecord.getProjectKey() );
        params.put( "usrKey", itemRecord.getUsrKey() );
        params.put( "syncFlag", itemRecord.getSyncFlag() );
        params.put( "spKey", itemRecord.getSpKey() );
        if (itemRecord.getStartTime() != null)
            params.put( "startTime", itemRecord.getStartTime() );
        if (itemRecord.getEndTime() != null)
            params.put( "endTime", itemRecord.getEndTime() );
        params.put( "execTime", itemRecord.getExecTime() );
        params.put( "rewardValue", itemRecord.getRewardValue() );
        if (itemRecord.getSortKey() == null)
            itemRecord.setSortKey((long)0);
        params.put( "sortKey", itemRecord.getSortKey() );
        // This is always 0 at this point because of the zeroing above.
        params.put("latestVersion", itemRecord.getLatestVersion());

        XHttp.post(AppConstants.PUT_SYNC_SUBPROJECT_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response){
                        // The returned version replaces the zero, is saved on the row by id, and
                        // becomes the "subproject" table version.
                        itemRecord.setLatestVersion(response);
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("subproject", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one target with its version zeroed in memory first. Text fields and labelKey get
     * defaults on the entity, and everything else goes out as stored.
     */
    public static void uploadTarget( Target itemRecord ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }
        //设置当前Version为未更新状态
        itemRecord.setLatestVersion((long)0);

        TargetDao mRecordDao = MyApp.getDaoSession().getTargetDao();

        HttpParams params = new HttpParams();
        params.put( "ttName", itemRecord.getTtName() );

        // Example: a target without a description or background is sent with ttDesc "" and bkUrl
        // "". Those empty strings stay on the entity afterwards.
        if (itemRecord.getTtDesc() == null)
            itemRecord.setTtDesc("");
        params.put("ttDesc", itemRecord.getTtDesc() );
        if (itemRecord.getBkUrl() == null)
            itemRecord.setBkUrl("");
        params.put("bkUrl", itemRecord.getBkUrl() );
        params.put("ttState", itemRecord.getTtState() );
        params.put("isTemplete", itemRecord.getIsTemplete() );
        if (itemRecord.getLabelKey() == null)
            itemRecord.setLabelKey((long)0);
        params.put("labelKey", itemRecord.getLabelKey() );
        if (itemRecord.getLabelName() == null)
            itemRecord.setLabelName("");
        params.put("labelName", itemRecord.getLabelName() );
        // targetKey, sortKey, the counts, the times and rewardValue are sent without any null
        // checks.
        params.put("targetKey", itemRecord.getTargetKey() );
        params.put( "sortKey", itemRecord.getSortKey() );
        params.put( "usrKey", itemRecord.getUsrKey() );
        params.put( "totalNum", itemRecord.getTotalNum() );
        params.put( "doneNum", itemRecord.getDoneNum() );
        params.put( "execTime", itemRecord.getExecTime() );
        params.put( "createTime", itemRecord.getCreateTime() );
        params.put( "startTime", itemRecord.getStartTime() );
        params.put( "endTime", itemRecord.getEndTime() );
        params.put( "rewardValue", itemRecord.getRewardValue() );
        params.put( "syncFlag", itemRecord.getSyncFlag() );
        // latestVersion is sent as text. After the zeroing above it is the string "0".
        params.put( "latestVersion", String.valueOf(itemRecord.getLatestVersion()) );

        XHttp.post(AppConstants.PUT_SYNC_TARGET_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        // The server's version replaces the zero on the entity and is saved by id.
                        // It also becomes the "target" table version.
                        itemRecord.setLatestVersion(response);
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("target", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends the user's profile. Unlike the other entity uploads it uses no DAO. The defaults
     * written onto the entity here are not saved by this method, and the reply is ignored.
     */
    public static void uploadUser( Users itemRecord ){

        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        HttpParams params = new HttpParams();
        // A null name, photo, e-mail or last-login time is sent as "" and left as "" on the
        // entity.
        if (itemRecord.getUsrName() == null)
            itemRecord.setUsrName("");
        params.put("usrName", itemRecord.getUsrName() );
        // The password key is present only when the entity holds one. A profile without one sends
        // no usrPwd field.
        if (itemRecord.getUsrPwd() != null)
            params.put("usrPwd", itemRecord.getUsrPwd() );
        if (itemRecord.getUsrPhoto() == null)
            itemRecord.setUsrPhoto("");
        params.put( "usrPhoto", itemRecord.getUsrPhoto() );
        if (itemRecord.getUsrEmail() == null)
            itemRecord.setUsrEmail("");
        params.put( "usrEmail", itemRecord.getUsrEmail() );
        // Phone, birthday and signature are defaulted to "" first. The checks after each default
        // therefore always pass, and these three keys are always sent.
        if (itemRecord.getUsrPhone() == null)
            itemRecord.setUsrPhone("");
        if (itemRecord.getUsrPhone() != null)
            params.put( "usrPhone", itemRecord.getUsrPhone() );
        // Sex, job, address and the two messaging handles are omitted when null.
        if (itemRecord.getUsrSex() != null)
            params.put( "usrSex", itemRecord.getUsrSex() );
        if (itemRecord.getUsrJob() != null)
            params.put( "usrJob", itemRecord.getUsrJob() );
        if (itemRecord.getAddress() != null)
            params.put( "address", itemRecord.getAddress() );
        if (itemRecord.getUsrWechat() != null)
            params.put( "usrWechat", itemRecord.getUsrWechat() );
        if (itemRecord.getUsrQQ() != null)
            params.put( "usrQQ", itemRecord.getUsrQQ() );
        // registerDate, usrLevel and vipEndDate are sent as stored, with no default.
        params.put( "registerDate", itemRecord.getRegisterDate() );
        if (itemRecord.getRewardCoin() != null)
            params.put( "rewardCoin", itemRecord.getRewardCoin() );
        params.put( "usrLevel",  itemRecord.getUsrLevel());
        if ( itemRecord.getUsrBirthday() == null)
            itemRecord.setUsrBirthday("");
        if ( itemRecord.getUsrBirthday() != null)
            params.put( "usrBirthday", itemRecord.getUsrBirthday() );
        if (itemRecord.getIndivSignature() == null)
            itemRecord.setIndivSignature("");
        if (itemRecord.getIndivSignature() != null)
            params.put( "indivSignature", itemRecord.getIndivSignature() );
        params.put( "vipEndDate", itemRecord.getVipEndDate() );
        // accountState and usrKey are sent as text through String.valueOf. If a getter returns a
        // null object, the field becomes the text "null".
        params.put( "accountState", String.valueOf(itemRecord.getAccountState()) );
        if (itemRecord.getLastLoginTime() == null)
            itemRecord.setLastLoginTime("");
        params.put( "lastLoginTime", itemRecord.getLastLoginTime() );
        params.put( "usrKey", String.valueOf(itemRecord.getUsrKey()) );
        if (itemRecord.getClientType() != null)
            params.put( "clientType", itemRecord.getClientType() );
        // msgNum, inviteCode, syncFlag and latestVersion go out as stored. latestVersion is not
        // zeroed for users.
        params.put("msgNum", itemRecord.getMsgNum());
        params.put("inviteCode", itemRecord.getInviteCode());
        params.put("syncFlag", itemRecord.getSyncFlag());
        params.put("latestVersion", itemRecord.getLatestVersion());

        XHttp.post(AppConstants.PUT_SYNC_USER_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    // The reply is not used. No version is stored and no TableRecorder entry
                    // changes for users.
                    @Override
                    public void onSuccess(Long response) throws Throwable {

                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one reward store item. usrKey and latestVersion go as text, and a null image URL,
     * repeat limit or description gets a default on the entity.
     */
    public static void uploadRewardStore( RewardStore itemRecord ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        RewardStoreDao mRecordDao = MyApp.getDaoSession().getRewardStoreDao();

        HttpParams params = new HttpParams();
        params.put("usrKey", String.valueOf(itemRecord.getUsrKey()) );
        params.put("rsKey", itemRecord.getRsKey() );
        // The image URL gets a default on the entity but is not among the parameters.
        // uploadRewardStoreImage is the method here that sends a store image, keyed by rsKey.
        if(itemRecord.getRsImageUrl() == null)
            itemRecord.setRsImageUrl("");
        params.put("createTime", itemRecord.getCreateTime() );
        params.put("rsPrice", itemRecord.getRsPrice() );
        params.put("rsState", itemRecord.getRsState() );
        if(itemRecord.getRepeatLimit() == null)
            itemRecord.setRepeatLimit("");
        params.put("repeatLimit", itemRecord.getRepeatLimit() );
        params.put("rsName", itemRecord.getRsName() );
        if(itemRecord.getRsDesc() == null)
            itemRecord.setRsDesc("");
        params.put("rsDesc", itemRecord.getRsDesc() );
        params.put("sortKey", itemRecord.getSortKey() );
        params.put("syncFlag", itemRecord.getSyncFlag() );
        // This is the text form of the stored version, so a null version is sent as "null".
        params.put("latestVersion", String.valueOf(itemRecord.getLatestVersion()) );

        XHttp.post(AppConstants.PUT_SYNC_REWARD_STORE_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        // On success the row is updated by id and the "rewardstore" table entry is
                        // advanced to the server's version.
                        itemRecord.setLatestVersion(response);
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("rewardstore", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends one reward record. Image URL and description are omitted when null, and nothing is
     * defaulted on the entity.
     */
    public static void uploadRewardRecord( RewardRecord itemRecord ){
        if( !(NetworkUtils.isNetworkAvailable())|| !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        RewardRecordDao mRecordDao = MyApp.getDaoSession().getRewardRecordDao();

        HttpParams params = new HttpParams();
        // usrKey and latestVersion are converted with String.valueOf, so a null becomes "null".
        // The other fields are put as stored.
        params.put("usrKey", String.valueOf(itemRecord.getUsrKey()) );
        params.put("rsKey", itemRecord.getRsKey() );
        if(itemRecord.getRrImageUrl() != null)
            params.put("rrImageUrl", itemRecord.getRrImageUrl() );
        params.put("recordTime", itemRecord.getRecordTime() );
        params.put("rrPrice", itemRecord.getRrPrice() );
        params.put("rrName", itemRecord.getRrName() );
        if(itemRecord.getRrDesc() != null)
            params.put("rrDesc", itemRecord.getRrDesc() );
        params.put("syncFlag", itemRecord.getSyncFlag() );
        params.put("latestVersion", String.valueOf(itemRecord.getLatestVersion()) );

        XHttp.post(AppConstants.PUT_SYNC_REWARD_RECORD_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        // Stores the returned version on the row by id and advances the
                        // "rewardrecord" table entry.
                        itemRecord.setLatestVersion(response);
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("rewardrecord", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Uploads files for a list of attachments, one multipart request per attachment. The two lists
     * are paired by index, so fileList must be at least as long as athList, otherwise get throws
     * IndexOutOfBoundsException. An empty athList sends nothing.
     */
    public static void uploadAttachmentFiles( final List<Attachment> athList, final List<File> fileList, String url){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        // The requests start one after another without waiting, so their replies can arrive in any
        // order. Each failure shows its own toast.
        for (int i=0; i < athList.size(); i++) {
            final HttpParams params = new HttpParams();
            // The user key comes from the settings, not from the attachment. Only athKey ties the
            // file to its attachment.
            params.put("usrKey", SettingUtils.getUserKey());
            params.put("athKey", athList.get(i).getAthKey());
            // The file is sent in the form part named "file". The progress listener is empty, so
            // no progress is reported.
            XHttp.post(url).params(params).uploadFile("file", fileList.get(i),
                    (bytesWritten, contentLength, done) -> {
                    }).execute(
                    new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            // The server's reply is only logged. serviceFileUrl is not updated
                            // here, unlike in uploadAttachmentFile.
                            Logger.e("url:" + response);
                        }

                        @Override
                        public void onError(ApiException e) {
                            XToastUtils.error(e.getDetailMessage());
                        }

                    });
        }
    }

    /**
     * Sends a reward store image for the given rsKey. Nothing local is changed by this method.
     */
    public static void uploadRewardStoreImage(File file, Long rsKey){
        // This check comes before the network guard, so a null key shows the error toast even when
        // offline or with auto-sync off.
        if( rsKey == null ){
            XToastUtils.error("数据同步出错啦~");
            return;
        }

        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        final HttpParams params = new HttpParams();
        params.put("usrKey", SettingUtils.getUserKey());
        params.put("rsKey", rsKey);
        // Multipart upload of the file under the part name "file". Progress is ignored.
        XHttp.post(AppConstants.UPDATE_REWARD_STORE_FILE_URL).params(params).uploadFile("file", file,
                (bytesWritten, contentLength, done) -> {
                }).execute(
                new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String url) throws Throwable {
                // The returned URL is only logged, and the store row keeps its image URL.
                Logger.e("url:" + url);
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error(e.getDetailMessage());
            }

        });
    }

    /**
     * Uploads the file for an existing attachment and saves the server's file URL onto it through
     * the DAO the caller passes in.
     */
    public static void uploadAttachmentFile(File file, final AttachmentDao recordDao, final Attachment record){
        // A null record is reported before the network guard, so the toast appears whatever the
        // connectivity.
        if( record == null ){
            XToastUtils.error("数据同步出错啦~");
            return;
        }

        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        final HttpParams params = new HttpParams();
        params.put("usrKey", SettingUtils.getUserKey());
        // The attachment key travels under the name "tmKey" here, not "athKey" as in the other
        // attachment uploads.
        params.put("tmKey", record.getAthKey());
        XHttp.post(AppConstants.UPLOAD_THINKMAP_ATTACHMENT_URL).params(params).uploadFile("file", file,
                (bytesWritten, contentLength, done) -> {
                }).execute(
                new SimpleCallBack<String>() {

            @Override
            public void onSuccess(String url) throws Throwable {
                Logger.e("url:" + url);
                // The reply string becomes serviceFileUrl and the row is saved by id.
                // latestVersion and the TableRecorder entry are not touched.
                record.setServiceFileUrl( url );
                recordDao.update(record);
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error(e.getDetailMessage());
            }

        });
    }

    //新记录创建
    public static void uploadAttachmentWithFile(File file, final AttachmentDao recordDao, Attachment itemRecord) {

        // Sends a new attachment's fields and its file in one multipart request. A null record
        // shows the error toast even when offline or with auto-sync off.
        if (itemRecord == null) {
            XToastUtils.error("数据同步出错啦~");
            return;
        }

        if (!(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService())) {
            return;
        }

        // A final alias so the callback can save the same object. It is the caller's entity, not a
        // copy.
        final Attachment record = itemRecord;

        //新建对象，HttpParams类似于Map，使用put(key,value)添加请求参数；
        HttpParams params = new HttpParams();

        // The field set matches uploadAttachment: serviceFileUrl and matchKey are optional, and
        // the rest are always sent.
        params.put("usrKey", String.valueOf(itemRecord.getUsrKey()));
        params.put("fileUrl", itemRecord.getFileUrl());
        if (itemRecord.getServiceFileUrl() != null)
            params.put("serviceFileUrl", itemRecord.getServiceFileUrl());
        params.put("createTime", itemRecord.getCreateTime());
        params.put("fileDesc", itemRecord.getFileDesc());
        params.put("remark", itemRecord.getRemark());
        if (itemRecord.getMatchKey() != null)
            params.put("matchKey", itemRecord.getMatchKey());
        params.put("fileType", itemRecord.getFileType());
        params.put("athKey", itemRecord.getAthKey());
        params.put("sortKey", itemRecord.getSortKey());
        params.put("syncFlag", itemRecord.getSyncFlag());
        //0为未更新状态
        itemRecord.setLatestVersion((long) 0);
        // The version was just zeroed, so this is always the text "0". onSuccess stores the URL
        // but never replaces the version.
        params.put("latestVersion", String.valueOf(itemRecord.getLatestVersion()));

        // Goes to UPLOAD_LABEL_BK_FILE_URL with the file under "file". The reply is a String URL,
        // not a version number.
        XHttp.post(AppConstants.UPLOAD_LABEL_BK_FILE_URL).params(params)
                .uploadFile("file", file,
                        (bytesWritten, contentLength, done) -> {
                        }).execute
                (new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String url) throws Throwable {
                        Logger.e("url:" + url);
                        // The server's URL is saved as serviceFileUrl by id through the passed
                        // DAO, and then a success toast is shown. No TableRecorder entry changes.
                        record.setServiceFileUrl(url);
                        recordDao.update(record);
                        XToastUtils.success("背景图添加成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends an attachment's fields without any file. syncAttachments calls it for rows whose
     * version is -1.
     */
    public static void uploadAttachment( Attachment itemRecord ) {

        if (!(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService())) {
            return;
        }

        AttachmentDao mRecordDao = MyApp.getDaoSession().getAttachmentDao();

        // record and itemRecord are the same object. The callback sets the version through one
        // name and saves through the other.
        final Attachment record = itemRecord;

        //新建对象，HttpParams类似于Map，使用put(key,value)添加请求参数；
        HttpParams params = new HttpParams();

        params.put("usrKey", String.valueOf(itemRecord.getUsrKey()));
        params.put("fileUrl", itemRecord.getFileUrl());
        if (itemRecord.getServiceFileUrl() != null)
            params.put("serviceFileUrl", itemRecord.getServiceFileUrl());
        params.put("createTime", itemRecord.getCreateTime());
        params.put("fileDesc", itemRecord.getFileDesc());
        params.put("remark", itemRecord.getRemark());
        if (itemRecord.getMatchKey() != null)
            params.put("matchKey", itemRecord.getMatchKey());
        params.put("fileType", itemRecord.getFileType());
        params.put("athKey", itemRecord.getAthKey());
        params.put("sortKey", itemRecord.getSortKey());
        params.put("syncFlag", itemRecord.getSyncFlag());
        // Sent as text. Unlike uploadAttachmentWithFile, the stored version is not zeroed first.
        params.put("latestVersion", String.valueOf(itemRecord.getLatestVersion()));

        XHttp.post(AppConstants.PUT_SYNC_ATTACHMENT_URL).params(params).execute
                (new SimpleCallBack<Long>() {
    @Override
    public void onSuccess(Long response) throws Throwable {
        //更新Version
        itemRecord.setLatestVersion(response);
        // Saves the new version by id and advances the "attachment" table entry that
        // syncAttachments compares.
        mRecordDao.update(record);
        SyncServiceUtil.updateTableVersion("attachment", response);
    }

    @Override
    public void onError(ApiException e) {
        XToastUtils.error(e.getDetailMessage());
    }
});
    }

    /**
     * Sends one timeline entry. Optional fields are omitted when null and nothing is defaulted.
     * usrKey and latestVersion go as text.
     */
    public static void uploadTimeLine( TimeLine itemRecord ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        TimeLineDao mRecordDao = MyApp.getDaoSession().getTimeLineDao();

        HttpParams params = new HttpParams();
        params.put( "usrKey", String.valueOf(itemRecord.getUsrKey()) );
        params.put( "tlName", itemRecord.getTlName() );

        if (itemRecord.getTlType() != null)
            params.put( "tlType", itemRecord.getTlType() );
        if (itemRecord.getTlImageUrl() != null)
            params.put( "tlImageUrl", itemRecord.getTlImageUrl() );
        if (itemRecord.getTimeFour() != null)
            params.put( "timeFour", itemRecord.getTimeFour() );
        if (itemRecord.getTlDesc() != null)
            params.put( "tlDesc",itemRecord.getTlDesc() );
        if (itemRecord.getLabelName() !=null)
            params.put( "labelName", itemRecord.getLabelName() );
        // startTime, endTime, tlKey and syncFlag are always sent, null or not.
        params.put( "startTime", itemRecord.getStartTime() );
        params.put( "endTime", itemRecord.getEndTime() );
        params.put( "tlKey", itemRecord.getTlKey() );
        params.put( "syncFlag", itemRecord.getSyncFlag() );
        if (itemRecord.getTargetKey() != null)
            params.put( "targetKey", itemRecord.getTargetKey() );
        if (itemRecord.getProjectKey() != null)
            params.put( "projectKey", itemRecord.getProjectKey() );
        // A null version becomes the text "null" through String.valueOf.
        params.put( "latestVersion", String.valueOf(itemRecord.getLatestVersion()) );

        XHttp.post(AppConstants.PUT_SYNC_TIMELINE_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    @Override
                    public void onSuccess(Long response) throws Throwable {
                        //更新Version
                        itemRecord.setLatestVersion(response);
                        // The returned version is saved on the row by id and as the "timeline"
                        // table version.
                        mRecordDao.update( itemRecord );
                        SyncServiceUtil.updateTableVersion("timeline", response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Sends newValue as given under rewardCoin, with the user key taken from the settings. No
     * local value is read or changed.
     */
    public static void uploadRewardCoin( int newValue ){
        if( !(NetworkUtils.isNetworkAvailable()) || !( SettingUtils.isAutoSyncDataToService() ) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "rewardCoin", newValue );

        XHttp.post(AppConstants.UPDATE_REWARD_COIN_URL).params(params).execute(
                new SimpleCallBack<Long> () {
                    // The reply is ignored and nothing local changes. A failure only shows a
                    // toast, and the value is not sent again by this method.
                    @Override
                    public void onSuccess(Long response) throws Throwable {

                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    //数据表更新版本记录表更新
    public static void updateTableVersion(String tableName, Long latestVersion){
        // Stores latestVersion in the TableRecorder row whose tableName matches. The upload
        // callbacks call it with the version the server returned.
        TableRecorderDao mRecorderDao = MyApp.getDaoSession().getTableRecorderDao();
        QueryBuilder<TableRecorder> qbRecorder = mRecorderDao.queryBuilder();
        // like() gets the plain name with no wildcards. In SQLite that matches the equal string,
        // ignoring ASCII case.
        qbRecorder.where(TableRecorderDao.Properties.TableName.like(tableName));
        // With no matching row nothing is written, so a table without a TableRecorder entry never
        // gets a version here. Only the first match is updated.
        if( qbRecorder.list().size() != 0 ) {
            qbRecorder.list().get(0).setLatestVersion(latestVersion);
            mRecorderDao.update( qbRecorder.list().get(0) );
        }
    }

    //设置Version编号
    public static void setTableVersion(String tableName, Long newVersion){
        // Has the same effect as updateTableVersion. The sync methods call it after applying the
        // server's rows.
        TableRecorderDao tRecorderDao = MyApp.getDaoSession().getTableRecorderDao();
        QueryBuilder<TableRecorder> qbTableRecorder= tRecorderDao.queryBuilder();
        qbTableRecorder.where( TableRecorderDao.Properties.TableName.like(tableName) );
        // The query runs once, and its result is used both to change the entity and to save it.
        List<TableRecorder> trList = qbTableRecorder.list();
        // No row means no change. The version stays unrecorded, and getTableVersion keeps
        // returning -1.
        if(trList.size() != 0) {
            trList.get(0).setLatestVersion(newVersion);
            tRecorderDao.update(trList.get(0));
        }
    }

    //获取Version编号
    public static Long getTableVersion(String tableName){
        // Reads the stored version of a table, or returns -1 when the table has no TableRecorder
        // row.
        TableRecorderDao trDao= MyApp.getDaoSession().getTableRecorderDao();
        QueryBuilder<TableRecorder> qbTableRecorder = trDao.queryBuilder();
        qbTableRecorder.where( TableRecorderDao.Properties.TableName.like(tableName) );
        // Example: with no "tasks" row the result is -1, which is below any server version of 0 or
        // more. syncTasks then asks for changes since -1.
        if(qbTableRecorder.list().size() != 0)
            return qbTableRecorder.list().get(0).getLatestVersion();
        else return (long)-1;
    }

    /**
     * First step of the full download: the labels, which the tasks downloaded next refer to.
     */
    public static void prepareFullSync(){
        downloadLabels();
    }

    /**
     * Last step of the full download: the stored work states.
     */
    public static void finishFullSync(){
        downloadWorkStates();
    }

    //初始化第一次进入App时所有执行任务下载函数//主动下载任务
    public static void downloadAllTasks(MaterialDialog mLoadingDialog){
        // The dialog passed in is dismissed on success, on failure and when the guard returns
        // early.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            mLoadingDialog.dismiss();
            return;
        }

        // Rows are inserted as new, and none are matched against existing local rows by key.
        final TasksDao mItemDao = MyApp.getDaoSession().getTasksDao();

        // The whole task list for the settings' user key is requested in one call.
        XHttp.post(AppConstants.GET_ALL_TASK_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<Tasks>>() {
                    @Override
                    public void onSuccess(List<Tasks> response) throws Throwable {
                        Logger.e("getAllTaskFromService");
                        // Server ids are cleared so that each task is inserted without an explicit
                        // primary key and the database assigns a local one.
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        // insertInTx writes the whole list in one transaction.
                        mItemDao.insertInTx( response );
                        // The welcome task is inserted locally only when the server returns no
                        // tasks.
                        if( response.size() == 0 ){
                            FuncOptionUtils.insertWelcomeTask();
                        }
                        // Both task list views are refreshed before the dialog is closed.
                        EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the dialog is closed with no message, and no tasks are
                        // written.
                        mLoadingDialog.dismiss();
                    }

                });
    }

    //下载所有靶目标
    public static void downloadTargets(){
        // Downloads every target of the current user and inserts them as new rows. Errors are
        // ignored without any message.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }
        final TargetDao mItemDao = MyApp.getDaoSession().getTargetDao();

        XHttp.post(AppConstants.GET_ALL_TARGET_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<Target>>() {
                    @Override
                    public void onSuccess(List<Target> response) throws Throwable {
                        // Ids are cleared so that the database assigns local keys, as in
                        // downloadAllTasks.
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        // No existing row is matched by targetKey, so each server row becomes a
                        // new local row.
                        mItemDao.insertInTx( response );
                    }

                    // A failure leaves the table unchanged and shows nothing.
                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //下载所有时间线
    public static void downloadTimeLines(){
        // Downloads all timeline entries, inserts them as new rows and refreshes the calendar
        // list.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }
        final TimeLineDao mItemDao = MyApp.getDaoSession().getTimeLineDao();

        XHttp.post(AppConstants.GET_ALL_TIMELINE_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<TimeLine>>() {
                    @Override
                    public void onSuccess(List<TimeLine> response) {
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        mItemDao.insertInTx( response );
                        // Posted after the insert, so the calendar view reads the new rows.
                        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //下载所有项目
    public static void downloadProjects(){
        // Downloads all projects, inserts them as new rows and refreshes the project list. Errors
        // are ignored.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }

        final ProjectDao mItemDao = MyApp.getDaoSession().getProjectDao();

        XHttp.post(AppConstants.GET_ALL_PROJECT_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<Project>>() {
                    @Override
                    public void onSuccess(List<Project> response) throws Throwable {
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        // After the insert, the downloaded list itself travels in
                        // RefreshProjectListEvent, so listeners receive the same objects that were
                        // just inserted.
                        mItemDao.insertInTx( response );

                        //刷新项目列表
                        EventBus.getDefault().post(new EventBusUtils.RefreshProjectListEvent(response));
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //下载所有子项目
    public static void downloadSubProjects(){
        // Downloads all subprojects and inserts them as new rows. Errors are ignored.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }

        final SubProjectDao mItemDao = MyApp.getDaoSession().getSubProjectDao();

        XHttp.post(AppConstants.GET_ALL_SUBPROJECT_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<SubProject>>() {
                    @Override
                    public void onSuccess(List<SubProject> response) throws Throwable {
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        mItemDao.insertInTx( response );
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //下载所有兑换店铺
    public static void downloadRewardStores(){
        // Downloads the reward store list and starts a download for each image. The rows are
        // inserted with their image URLs rewritten to local paths.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }
        final RewardStoreDao mItemDao = MyApp.getDaoSession().getRewardStoreDao();

        XHttp.post(AppConstants.GET_ALL_REWARD_STORE_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<RewardStore>>() {
                    @Override
                    public void onSuccess(List<RewardStore> response) throws Throwable {
                        Logger.e("rewardStoreSize: "+response.size());
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                            // Items with a null or empty image URL keep that value and start no
                            // download.
                            if(response.get(i).getRsImageUrl() != null && !response.get(i).getRsImageUrl().isEmpty()){
                                String downloadUrl = response.get(i).getRsImageUrl();
                                // The local path is the URL's last path segment under
                                // PathUtils.getAppExtPicturesPath(). Example: ".../img/cup.png" gives PathUtils.getAppExtPicturesPath() +
                                // "/cup.png". With no "/", lastIndexOf gives -1, +1 makes 0, and
                                // the whole string is used.
                                String fileName = PathUtils.getAppExtPicturesPath() + "/" +
                                        response.get(i).getRsImageUrl().substring(response.get(i).getRsImageUrl().lastIndexOf("/") + 1);
                                // The local path is set before the file arrives. The download runs
                                // on its own, and the rows are inserted whether or not it
                                // succeeds.
                                response.get(i).setRsImageUrl(fileName);
                                // downloadUrl holds the remote URL taken before the rewrite above,
                                // so the download still uses the server address. The file is saved
                                // under the last segment that the local path names.
                                XHttp.downLoad(downloadUrl)
                                        .savePath(PathUtils.getAppExtPicturesPath())
                                        .saveName(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1))
                                        .execute(new DownloadProgressCallBack<String>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                // A failed image download only shows a toast, and
                                                // the row keeps the local path.
                                                XToastUtils.error(e.getDetailMessage());
                                            }

                                            @Override
                                            public void update(long downLoadSize, long totalSize, boolean done) {

                                            }

                                            @Override
                                            public void onComplete(String path) {

                                            }

                                        });
                            }
                        }
                        // All rows are inserted in one transaction once every image download has
                        // been started, not finished.
                        mItemDao.insertInTx( response );
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This failure toast uses getMessage, not getDetailMessage as the other
                        // error handlers do.
                        XToastUtils.error(e.getMessage());
                    }

                });
    }

    //下载所有获取的兑换店铺
    public static void downloadRewardRecords(){
        // Downloads all reward records and inserts them as new rows. Errors are ignored.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }
        final RewardRecordDao mItemDao = MyApp.getDaoSession().getRewardRecordDao();

        XHttp.post(AppConstants.GET_ALL_REWARD_RECORD_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<RewardRecord>>() {
                    @Override
                    public void onSuccess(List<RewardRecord> response) throws Throwable {
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        mItemDao.insertInTx( response );
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //下载所有附件
    public static void downloadAttachments(){
        // Downloads all attachment rows and starts a file download for each. fileUrl is pointed at
        // where that file will be saved.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }
        final AttachmentDao mItemDao = MyApp.getDaoSession().getAttachmentDao();

        XHttp.post(AppConstants.GET_ALL_ATTACHMENT_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<Attachment>>() {
                    @Override
                    public void onSuccess(List<Attachment> response) throws Throwable {
                        Logger.e("attachmentFileSize: "+response.size());
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                            // serviceFileUrl and fileType must be non-null for every row, because
                            // substring and equals are called on them directly. The last URL
                            // segment becomes the local file name.
                            String fileName = response.get(i).getServiceFileUrl()
                                    .substring(response.get(i).getServiceFileUrl().lastIndexOf("/") + 1);
                            String savePath;
                            // ".owant" files go under AppConstants.MAPS_DIRECTORY and everything
                            // else under PathUtils.getAppExtPicturesPath(). In both branches fileUrl is the directory
                            // joined with "/" and the last URL segment.
                            if (response.get(i).getFileType().equals(".owant")){
                                savePath = AppConstants.MAPS_DIRECTORY;
                                response.get(i).setFileUrl( savePath + "/" + fileName );
                                Logger.e("thinkMapPath: "+savePath);
                            }
                            else {
                                response.get(i).setFileUrl( PathUtils.getAppExtPicturesPath() + "/" + fileName );
                                // Pictures get a trailing "/" in savePath, while ".owant" files do
                                // not.
                                savePath = PathUtils.getAppExtPicturesPath() + "/";
                                Logger.e("picturePath: "+savePath);
                            }

                            // Each download starts at once without waiting. The row is inserted
                            // whether or not its file arrives.
                            XHttp.downLoad( response.get(i).getServiceFileUrl() )
                                    .savePath(savePath)
                                    .saveName( fileName )
                                    .execute(new DownloadProgressCallBack<String>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            // Download failures are only logged, with no toast.
                                            Logger.e(e.getDetailMessage());
                                        }

                                        @Override
                                        public void update(long downLoadSize, long totalSize, boolean done) {

                                        }

                                        @Override
                                        public void onComplete(String path) {

                                        }

                                    });
                        }
                        // Rows are inserted in one transaction after all downloads have been
                        // started.
                        mItemDao.insertInTx( response );
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    /**
     * Downloads all work states and inserts them as new rows. finishFullSync calls it as the last
     * step.
     */
    public static void downloadWorkStates(){
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }

        final WorkStateDao mItemDao = MyApp.getDaoSession().getWorkStateDao();

        XHttp.post(AppConstants.GET_ALL_WORK_STATE_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<WorkState>>() {
                    @Override
                    public void onSuccess(List<WorkState> response) throws Throwable {
                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        // Ids were cleared above, so each work state becomes a new local row. A
                        // failed request writes nothing and shows nothing.
                        mItemDao.insertInTx( response );
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //下载所有标签
    public static void downloadLabels(){
        // Downloads all labels, inserts the default tasks against the first label and downloads
        // label backgrounds. The labels are saved with local background paths.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService())
                ){
            return;
        }
        final LabelDao mItemDao = MyApp.getDaoSession().getLabelDao();

        XHttp.post(AppConstants.GET_ALL_LABEL_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<Label>>() {
                    @Override
                    public void onSuccess(List<Label> response) throws Throwable {
                        Logger.i( "labelSize: "+response.size() );
                        // The default tasks are inserted before the labels themselves are stored,
                        // using the key of the first label in the server's order. With no labels,
                        // none are inserted.
                        if(response.size() != 0){
                            //插入默认任务
                            FuncOptionUtils.insertDefaultTasks(response.get(0).getLabelKey());
                        }
                        for( int i=0; i < response.size(); i++ ) {
                            // A label saved without a background has no labelBKUrl to download.
                            // Otherwise fileName is its last path segment, as in downloadRewardStores.
                            if (response.get(i).getLabelBKUrl() == null) {
                                response.get(i).setId(null);
                                continue;
                            }
                            final String fileName = response.get(i).getLabelBKUrl()
                                    .substring(response.get(i).getLabelBKUrl().lastIndexOf("/") + 1);
                            response.get(i).setId(null);
                            // The download reads the remote URL here, before the rewrite below, so
                            // the rewrite has to stay after this call.
                            XHttp.downLoad(response.get(i).getLabelBKUrl())
                                    .savePath(PathUtils.getAppExtPicturesPath())
                                    .saveName(fileName)
                                    .execute(new DownloadProgressCallBack<String>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onError(ApiException e) {

                                        }

                                        @Override
                                        public void update(long downLoadSize, long totalSize, boolean done) {

                                        }

                                        @Override
                                        public void onComplete(String path) {

                                        }

                                    });
                            // From here on labelBKUrl is a local path, and uploadLabel later sends
                            // this value as stored.
                            response.get(i).setLabelBKUrl( PathUtils.getAppExtPicturesPath() +"/"+fileName );
                        }
                        // Inserted after all background downloads have started, whether or not
                        // they finish.
                        mItemDao.insertInTx( response );
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure shows getMessage in a toast, and neither labels nor default
                        // tasks are written.
                        XToastUtils.error(e.getMessage());
                    }

                });
    }

    //下载所有子任务
    public static void downloadSubTasks(){
        // Downloads all subtasks and, on success, clears the first-sync flag in the settings.
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService())){
            return;
        }

        final SubTaskDao mItemDao = MyApp.getDaoSession().getSubTaskDao();

        XHttp.post(AppConstants.GET_ALL_SUBTASK_URL).params("usrKey", SettingUtils.getUserKey())
                .execute( new SimpleCallBack<List<SubTask>>() {
                    @Override
                    public void onSuccess(List<SubTask> response) throws Throwable {

                        for( int i=0; i < response.size(); i++ ){
                            response.get(i).setId(null);
                        }
                        // The flag is cleared only after the insert and only in this callback, so
                        // a failed request leaves it set.
                        mItemDao.insertInTx( response );
                        //更新全部数据下载标记
                        SettingUtils.setFirstSyncAllData(false);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                });
    }

    //#################################################################
    //以下为数据版本同步请求函数
    //#################################################################

    public static void syncTasks(){

        // Syncs tasks in two steps: it asks the server for its table version and pulls changed
        // rows when the local version is lower. It then re-sends local rows whose latestVersion is
        // -1.
        final TasksDao mRecordDao = MyApp.getDaoSession().getTasksDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "tasks" );
        // First request: the server's version of the "tasks" table for this user.
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        // The local version, or -1 when no TableRecorder row exists. Both values
                        // are unboxed for the comparison, so a null version from the server
                        // throws.
                        Long clientVersion = SyncServiceUtil.getTableVersion("tasks");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            // Example: with local 3 and server 7, the list request carries
                            // latestVersion 3 and the rows it returns are applied below. With
                            // equal versions no list request is made.
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_TASK_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<Tasks>>() {
                                        @Override
                                        public void onSuccess(List<Tasks> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                Tasks curTask = response.get(i);
                                                // A syncFlag of "D" deletes the local row with that
                                                // taskKey instead of storing the server row.
                                                // getSyncFlag must not return null here.
                                                if( curTask.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<Tasks> qbTask = mRecordDao.queryBuilder();
                                                    DeleteQuery<Tasks> dqRecord = qbTask.where(TasksDao.Properties.TaskKey.eq(curTask.getTaskKey())).buildDelete();
                                                    // Runs as a bulk delete without detaching entities
                                                    // from greenDAO's identity scope. A key with no
                                                    // local row deletes nothing.
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<Tasks> qbRecord = mRecordDao.queryBuilder();
                                                    // Upsert by taskKey. If a local row exists, its id
                                                    // is copied so that update overwrites that row;
                                                    // otherwise the id is cleared and a new row is
                                                    // inserted. Example: server taskKey 42 with a local
                                                    // row of id 7 becomes an update of row 7 with all
                                                    // server values.
                                                    qbRecord.where(TasksDao.Properties.TaskKey.eq(curTask.getTaskKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curTask.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curTask );
                                                    }
                                                    else{
                                                        //新增
                                                        curTask.setId(null);
                                                        mRecordDao.insert( curTask );
                                                    }
                                                }
                                            }
                                            //更新Version
                                            SyncServiceUtil.setTableVersion("tasks", serivceVersion);
                                            //刷新执行面板数据
                                            EventBus.getDefault().post( new EventBusUtils.RefreshExecuteTaskListEvent() );
                                            // The version is recorded only after every row is
                                            // applied, so an exception mid-loop leaves the old
                                            // version and the next sync asks for the same range.
                                            // The refresh events follow the version update.
                                            EventBus.getDefault().post( new EventBusUtils.RefreshCalendarTaskListEvent() );
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            // A failed list request is only logged, and the table
                                            // version stays as it was.
                                            Logger.e("Task: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        // Runs right after the list request is issued, without waiting for its
                        // callback. It also runs when no list request was made.
                        QueryBuilder<Tasks> qbOfflineTask = mRecordDao.queryBuilder();
                        qbOfflineTask.where( TasksDao.Properties.LatestVersion.eq(-1) );
                        List<Tasks> offlineTaskList = qbOfflineTask.list();
                        for( int i = 0; i < offlineTaskList.size(); ++i ){
                            // Each row with version -1 is sent through uploadTask. Its onSuccess
                            // replaces the -1 with the server's version, so the row is not picked
                            // up again.
                            SyncServiceUtil.uploadTask( offlineTaskList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // If the version request fails, neither the pull nor the re-upload runs.
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    //список подзадач
    public static void syncSubTasks(){

        // Follows the same sequence as syncTasks for subtasks, keyed by subTaskKey and recorded
        // under "subtask". No refresh events are posted.
        final SubTaskDao mRecordDao = MyApp.getDaoSession().getSubTaskDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "subtask" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("subtask");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            // Asks for the subtask rows changed since the local version. The
                            // request is made only when that version is below the server's.
                            XHttp.post(AppConstants.GET_SYNC_SUBTASK_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<SubTask>>() {
                                        @Override
                                        public void onSuccess(List<SubTask> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                SubTask curItem = response.get(i);
                                                // A "D" row removes the local subtask with that key.
                                                // Other rows update the local row by copying its id,
                                                // or are inserted with a null id.
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<SubTask> qbItem = mRecordDao.queryBuilder();
                                                    DeleteQuery<SubTask> dqRecord = qbItem.where(SubTaskDao.Properties.SubTaskKey.eq(curItem.getSubTaskKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<SubTask> qbRecord = mRecordDao.queryBuilder();
                                                    qbRecord.where(SubTaskDao.Properties.SubTaskKey.eq(curItem.getSubTaskKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curItem.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    }
                                                    else{
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }
                                                }
                                            }
                                            // Recorded only after all rows are applied. A failure
                                            // in the loop leaves the old version in place.
                                            SyncServiceUtil.setTableVersion("subtask", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("SubTask: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        // Re-sends rows with version -1 through uploadSubTask, without waiting for
                        // the pull above to finish.
                        QueryBuilder<SubTask> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( SubTaskDao.Properties.LatestVersion.eq(-1) );
                        List<SubTask> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            SyncServiceUtil.uploadSubTask( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for projects, keyed by projectKey under the "project" table name.
     */
    public static void syncProjects(){

        final ProjectDao mRecordDao = MyApp.getDaoSession().getProjectDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "project" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("project");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_PROJECT_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<Project>>() {
                                        @Override
                                        public void onSuccess(List<Project> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                Project curItem = response.get(i);
                                                // A "D" row deletes the local project with that
                                                // projectKey. Other rows are updated in place or
                                                // inserted as new.
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<Project> qbItem = mRecordDao.queryBuilder();
                                                    DeleteQuery<Project> dqRecord = qbItem.where(ProjectDao.Properties.ProjectKey.eq(curItem.getProjectKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<Project> qbRecord = mRecordDao.queryBuilder();
                                                    qbRecord.where(ProjectDao.Properties.ProjectKey.eq(curItem.getProjectKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curItem.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    }
                                                    else{
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }

                                                }
                                            }
                                            // Advanced only after every returned project is
                                            // applied.
                                            SyncServiceUtil.setTableVersion("project", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("Project: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<Project> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( ProjectDao.Properties.LatestVersion.eq(-1) );
                        List<Project> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // uploadProject zeroes each row's version in memory before sending.
                            // The row takes the server's version only if the request succeeds.
                            SyncServiceUtil.uploadProject( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for timeline entries, keyed by tlKey. Unlike the other sync
     * methods it has no "D" branch, so every returned row is updated or inserted and syncFlag is
     * never checked.
     */
    public static void syncTimeLines(){

        final TimeLineDao mRecordDao = MyApp.getDaoSession().getTimeLineDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "timeline" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("timeline");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_TIMELINE_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<TimeLine>>() {
                                        @Override
                                        public void onSuccess(List<TimeLine> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                TimeLine curItem = response.get(i);

                                                //新增或修改数据
                                                QueryBuilder<TimeLine> qbRecord = mRecordDao.queryBuilder();
                                                // Upsert by tlKey: a matching local row gives its id
                                                // to the server row, and otherwise a new row is
                                                // inserted.
                                                qbRecord.where(TimeLineDao.Properties.TlKey.eq(curItem.getTlKey()));
                                                if (qbRecord.list().size() != 0) {
                                                    //更新
                                                    curItem.setId(qbRecord.list().get(0).getId() );
                                                    mRecordDao.update( curItem );
                                                } else {
                                                    //新增
                                                    curItem.setId(null);
                                                    mRecordDao.insert( curItem );
                                                }

                                            }
                                            // Recorded after every returned entry is applied.
                                            SyncServiceUtil.setTableVersion("timeline", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("Timeline: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<TimeLine> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( TimeLineDao.Properties.LatestVersion.eq(-1) );
                        List<TimeLine> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // Rows with version -1 are re-sent through uploadTimeLine, which
                            // records the returned version on success.
                            SyncServiceUtil.uploadTimeLine( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for subprojects, keyed by spKey under the "subproject" table name.
     */
    public static void syncSubProjects(){

        final SubProjectDao mRecordDao = MyApp.getDaoSession().getSubProjectDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "subproject" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("subproject");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_SUBPROJECT_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<SubProject>>() {
                                        @Override
                                        public void onSuccess(List<SubProject> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {

                                                SubProject curItem = response.get(i);
                                                // A "D" row deletes the local subproject with that
                                                // spKey. Other rows are updated in place or inserted
                                                // as new.
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<SubProject> qbItem = mRecordDao.queryBuilder();
                                                    DeleteQuery<SubProject> dqRecord = qbItem.where(SubProjectDao.Properties.SpKey.eq(curItem.getSpKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<SubProject> qbRecord = mRecordDao.queryBuilder();
                                                    qbRecord.where(SubProjectDao.Properties.SpKey.eq(curItem.getSpKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curItem.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    }
                                                    else{
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }
                                                }
                                            }
                                            // Advanced only after every returned subproject is
                                            // applied.
                                            SyncServiceUtil.setTableVersion("subproject", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("SubProject: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<SubProject> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( SubProjectDao.Properties.LatestVersion.eq(-1) );
                        List<SubProject> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // uploadSubProject zeroes the version in memory first. The -1 stays in
                            // the database until a send succeeds.
                            SyncServiceUtil.uploadSubProject( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for targets, keyed by targetKey under the "target" table name.
     */
    public static void syncTargets(){

        final TargetDao mRecordDao = MyApp.getDaoSession().getTargetDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "target" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("target");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_TARGET_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<Target>>() {
                                        @Override
                                        public void onSuccess(List<Target> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                Target curItem = response.get(i);
                                                // A "D" row deletes the local target with that
                                                // targetKey. Other rows are updated in place or
                                                // inserted as new.
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<Target> qbItem = mRecordDao.queryBuilder();
                                                    DeleteQuery<Target> dqRecord = qbItem.where(TargetDao.Properties.TargetKey.eq(curItem.getTargetKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else {
                                                    //新增或修改数据
                                                    QueryBuilder<Target> qbRecord = mRecordDao.queryBuilder();
                                                    qbRecord.where(TargetDao.Properties.TargetKey.eq(curItem.getTargetKey()));
                                                    if (qbRecord.list().size() != 0) {
                                                        //更新
                                                        curItem.setId(qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    } else {
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }
                                                }
                                            }
                                            // Advanced only after every returned target is
                                            // applied.
                                            SyncServiceUtil.setTableVersion("target", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("Target: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<Target> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( TargetDao.Properties.LatestVersion.eq(-1) );
                        List<Target> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // uploadTarget zeroes the version in memory and sends it as "0". The
                            // stored -1 is replaced only on success.
                            SyncServiceUtil.uploadTarget( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for reward store items, keyed by rsKey under the "rewardstore"
     * table name.
     */
    public static void syncRewardStores(){

        final RewardStoreDao mRecordDao = MyApp.getDaoSession().getRewardStoreDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "rewardstore" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("rewardstore");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_REWARD_STORE_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<RewardStore>>() {
                                        @Override
                                        public void onSuccess(List<RewardStore> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                RewardStore curItem = response.get(i);
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<RewardStore> qbItem = mRecordDao.queryBuilder();
                                                    // A "D" row deletes the local item with that rsKey.
                                                    // Other rows are updated in place or inserted as
                                                    // new.
                                                    DeleteQuery<RewardStore> dqRecord = qbItem.where(RewardStoreDao.Properties.RsKey.eq(curItem.getRsKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<RewardStore> qbRecord = mRecordDao.queryBuilder();
                                                    qbRecord.where(RewardStoreDao.Properties.RsKey.eq(curItem.getRsKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curItem.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    }
                                                    else{
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }
                                                }
                                            }
                                            // Advanced only after every returned item is applied.
                                            SyncServiceUtil.setTableVersion("rewardstore", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("RewardStore: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<RewardStore> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( RewardStoreDao.Properties.LatestVersion.eq(-1) );
                        List<RewardStore> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // Rows with version -1 are re-sent through uploadRewardStore, whose
                            // onSuccess stores the returned version.
                            SyncServiceUtil.uploadRewardStore( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for attachment rows, keyed by athKey under the "attachment" table
     * name. No files are downloaded here.
     */
    public static void syncAttachments(){

        final AttachmentDao mRecordDao = MyApp.getDaoSession().getAttachmentDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "attachment" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("attachment");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_ATTACHMENT_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<Attachment>>() {
                                        @Override
                                        public void onSuccess(List<Attachment> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                Attachment curItem = response.get(i);
                                                // A "D" row deletes the local attachment with that
                                                // athKey. Other rows are updated in place or
                                                // inserted as new. fileUrl is kept exactly as the
                                                // server sends it, unlike in downloadAttachments.
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<Attachment> qbItem = mRecordDao.queryBuilder();
                                                    DeleteQuery<Attachment> dqRecord = qbItem.where(AttachmentDao.Properties.AthKey.eq(curItem.getAthKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<Attachment> qbRecord = mRecordDao.queryBuilder();
                                                    qbRecord.where(AttachmentDao.Properties.AthKey.eq(curItem.getAthKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curItem.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    }
                                                    else{
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }
                                                }
                                            }
                                            // Advanced only after every returned attachment is
                                            // applied.
                                            SyncServiceUtil.setTableVersion("attachment", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("Attachment: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<Attachment> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( AttachmentDao.Properties.LatestVersion.eq(-1) );
                        List<Attachment> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // uploadAttachment sends only the row's fields, no file, and saves the
                            // server's version on success.
                            SyncServiceUtil.uploadAttachment( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }

    /**
     * Follows the same sequence for reward records under the "rewardrecord" table name.
     */
    public static void syncRewardRecords(){

        final RewardRecordDao mRecordDao = MyApp.getDaoSession().getRewardRecordDao();
        if( !(NetworkUtils.isNetworkAvailable()) || !(SettingUtils.isAutoSyncDataToService()) ){
            return ;
        }

        HttpParams params = new HttpParams();
        params.put( "usrKey", SettingUtils.getUserKey() );
        params.put( "tableName", "rewardrecord" );
        XHttp.post(AppConstants.GET_TABLE_RECORD_VERSION_URL).params(params).execute(
                new SimpleCallBack<Long>() {
                    @Override
                    public void onSuccess(Long serivceVersion) throws Throwable {
                        Long clientVersion = SyncServiceUtil.getTableVersion("rewardrecord");
                        //服务器端版本比较新则更新数据
                        if( clientVersion < serivceVersion ) {
                            HttpParams params = new HttpParams();
                            params.put("usrKey", SettingUtils.getUserKey());
                            params.put("latestVersion", clientVersion);
                            XHttp.post(AppConstants.GET_SYNC_REWARD_RECORD_LIST_URL).params(params).execute(
                                    new SimpleCallBack<List<RewardRecord>>() {
                                        @Override
                                        public void onSuccess(List<RewardRecord> response) throws Throwable {
                                            for (int i = 0; i < response.size(); i++) {
                                                RewardRecord curItem = response.get(i);
                                                if( curItem.getSyncFlag().equals("D") ){
                                                    //删除数据
                                                    QueryBuilder<RewardRecord> qbItem = mRecordDao.queryBuilder();
                                                    // Rows are matched on rsKey, not on a key of their
                                                    // own, so a "D" row removes every local record that
                                                    // shares that rsKey.
                                                    DeleteQuery<RewardRecord> dqRecord = qbItem.where(RewardRecordDao.Properties.RsKey.eq(curItem.getRsKey())).buildDelete();
                                                    dqRecord.executeDeleteWithoutDetachingEntities();
                                                }
                                                else{
                                                    //新增或修改数据
                                                    QueryBuilder<RewardRecord> qbRecord = mRecordDao.queryBuilder();
                                                    // The update overwrites the first local record with
                                                    // that rsKey. When several records share it, the
                                                    // others are left as they are.
                                                    qbRecord.where(RewardRecordDao.Properties.RsKey.eq(curItem.getRsKey()));
                                                    if( qbRecord.list().size() != 0 ) {
                                                        //更新
                                                        curItem.setId( qbRecord.list().get(0).getId() );
                                                        mRecordDao.update( curItem );
                                                    }
                                                    else{
                                                        //新增
                                                        curItem.setId(null);
                                                        mRecordDao.insert( curItem );
                                                    }
                                                }
                                            }
                                            // Advanced only after every returned record is
                                            // applied.
                                            SyncServiceUtil.setTableVersion("rewardrecord", serivceVersion);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            Logger.e("RewardRecord: " + e.getDetailMessage());
                                        }

                                    });
                        }

                        QueryBuilder<RewardRecord> qbOfflineItem = mRecordDao.queryBuilder();
                        qbOfflineItem.where( RewardRecordDao.Properties.LatestVersion.eq(-1) );
                        List<RewardRecord> offlineItemList = qbOfflineItem.list();
                        for( int i=0; i<offlineItemList.size(); ++i ){
                            // Rows with version -1 are re-sent through uploadRewardRecord, which
                            // records the server's version on success.
                            SyncServiceUtil.uploadRewardRecord( offlineItemList.get(i) );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error(e.getDetailMessage());
                    }

                });
    }
}
