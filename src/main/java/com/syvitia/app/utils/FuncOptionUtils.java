/*
 * Holds the static helpers that the screens call to change local greenDAO rows and queue each
 * change for upload. Most write paths follow the same order: change the entity, set a sync flag
 * ("I" insert, "M" modify, "D" delete), set latestVersion to -1, write the row through its DAO,
 * call the matching SyncServiceUtil upload, and sometimes post an EventBus refresh. Task and
 * time-record changes also call updateProjectStats, which keeps a project's counters and execution
 * time in step with its tasks. A single WorkState row holds the timer state. updateWorkState
 * writes it and saveTimeLineFromMit reads it to turn the elapsed time into a TimeLine row. The
 * remaining methods do key lookups, reward totals, date arithmetic, VIP requests, seeding of
 * template data and a full local wipe.
 */
package com.syvitia.app.utils;

import android.content.pm.PackageInfo;

import com.orhanobut.logger.Logger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Target;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.bean.UpdateProjectParam;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TargetDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.greendao.TimeLineDao;
import com.syvitia.app.greendao.WorkStateDao;
import com.syvitia.app.utils.sortutil.SortSubTaskBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Has no instance state; every member is static and takes its DAOs from MyApp.getDaoSession() or
 * from the caller.
 */
public class FuncOptionUtils {

    /**
     * Soft-deletes the task at position in an adapter-backed list. position must be a valid index
     * into mDataList, and the list must be the one mAdapter shows, because the row is removed from
     * the list and the adapter is refreshed at the end.
     */
    public static void deleteTask(List<Tasks> mDataList, CommonAdapter<Tasks> mAdapter, int position) {
        TasksDao mTaskDao = MyApp.getDaoSession().getTasksDao();
        Tasks deleteItem = mDataList.get(position);
        // The row is not removed from the table. It stays flagged "D" with version -1 and is
        // uploaded, and the lookups in this class that filter on SyncFlag notEq("D") stop
        // returning it.
        deleteItem.setSyncFlag("D");
        deleteItem.setLatestVersion(-1L);
        mTaskDao.update(deleteItem);

        // A task with taskState 0 (the completed state set by setTaskCompleted) counted toward
        // both the project's task count and its done count, so orderType 4 lowers both. An open
        // task lowers only the task count (orderType 1). A null or 0 project key skips the project
        // update.
        if (deleteItem.getProjectKey() != null && deleteItem.getProjectKey() != 0) {
            UpdateProjectParam param = new UpdateProjectParam();
            param.setProjectKey(deleteItem.getProjectKey());
            param.setAddOrSub(false);
            if (deleteItem.getTaskState() == 0) {
                param.setOrderType(4);
            } else {
                param.setOrderType(1);
            }
            updateProjectStats(param);
        }
        // Uploads before the in-memory list changes; after remove, position refers to the next
        // item.
        SyncServiceUtil.uploadTask(deleteItem);
        mDataList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same deletion as deleteTask, including the project counter update, for callers that hold the
     * entity and DAO directly and have no list or adapter to keep in step.
     */
    public static void softDeleteTask(TasksDao itemDao, Tasks item) {
        item.setSyncFlag("D");
        item.setLatestVersion(-1L);
        itemDao.update(item);

        if (item.getProjectKey() != null && item.getProjectKey() != 0) {
            UpdateProjectParam param = new UpdateProjectParam();
            param.setProjectKey(item.getProjectKey());
            param.setAddOrSub(false);
            if (item.getTaskState() == 0) {
                param.setOrderType(4);
            } else {
                param.setOrderType(1);
            }
            updateProjectStats(param);
        }
        SyncServiceUtil.uploadTask(item);
    }

    /**
     * Marks a subtask deleted and uploads it. Unlike task deletion, it touches no project
     * counters.
     */
    public static void softDeleteSubTask(SubTaskDao itemDao, SubTask item) {
        item.setSyncFlag("D");
        item.setLatestVersion(-1L);
        itemDao.update(item);
        SyncServiceUtil.uploadSubTask(item);
    }

    //存储时间记录并同步到服务器
    public static void saveTimeLineFromMit(MITHeaderItem mitItem) {
        // A null item only logs and writes nothing.
        if (mitItem == null) {
            Logger.e("savePrevTimeLineAndSyncService is null......");
            return;
        }

        // Only the first WorkState row is read; updateWorkState keeps the state in that one row.
        List<WorkState> wsList = MyApp.getDaoSession().getWorkStateDao().loadAll();
        // No row, or workType -1 (the value resetWorkState writes), means no timer is running, so
        // no time record is created.
        if (wsList.size() == 0 || wsList.get(0).getWorkType() == -1) {
            //未处于工作状态
            return;
        } else {
            Logger.e("savePrevTimeLineAndSyncService......");
            String recordType = "";
            String execType = "";
            TimeLineDao itemDao = MyApp.getDaoSession().getTimeLineDao();
            TimeLine item = new TimeLine();
            item.setUsrKey(SettingUtils.getUserKey());
            // The record key is derived from the current time by Utils.toDateTimeKey.
            item.setTlKey(Utils.toDateTimeKey(new Date()));
            // startTime is the epoch-millis value that updateWorkState stamped when the current
            // work state began.
            item.setStartTime(AppConstants.DATE_TIME_SECONDS_FORMAT.format(wsList.get(0).getStartTime()));
            // workType 0 is open-ended timing, so the record simply ends now.
            if (wsList.get(0).getWorkType() == 0) {
                item.setEndTime(AppConstants.DATE_TIME_SECONDS_FORMAT.format(new Date()));
                execType = "计时";
            } else if (wsList.get(0).getWorkType() == 1) {
                //若是番茄时钟，已超过正常的番茄时间时使用正常的番茄时长
                int workTypeValue = 0;
                // The tomato state picks the planned length in minutes from the settings. A state
                // that matches none of the three leaves workTypeValue at 0, so the planned end
                // equals the start time.
                if (wsList.get(0).getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                    workTypeValue = SettingUtils.getTomatoWorkTime();
                    execType = "番茄时钟工作计时";
                } else if (wsList.get(0).getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal()) {
                    workTypeValue = SettingUtils.getTomatoLongRest();
                    execType = "番茄时钟长休息计时";
                } else if (wsList.get(0).getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal()) {
                    workTypeValue = SettingUtils.getTomatoShortRest();
                    execType = "番茄时钟短休息计时";
                }
                // The planned end is start + minutes × 60,000 ms; for a 25-minute work period that
                // adds 1,500,000 ms.
                Date endDate = new Date(wsList.get(0).getStartTime() + workTypeValue * 60 * 1000);
                // A session still inside its planned length ends now. An overrun is clipped to the
                // planned end. Example: start at 10:00 with 25 minutes, saved at 10:40: endDate is
                // 10:25, which is not after now, so 10:25 is stored.
                if (endDate.compareTo(new Date()) > 0) {
                    item.setEndTime(AppConstants.DATE_TIME_SECONDS_FORMAT.format(new Date()));
                } else {
                    item.setEndTime(AppConstants.DATE_TIME_SECONDS_FORMAT.format(endDate));
                }
            }
            // Stays 0 unless the timed item belongs to a project; 0 later skips the project time
            // update.
            long projectKey = 0;
            // MITHeaderItem type 0 carries a task, type 1 a subtask. A missing task or subtask
            // returns before anything is inserted.
            if (mitItem.getType() == 0) {
                Tasks taskItem = mitItem.getTaskItem();
                if (taskItem == null) {
                    return;
                }
                if (taskItem.getProjectKey() == null || taskItem.getProjectKey() == 0L) {
                    item.setProjectKey(0L);
                } else {
                    projectKey = taskItem.getProjectKey();
                    item.setProjectKey(projectKey);
                }
                item.setTargetKey(0L);
                recordType = "任务";
                item.setTlName(taskItem.getTaskName());
                // Only task records copy the time-quadrant value, and only subtask records carry a
                // target key; task records get target key 0.
                item.setTimeFour(taskItem.getTask4time());
            } else if (mitItem.getType() == 1) {
                SubTask sbItem = mitItem.getSubTaskItem();
                if (sbItem == null) {
                    return;
                }
                if (sbItem.getProjectKey() == null || sbItem.getProjectKey() == 0L) {
                    item.setProjectKey(0L);
                } else {
                    projectKey = sbItem.getProjectKey();
                    item.setProjectKey(projectKey);
                }
                item.setTargetKey(sbItem.getTargetKey());
                recordType = "子任务";
                item.setTlName(sbItem.getSubTaskName());
            }
            // Adds the elapsed time, as computed by Utils.diffMillis from the two formatted
            // strings, to the project's execTime using orderType 3.
            if (projectKey != 0L) {
                //更新项目耗时
                UpdateProjectParam param = new UpdateProjectParam();
                param.setAddOrSub(true);
                param.setOrderType(3);
                param.setProjectKey(projectKey);
                param.setTime(Utils.diffMillis(item.getStartTime(), item.getEndTime()));
                updateProjectStats(param);
            }

            // The type text joins the kind of item with the kind of timing.
            item.setTlType(recordType + execType);
            // New records are flagged "I" with version -1, inserted, uploaded, and then a calendar
            // refresh event is posted so task lists can redraw.
            item.setSyncFlag("I");
            item.setLatestVersion(-1L);
            itemDao.insert(item);
            SyncServiceUtil.uploadTimeLine(item);
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        }
    }

    /**
     * Puts the timer into the idle state (workType -1). The null tomato state is ignored because
     * the -1 branch sets the tomato state itself.
     */
    public static WorkState resetWorkState() {
        return updateWorkState(null, -1, null);
    }

    /**
     * Returns the single WorkState row. When the table is empty it first creates an idle row, so
     * callers never get null.
     */
    public static WorkState getCurrentWorkState() {
        WorkStateDao mRecordDao = MyApp.getDaoSession().getWorkStateDao();
        List<WorkState> wsList = mRecordDao.loadAll();
        if (wsList.size() == 0) {
            return updateWorkState(null, -1, AppConstants.TomatoClockState.TOMATO_ON_STOP.ordinal());
        }
        return wsList.get(0);
    }

    /**
     * Loads the existing WorkState row or starts a new one, applies the item, work type and tomato
     * state, and saves it. Reusing the first row keeps one row in the table. workType is unboxed,
     * so it must not be null.
     */
    public static WorkState updateWorkState(MITHeaderItem mitItem, Integer workType, Integer tomatoState) {
        WorkStateDao mRecordDao = MyApp.getDaoSession().getWorkStateDao();
        List<WorkState> wsList = mRecordDao.loadAll();
        WorkState item = new WorkState();
        if (wsList.size() != 0) {
            item = wsList.get(0);
        }
        // A null item clears the link: match key 0 and record type -1. A non-null item of type 0
        // or 1 must carry a non-null task or subtask, because its key is read directly.
        if (mitItem == null) {
            item.setMatchKey(0L);
            item.setRecordType(-1);
        } else if (mitItem.getType() == 0) {
            item.setMatchKey(mitItem.getTaskItem().getTaskKey());
            item.setRecordType(0);
        } else if (mitItem.getType() == 1) {
            item.setMatchKey(mitItem.getSubTaskItem().getSubTaskKey());
            item.setRecordType(1);
        }
        if (workType == 0) {
            item.setWorkType(0);
        } else if (workType == 1) {
            item.setWorkType(1);
            // tomatoState is stored and then compared by unboxing, so a workType 1 call needs a
            // non-null tomatoState.
            item.setTomatoState(tomatoState);
            // The round counter advances each time a work period starts and wraps after the
            // configured rest round. With a rest round of 4 and a count of 1 after a reset,
            // successive work starts give 2, 3, 4, then 1 again. A null round is first set to 1
            // and then advanced in the same call.
            if (tomatoState == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                if (item.getTomatoRound() == null) {
                    item.setTomatoRound(1);
                }
                if (item.getTomatoRound() == SettingUtils.getTomatoRestRound()) {
                    //长休息后，重新置1
                    item.setTomatoRound(1);
                } else {
                    item.setTomatoRound(item.getTomatoRound() + 1);
                }
                Logger.e("tomatoRound: " + item.getTomatoRound());
            }
        } else if (workType == -1) {
            // Idle resets the round to 1 and the tomato state to stop.
            item.setWorkType(-1);
            item.setTomatoRound(1);
            item.setTomatoState(AppConstants.TomatoClockState.TOMATO_ON_STOP.ordinal());
        }
        // Every call restamps startTime, so saveTimeLineFromMit measures elapsed time from the
        // most recent state change, not from the first start.
        item.setStartTime(System.currentTimeMillis());
        // Only the flag is set here; this method does not touch latestVersion and makes no upload
        // call.
        item.setSyncFlag("M");
        // A row without an id has never been stored, so it is inserted; otherwise it is updated in
        // place.
        if (item.getId() != null) {
            mRecordDao.update(item);
        } else {
            mRecordDao.insert(item);
        }
        return item;
    }

    /**
     * Soft-deletes the label at position (flag "D", version -1, update, upload), then drops it
     * from the list, refreshes the adapter and shows a success toast.
     */
    public static void deleteLabel(List<Label> mDataList, CommonAdapter<Label> mAdapter, int position) {
        LabelDao mItemDao = MyApp.getDaoSession().getLabelDao();
        mDataList.get(position).setSyncFlag("D");
        mDataList.get(position).setLatestVersion(-1L);
        mItemDao.update(mDataList.get(position));
        SyncServiceUtil.uploadLabel(mDataList.get(position));
        mDataList.remove(position);
        mAdapter.notifyDataSetChanged();
        XToastUtils.success("删除成功");
    }

    /**
     * Same soft-delete sequence as deleteLabel, applied to a target.
     */
    public static void deleteTarget(List<Target> mDataList, CommonAdapter<Target> mAdapter, int position) {
        TargetDao mItemDao = MyApp.getDaoSession().getTargetDao();
        mDataList.get(position).setSyncFlag("D");
        mDataList.get(position).setLatestVersion(-1L);
        mItemDao.update(mDataList.get(position));
        SyncServiceUtil.uploadTarget(mDataList.get(position));
        mDataList.remove(position);
        mAdapter.notifyDataSetChanged();
        XToastUtils.success("删除成功");
    }

    /**
     * Changing to the value already stored only shows an info toast and skips the write and
     * upload. getTask4time is unboxed for the comparison, so it must not be null.
     */
    public static void setTaskTimeFour(List<Tasks> mDataList, CommonAdapter<Tasks> mAdapter, int position, int timeFourValue) {
        TasksDao mTaskDao = MyApp.getDaoSession().getTasksDao();
        if (mDataList.get(position).getTask4time() == timeFourValue) {
            XToastUtils.info("无需调整时间四象限");
        } else {
            mDataList.get(position).setTask4time(timeFourValue);
            mDataList.get(position).setSyncFlag("M");
            mDataList.get(position).setLatestVersion(-1L);
            mTaskDao.update(mDataList.get(position));
            mAdapter.notifyDataSetChanged();
            SyncServiceUtil.uploadTask(mDataList.get(position));
        }
    }

    /**
     * Sets the task's reward value and uploads it. The user's total reward points are not changed
     * here; that happens in adjustRewardPoints when completion is toggled.
     */
    public static void updateTaskReward(List<Tasks> mDataList, CommonAdapter<Tasks> mAdapter, int position, int value) {
        TasksDao mTaskDao = MyApp.getDaoSession().getTasksDao();
        mDataList.get(position).setRewardValue(value);
        mDataList.get(position).setSyncFlag("M");
        mDataList.get(position).setLatestVersion(-1L);
        mTaskDao.update(mDataList.get(position));
        mAdapter.notifyDataSetChanged();
        SyncServiceUtil.uploadTask(mDataList.get(position));
    }

    /**
     * A null result clears the task's schedule: create time, remind type, end time and repeat rule
     * become empty and repeatKey becomes -1. The reminder date field is left as it was.
     */
    public static void updateTaskDateTime(List<Tasks> mDataList, int position, DateTimeResultItem resultItem) {
        TasksDao mTaskDao = MyApp.getDaoSession().getTasksDao();
        Tasks curTask = mDataList.get(position);
        if (resultItem == null) {
            curTask.setTaskCreateTime("");
            curTask.setRemindType("");
            curTask.setTaskEndTime("");
            curTask.setRepeatKey(-1L);
            curTask.setTaskRepeatDate("");
        } else {
            // A non-null result copies the repeat rule, start, end and reminder time; remindType
            // keeps its current value in this branch.
            curTask.setTaskRepeatDate(resultItem.getRepeatRule());
            curTask.setTaskCreateTime(resultItem.getStartDateTime());
            curTask.setTaskEndTime(resultItem.getEndDateTime());
            curTask.setTaskReminderDate(resultItem.getRemindTime());
        }
        curTask.setSyncFlag("M");
        curTask.setLatestVersion(-1L);
        mTaskDao.update(curTask);
        SyncServiceUtil.uploadTask(curTask);
        // Posted after the upload so that listeners can reschedule reminder alarms from the saved
        // times.
        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
    }

    //更新任务时间
    public static void updateTaskDates(TasksDao itemDao, Tasks item, DateTimeResultItem resultItem) {
        // Unlike updateTaskDateTime, a null result here leaves the task untouched and writes
        // nothing.
        if (resultItem == null) {
            return;
        }
        item.setTaskRepeatDate(resultItem.getRepeatRule());
        item.setTaskCreateTime(resultItem.getStartDateTime());
        item.setTaskEndTime(resultItem.getEndDateTime());
        item.setTaskReminderDate(resultItem.getRemindTime());
        item.setSyncFlag("M");
        item.setLatestVersion(-1L);
        itemDao.update(item);
        SyncServiceUtil.uploadTask(item);
        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
    }

    //更新子任务时间
    public static void updateSubTaskDates(SubTaskDao itemDao, SubTask item, DateTimeResultItem resultItem) {
        // Subtasks have no repeat rule, so only start, end and reminder are copied. A null result
        // writes nothing.
        if (resultItem == null) {
            return;
        }
        item.setCreateTime(resultItem.getStartDateTime());
        item.setEndTime(resultItem.getEndDateTime());
        item.setSubTaskReminder(resultItem.getRemindTime());
        item.setSyncFlag("M");
        item.setLatestVersion(-1L);
        itemDao.update(item);
        SyncServiceUtil.uploadSubTask(item);
        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
    }


    /**
     * Returns the first sub-project with the key that is not flagged deleted, or null for a null
     * key or no match.
     */
    public static SubProject getSubProjectByKey(Long spKey) {
        if (spKey == null) {
            return null;
        }
        SubProject spItem = null;
        SubProjectDao spDao = MyApp.getDaoSession().getSubProjectDao();
        QueryBuilder<SubProject> qbSubProject = spDao.queryBuilder();
        qbSubProject.where(SubProjectDao.Properties.SpKey.eq(spKey), SubProjectDao.Properties.SyncFlag.notEq("D"));
        List<SubProject> spList = qbSubProject.list();
        if (spList.size() != 0) {
            spItem = qbSubProject.list().get(0);
        }
        return spItem;
    }

    /**
     * Unlike getSubProjectByKey, deleted rows are not filtered out, so a project flagged "D" is
     * still returned. updateProjectStats reads projects through this method.
     */
    public static Project getProjectByKey(Long pKey) {
        Project pItem = null;
        ProjectDao pDao = MyApp.getDaoSession().getProjectDao();
        QueryBuilder<Project> qbProject = pDao.queryBuilder();
        qbProject.where(ProjectDao.Properties.ProjectKey.eq(pKey));
        List<Project> pList = qbProject.list();
        if (pList.size() != 0) {
            pItem = qbProject.list().get(0);
        }
        return pItem;
    }

    /**
     * With no sub-project key (null or 0) it returns the project's name, otherwise the
     * sub-project's name. Rows flagged "D" are ignored, and an empty string comes back when
     * nothing matches.
     */
    public static String getProjectOrSubProjectName(Long pKey, Long spKey) {
        String name = "";
        if (spKey == null || spKey == 0L) {
            ProjectDao pDao = MyApp.getDaoSession().getProjectDao();
            QueryBuilder<Project> qbProject = pDao.queryBuilder();
            qbProject.where(ProjectDao.Properties.ProjectKey.eq(pKey), ProjectDao.Properties.SyncFlag.notEq("D"));
            List<Project> pList = qbProject.list();
            if (pList.size() != 0) {
                name = pList.get(0).getProjectName();
            }
        } else {
            SubProjectDao spDao = MyApp.getDaoSession().getSubProjectDao();
            QueryBuilder<SubProject> qbSubProject = spDao.queryBuilder();
            qbSubProject.where(SubProjectDao.Properties.SpKey.eq(spKey), SubProjectDao.Properties.SyncFlag.notEq("D"));
            List<SubProject> spList = qbSubProject.list();
            if (spList.size() != 0) {
                name = spList.get(0).getSpName();
            }
        }
        return name;
    }

    /**
     * Adds value to the stored total when addOrSubFlag is true. A subtraction is applied only
     * while the total is above zero and is not clamped. Example: total 3, subtract 5 gives -2;
     * total 0, subtract 5 stays 0. The resulting total is uploaded and returned.
     */
    public static Integer adjustRewardPoints(boolean addOrSubFlag, int value) {
        if (addOrSubFlag) {
            SettingUtils.setTotalReward(SettingUtils.getTotalReward() + value);
        } else {
            if (SettingUtils.getTotalReward() > 0) {
                SettingUtils.setTotalReward(SettingUtils.getTotalReward() - value);
            }
        }
        Integer totalValue = SettingUtils.getTotalReward();
        SyncServiceUtil.uploadRewardCoin(totalValue);
        return totalValue;
    }

    /**
     * Returns the target key of the first project with the key, deleted or not; null for a null
     * key, no match, or a project without a target.
     */
    public static Long getTargetKeyOfProject(Long pKey) {
        if (pKey == null) {
            return null;
        }
        Long targetKey = null;
        ProjectDao mProjectDao = MyApp.getDaoSession().getProjectDao();
        QueryBuilder<Project> qbProject = mProjectDao.queryBuilder();
        qbProject.where(ProjectDao.Properties.ProjectKey.eq(pKey));
        List<Project> pList = qbProject.list();
        if (pList.size() != 0) {
            targetKey = pList.get(0).getTargetKey();
        }
        return targetKey;
    }

    /**
     * Looks up by task key, not row id (see getTaskById), and includes tasks flagged "D".
     */
    public static Tasks getTaskByKey(Long taskKey) {
        Tasks item = null;
        TasksDao itemDao = MyApp.getDaoSession().getTasksDao();
        QueryBuilder<Tasks> qbTask = itemDao.queryBuilder();
        qbTask.where(TasksDao.Properties.TaskKey.eq(taskKey));
        List<Tasks> itemList = qbTask.list();
        if (itemList.size() != 0) {
            item = qbTask.list().get(0);
        }
        return item;
    }

    /**
     * Loads a task by its row id (not its task key); null when there is no such row.
     */
    public static Tasks getTaskById(Long id) {
        return id == null ? null : MyApp.getDaoSession().getTasksDao().load(id);
    }

    /**
     * Looks up by subtask key and includes subtasks flagged "D"; null when none match.
     */
    public static SubTask getSubTaskByKey(Long matchKey) {
        SubTask item = null;
        SubTaskDao itemDao = MyApp.getDaoSession().getSubTaskDao();
        QueryBuilder<SubTask> qbSubTask = itemDao.queryBuilder();
        qbSubTask.where(SubTaskDao.Properties.SubTaskKey.eq(matchKey));
        List<SubTask> itemList = qbSubTask.list();
        if (itemList.size() != 0) {
            item = qbSubTask.list().get(0);
        }
        return item;
    }

    public static Label getLabelByKey(Long labelKey) {
        Label item = null;
        // a task without a label (none existed when it was made) matches no label
        if (labelKey == null) {
            return null;
        }
        LabelDao itemDao = MyApp.getDaoSession().getLabelDao();
        QueryBuilder<Label> qbTask = itemDao.queryBuilder();
        qbTask.where(LabelDao.Properties.LabelKey.eq(labelKey));
        List<Label> itemList = qbTask.list();
        if (itemList.size() != 0) {
            item = qbTask.list().get(0);
        }
        return item;
    }

    /**
     * Date.setDate normalises out-of-range days, so on the first of a month day 0 becomes the last
     * day of the previous month. The time of day is kept.
     */
    public static Date getYesterdayDate() {
        Date yesterdayDate = new Date();
        yesterdayDate.setDate(yesterdayDate.getDate() - 1);
        return yesterdayDate;
    }

    /**
     * Same arithmetic in the other direction; day 32 of a 31-day month rolls into the 1st of the
     * next month.
     */
    public static Date getTomorrowDate() {
        Date yesterdayDate = new Date();
        yesterdayDate.setDate(yesterdayDate.getDate() + 1);
        return yesterdayDate;
    }

    /**
     * Parses both strings with DATE_FORMAT and divides the millisecond difference (plus 1) by
     * 86,400,000 using integer division. Dates one calendar day apart give (86,400,000 + 1) /
     * 86,400,000 = 1, and equal dates give 0. A parse failure prints the stack trace and returns
     * 0.
     */
    public static int getDaysBetween(String date1, String date2) {
        Calendar cal = Calendar.getInstance();
        long betweenDays = 0;
        try {
            cal.setTime(AppConstants.DATE_FORMAT.parse(date1));
            long time1 = cal.getTimeInMillis();
            cal.setTime(AppConstants.DATE_FORMAT.parse(date2));
            long time2 = cal.getTimeInMillis();
            betweenDays = (time2 - time1 + 1) / (1000 * 3600 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The long result is turned into an int through its decimal string.
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    public static boolean isWithinValidPeriod() {
        // True only when the VIP end date is at least one whole day after AppConstants.TODAY_DATE,
        // so an end date equal to today counts as expired. TODAY_DATE must already hold a date in
        // DATE_FORMAT, as fetchRemoteConfig writes it.
        boolean flag = getDaysBetween(AppConstants.TODAY_DATE, SettingUtils.getVipEndDate()) > 0;
        return flag;
    }

    //获取服务器当天日期
    public static void fetchRemoteConfig() {
        // Asynchronous: the server date arrives later on the callback, so code that reads
        // TODAY_DATE right after this call still sees the previous value.
        XHttp.post(AppConstants.GET_SERVICE_TIME_URL).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) throws Throwable {
                // The response body is stored as-is in the shared static field that
                // isWithinValidPeriod reads. It must be in DATE_FORMAT for getDaysBetween to parse
                // it.
                AppConstants.TODAY_DATE = response;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    public static void exchangeMembership(int day) {
        // Without a network the user gets a warning and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            XToastUtils.warning("请联网再使用该功能~");
            return;
        }
        String vipEndDateStr = "";
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        mCalendar.add(Calendar.DATE, day);
        // Posts a vipEndDate parameter with the user key. Both callbacks only show a toast; the
        // locally stored VIP end date is not changed here.
        XHttp.post(AppConstants.SET_VIP_END_DATE_URL)
                .params("vipEndDate", vipEndDateStr)
                .params("usrKey", SettingUtils.getUserKey())
                .execute(new SimpleCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) throws Throwable {
                        XToastUtils.success("会员兑换成功~");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error("服务器异常，会员兑换失败~");
                    }
                });
    }

    /**
     * Returns the task's subtasks that are not flagged deleted, in a new ArrayList sorted by
     * SortSubTaskBySortKeyUtil. Adding to a fresh list means sorting never touches the query
     * result. No match gives an empty list.
     */
    public static List<SubTask> getSubTasksByTaskKey(Long taskKey) {
        List<SubTask> subTaskList = new ArrayList<>();
        SubTaskDao mSubTaskDao = MyApp.getDaoSession().getSubTaskDao();
        QueryBuilder<SubTask> qbSubTask = mSubTaskDao.queryBuilder();
        qbSubTask.where(SubTaskDao.Properties.TaskKey.eq(taskKey), SubTaskDao.Properties.SyncFlag.notEq("D"));
        subTaskList.addAll(qbSubTask.list());
        Collections.sort(subTaskList, new SortSubTaskBySortKeyUtil());
        return subTaskList;
    }

    /**
     * The end time is set to today whether the subtask is being checked or unchecked. A non-zero
     * reward is added on completion and subtracted on undo through adjustRewardPoints, which also
     * uploads the new total.
     */
    public static void setSubTaskCompleted(SubTaskDao mItemDao, SubTask item, boolean state) {
        if (item == null) {
            return;
        }
        item.setSubTaskState(state);
        item.setEndTime(AppConstants.DATE_FORMAT.format(new Date()));
        item.setSyncFlag("M");
        item.setLatestVersion(-1L);

        if (item.getRewardValue() != null && item.getRewardValue() != 0)
            FuncOptionUtils.adjustRewardPoints(state, item.getRewardValue());

        mItemDao.update(item);
        SyncServiceUtil.uploadSubTask(item);
    }


    /**
     * Toggles a task's completion, updates its project and the reward total, and for a repeating
     * task creates the next occurrence with copies of its live subtasks. The current task is
     * written last. A null task does nothing.
     */
    public static void setTaskCompleted(Tasks curTask, boolean state) {
        if (curTask == null) {
            return;
        }
        TasksDao mTaskDao = MyApp.getDaoSession().getTasksDao();
        SubTaskDao mSubTaskDao = MyApp.getDaoSession().getSubTaskDao();

        // Completion adds one to the project's done count and undo subtracts one (orderType 2).
        if (curTask.getProjectKey() != null && curTask.getProjectKey() != 0) {
            UpdateProjectParam param = new UpdateProjectParam();
            param.setProjectKey(curTask.getProjectKey());
            if (state) {
                param.setAddOrSub(true);
            } else {
                param.setAddOrSub(false);
            }
            param.setOrderType(2);
            updateProjectStats(param);
        }
        if (state) {
            // taskState 0 means done and 1 means open; deleteTask uses the same mapping to choose
            // orderType 4 or 1.
            curTask.setTaskState(0);
        } else {
            curTask.setTaskState(1);
        }
        // The completed time is stamped with today even when the task is being reopened.
        curTask.setTaskStartItem("");
        curTask.setTaskCompletedTime(AppConstants.DATE_FORMAT.format(new Date()));
        curTask.setSyncFlag("M");
        curTask.setLatestVersion(-1L);

        // Same reward rule as for subtasks: added on completion, subtracted on undo, skipped when
        // null or 0.
        if (curTask.getRewardValue() != null && curTask.getRewardValue() != 0)
            FuncOptionUtils.adjustRewardPoints(state, curTask.getRewardValue());

        //检测循环任务,生成下一条任务
        if (curTask.getTaskRepeatDate() != null && !curTask.getTaskRepeatDate().isEmpty()) {
            //计算下一次循环日期
            String taskNextRepeatCreateDate = Utils.calcNextRepeatDate(curTask.getTaskCreateTime(), curTask.getTaskRepeatDate());
            // Steps forward one repeat at a time until the date is today or later. Dates are
            // compared as DATE_FORMAT strings. Example: a daily task created three days ago first
            // yields two days ago, and the loop advances until it reaches today, which ends the
            // loop because compareTo is no longer below 0. A null from calcNextRepeatDate stops
            // the loop and skips creating the next task.
            while (taskNextRepeatCreateDate != null && taskNextRepeatCreateDate.compareTo(AppConstants.DATE_FORMAT.format(new Date())) < 0) {
                taskNextRepeatCreateDate = Utils.calcNextRepeatDate(taskNextRepeatCreateDate, curTask.getTaskRepeatDate());
            }
            if (taskNextRepeatCreateDate != null) {
                // The next occurrence copies the user-facing fields and starts open, with zeroed
                // counters and no completed time. It gets a fresh time-based task key, and sortKey
                // equals that key, so the new task sorts by creation time.
                Tasks nextRepeatTask = new Tasks();
                nextRepeatTask.setTaskName(curTask.getTaskName());
                nextRepeatTask.setTaskDesc(curTask.getTaskDesc());
                nextRepeatTask.setLabelKey(curTask.getLabelKey());
                nextRepeatTask.setTaskState(1);
                nextRepeatTask.setTaskCreateTime(taskNextRepeatCreateDate);
                nextRepeatTask.setTaskKey(Utils.toDateTimeKey(new Date()));
                nextRepeatTask.setSortKey(nextRepeatTask.getTaskKey());
                // repeatKey points at the task that produced this occurrence.
                nextRepeatTask.setRepeatKey(curTask.getTaskKey());
                nextRepeatTask.setTaskCompletedTime(null);
                nextRepeatTask.setTaskEndTime(curTask.getTaskEndTime());
                nextRepeatTask.setTask4time(curTask.getTask4time());
                nextRepeatTask.setTaskRemain("00:00:00");
                nextRepeatTask.setTomatoCount(0);
                nextRepeatTask.setAttachmentNum(0);
                nextRepeatTask.setSubTaskNum(0);
                nextRepeatTask.setRewardValue(curTask.getRewardValue());
                nextRepeatTask.setIsTemplete(false);
                nextRepeatTask.setIsAutoMIT(false);
                nextRepeatTask.setRemindType(curTask.getRemindType());
                nextRepeatTask.setIsMIT(false);
                nextRepeatTask.setIsRecordDialog(false);

                nextRepeatTask.setProjectKey(curTask.getProjectKey());
                nextRepeatTask.setSubProjectKey(curTask.getSubProjectKey());
                nextRepeatTask.setSceneKey(curTask.getSceneKey());
                nextRepeatTask.setTaskRepeatDate(curTask.getTaskRepeatDate());
                nextRepeatTask.setUsrKey(SettingUtils.getUserKey());

                //取消本轮的重复日期
                curTask.setTaskRepeatDate("");

                //处理提醒时间
                if (curTask.getTaskReminderDate() != null && !curTask.getTaskReminderDate().isEmpty()) {
                    // The reminder is split on "-" into one or two parts. Each part keeps its time
                    // after the space and gets the new date. Example: "<old date> 09:00" becomes
                    // "<next date> 09:00"; with two parts both are re-dated and joined by "-". Any
                    // other part count leaves the new task without a reminder.
                    String[] remindList = curTask.getTaskReminderDate().split("-");
                    if (remindList.length == 1) {
                        nextRepeatTask.setTaskReminderDate(taskNextRepeatCreateDate + " " + remindList[0].split(" ")[1]);
                    } else if (remindList.length == 2) {
                        String remindStr = taskNextRepeatCreateDate + " " + remindList[0].split(" ")[1] + "-" + taskNextRepeatCreateDate + " " + remindList[1].split(" ")[1];
                        nextRepeatTask.setTaskReminderDate(remindStr);
                    }
                }
                nextRepeatTask.setSyncFlag("I");
                nextRepeatTask.setLatestVersion(-1L);

                // Collects the current task's subtasks that are not flagged deleted, so each can
                // be recreated under the next occurrence.
                QueryBuilder<SubTask> qbSubTask = mSubTaskDao.queryBuilder();
                if (curTask.getTaskKey() != null)
                    qbSubTask.where(SubTaskDao.Properties.TaskKey.eq(curTask.getTaskKey()), SubTaskDao.Properties.SyncFlag.notEq("D"));
                List<SubTask> subTaskList = qbSubTask.list();
                if (subTaskList.size() != 0) {
                    for (int i = 0; i < subTaskList.size(); i++) {
                        SubTask stItem = new SubTask();
                        Date cDate = new Date();
                        // Setting the seconds to the loop index gives toDateTimeKey a different
                        // time for each copy, so sibling subtasks created in the same instant get
                        // distinct keys.
                        cDate.setSeconds(i);
                        stItem.setSubTaskKey(Utils.toDateTimeKey(cDate));
                        stItem.setSubTaskName(subTaskList.get(i).getSubTaskName());
                        // Copies start unchecked, are dated today and point at the new task's key.
                        // Reward values are not copied onto them.
                        stItem.setSubTaskState(false);
                        stItem.setIsMIT(false);
                        stItem.setEndTime(subTaskList.get(i).getEndTime());
                        stItem.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
                        stItem.setTargetKey(subTaskList.get(i).getTargetKey());
                        stItem.setIsTemplete(false);
                        stItem.setSubTaskDesc(subTaskList.get(i).getSubTaskDesc());
                        stItem.setSyncFlag("I");
                        stItem.setLatestVersion(-1L);
                        stItem.setSortKey(stItem.getSubTaskKey());
                        stItem.setSubTaskReminder(subTaskList.get(i).getSubTaskReminder());
                        stItem.setTaskKey(nextRepeatTask.getTaskKey());
                        stItem.setUsrKey(SettingUtils.getUserKey());

                        mSubTaskDao.insert(stItem);
                        SyncServiceUtil.uploadSubTask(stItem);
                    }
                }

                // Subtasks are inserted and uploaded before their parent task; they reference it
                // only by task key.
                mTaskDao.insert(nextRepeatTask);
                SyncServiceUtil.uploadTask(nextRepeatTask);
                // The new occurrence is one more task in the project (orderType 1, add).
                if (nextRepeatTask.getProjectKey() != null && nextRepeatTask.getProjectKey() != 0) {
                    UpdateProjectParam param = new UpdateProjectParam();
                    param.setProjectKey(nextRepeatTask.getProjectKey());
                    param.setAddOrSub(true);
                    param.setOrderType(1);
                    updateProjectStats(param);
                }
            }
        }

        // Saved last, so the cleared repeat rule is stored and a later toggle of this task does
        // not spawn another occurrence.
        mTaskDao.update(curTask);
        SyncServiceUtil.uploadTask(curTask);
    }

    /**
     * Exchanges the sortKey values of two tasks, saves and uploads both, then swaps them in the
     * list. The adapter is not notified here; that is left to the caller.
     */
    public static void swapTaskSortKey(TasksDao mTaskDao, List<Tasks> mDataList, final int fromPosition, final int toPosition) {
        //先暂存目标位置的sortKey,再重写修改
        Long tmpSortKey = mDataList.get(toPosition).getSortKey();
        Tasks fromItem = mDataList.get(fromPosition);
        Tasks toItem = mDataList.get(toPosition);
        toItem.setSortKey(mDataList.get(fromPosition).getSortKey());
        toItem.setLatestVersion(-1L);
        // A task that has never been stored (null id) is inserted with flag "I"; a stored one is
        // updated with "M".
        if (toItem.getId() == null) {
            toItem.setSyncFlag("I");
            mTaskDao.insert(toItem);
        } else {
            toItem.setSyncFlag("M");
            mTaskDao.update(toItem);
        }
        SyncServiceUtil.uploadTask(toItem);

        fromItem.setSortKey(tmpSortKey);
        fromItem.setLatestVersion(-1L);
        if (fromItem.getId() == null) {
            fromItem.setSyncFlag("I");
            mTaskDao.insert(fromItem);
        } else {
            fromItem.setSyncFlag("M");
            mTaskDao.update(fromItem);
        }
        SyncServiceUtil.uploadTask(fromItem);
        // The list order is changed to match the new sort keys.
        Collections.swap(mDataList, fromPosition, toPosition);
    }

    /**
     * Adjusts one project counter chosen by orderType: 0 sub-project count, 1 task count, 2 done
     * count, 3 execTime by param.time, 4 task and done count together. addOrSub picks add or
     * subtract. Decrements that would go below zero are skipped, so a task count of 0 stays 0.
     */
    public static void updateProjectStats(UpdateProjectParam param) {
        ProjectDao mProjectDao = MyApp.getDaoSession().getProjectDao();

        // When a key is given, the project is reloaded from the database and replaces any project
        // already in param. A key with no matching row makes the method return without writing.
        if (param.getProjectKey() != null) {
            param.setProject(FuncOptionUtils.getProjectByKey(param.getProjectKey()));
        }

        if (param.getProject() == null) {
            return;
        }
        if (param.getOrderType() == 0) {
            //更改子项目数量
            if (param.getAddOrSub()) {
                param.getProject().setSubProjectNum(param.getProject().getSubProjectNum() + 1);
            } else {
                if ((param.getProject().getSubProjectNum() - 1) >= 0)
                    param.getProject().setSubProjectNum(param.getProject().getSubProjectNum() - 1);
            }
        } else if (param.getOrderType() == 1) {
            //更改任务数量
            if (param.getAddOrSub()) {
                param.getProject().setTaskCount(param.getProject().getTaskCount() + 1);
            } else {
                if ((param.getProject().getTaskCount() - 1) >= 0)
                    param.getProject().setTaskCount(param.getProject().getTaskCount() - 1);
            }

        } else if (param.getOrderType() == 2) {
            //更改完成任务数量
            if (param.getAddOrSub()) {
                param.getProject().setDoneTaskCount(param.getProject().getDoneTaskCount() + 1);
            } else {
                if ((param.getProject().getDoneTaskCount() - 1) >= 0)
                    param.getProject().setDoneTaskCount(param.getProject().getDoneTaskCount() - 1);
            }

        } else if (param.getOrderType() == 3) {
            //更改执行时长
            if (param.getAddOrSub()) {
                param.getProject().setExecTime(param.getProject().getExecTime() + param.getTime());
            } else {
                if ((param.getProject().getExecTime() - param.getTime()) >= 0)
                    param.getProject().setExecTime(param.getProject().getExecTime() - param.getTime());
            }

        } else if (param.getOrderType() == 4) {
            //更改任务与完成数量
            if (param.getAddOrSub()) {
                param.getProject().setTaskCount(param.getProject().getTaskCount() + 1);
                param.getProject().setDoneTaskCount(param.getProject().getDoneTaskCount() + 1);
            } else {
                if ((param.getProject().getTaskCount() - 1) >= 0)
                    param.getProject().setTaskCount(param.getProject().getTaskCount() - 1);
                if ((param.getProject().getDoneTaskCount() - 1) >= 0)
                    param.getProject().setDoneTaskCount(param.getProject().getDoneTaskCount() - 1);
            }
        }

        // Runs for every orderType, including values outside 0–4 that change no counter; the
        // project is then still flagged, saved, uploaded and announced.
        param.getProject().setSyncFlag("M");
        param.getProject().setLatestVersion(-1L);
        mProjectDao.update(param.getProject());
        SyncServiceUtil.uploadProject(param.getProject());
        // The event carries the updated project so that project lists can refresh.
        EventBus.getDefault().post(new EventBusUtils.RefreshAllProjectListEvent(param.getProject()));
    }

    /**
     * Seeds ten template projects with fixed keys 1–10. The preset sub-project and task counts
     * match the rows that insertDefaultSubProjects and insertDefaultTasks add for each key (for
     * example 10 sub-projects and 19 tasks for key 4).
     */
    public static void insertDefaultProjects() {
        ProjectDao projectDao = MyApp.getDaoSession().getProjectDao();
        ArrayList<Project> insertList = new ArrayList<>();
        Project item01 =  new Project();item01.setProjectName("产品设计"); item01.setProjectKey(1L);item01.setSubProjectNum(5); item01.setTaskCount(6);
        Project item02 =  new Project();item02.setProjectName("个人规划"); item02.setProjectKey(2L);item02.setSubProjectNum(5); item02.setTaskCount(0);
        Project item03 =  new Project();item03.setProjectName("读书计划"); item03.setProjectKey(3L);item03.setSubProjectNum(5); item03.setTaskCount(0);
        Project item04 =  new Project();item04.setProjectName("制造生产"); item04.setProjectKey(4L);item04.setSubProjectNum(10); item04.setTaskCount(19);
        Project item05 =  new Project();item05.setProjectName("市场活动"); item05.setProjectKey(5L);item05.setSubProjectNum(4); item05.setTaskCount(14);
        Project item06 =  new Project();item06.setProjectName("OKR管理"); item06.setProjectKey(6L);item06.setSubProjectNum(5); item06.setTaskCount(0);
        Project item07 =  new Project();item07.setProjectName("法律行业"); item07.setProjectKey(7L);item07.setSubProjectNum(6); item07.setTaskCount(26);
        Project item08 =  new Project();item08.setProjectName("广告设计"); item08.setProjectKey(8L);item08.setSubProjectNum(5); item08.setTaskCount(0);
        Project item09 =  new Project();item09.setProjectName("旅行计划"); item09.setProjectKey(9L);item09.setSubProjectNum(6); item09.setTaskCount(0);
        Project item10 =  new Project();item10.setProjectName("网商运营"); item10.setProjectKey(10L);item10.setSubProjectNum(7); item10.setTaskCount(0);
        insertList.add(item01);insertList.add(item02);insertList.add(item03);insertList.add(item04);insertList.add(item05);insertList.add(item06);insertList.add(item07);insertList.add(item08);insertList.add(item09);insertList.add(item10);
        for (int i = 0; i < insertList.size(); i++) {
            // sortKey equals the project key, so the templates appear in key order.
            insertList.get(i).setSortKey(insertList.get(i).getProjectKey());
            insertList.get(i).setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
            insertList.get(i).setExecTime(0L);
            insertList.get(i).setIsStar(false);
            insertList.get(i).setDoneTaskCount(0);
            insertList.get(i).setIsTemplete(true);
            insertList.get(i).setLabelKey(0L);
            // Flag "S" with version 0, instead of the "I"/-1 pair used for user edits, and no
            // upload call: the seed rows are written locally only.
            insertList.get(i).setSyncFlag("S");
            insertList.get(i).setLatestVersion(0L);
            insertList.get(i).setProjectDesc("");
            insertList.get(i).setUsrKey(SettingUtils.getUserKey());
            insertList.get(i).setProjectState(1);
            insertList.get(i).setRewardValue(0);
        }
        // All ten rows are inserted in one transaction.
        projectDao.insertInTx(insertList);
    }

    /**
     * Creates the introductory task with six subtasks. It takes the first stored label when one
     * exists and otherwise leaves the label empty. Like the other seed methods, it uses flag "S",
     * version 0 and no upload.
     */
    public static void insertWelcomeTask() {
        TasksDao mTaskDao = MyApp.getDaoSession().getTasksDao();
        SubTaskDao mSubTaskDao = MyApp.getDaoSession().getSubTaskDao();
        LabelDao mLabelDao = MyApp.getDaoSession().getLabelDao();
        List<Label> labelList = mLabelDao.loadAll();
        List<SubTask> sTaskList = new ArrayList<>();
        Tasks newTask = new Tasks();
        newTask.setTaskName("开始使用ZenTodo(左右滑动开启更多功能)");
        newTask.setTaskDesc("ZenTodo是基于ZTD理论打造的时间管理软件。相比于GTD时间管理理论，ZTD完善了GTD的短板，更适合大多数人实践。" +
                "ZTD理论重规划、重执行、重回顾、重习惯、重目标。");
        // Task key and sort key each come from a separate toDateTimeKey(new Date()) call.
        newTask.setTaskKey(Utils.toDateTimeKey(new Date()));
        newTask.setSortKey(Utils.toDateTimeKey(new Date()));
        newTask.setUsrKey(SettingUtils.getUserKey());
        if (labelList.size() != 0) {
            newTask.setLabelKey(labelList.get(0).getLabelKey());
        }
        newTask.setTaskState(1);
        // The task is marked MIT and carries a reward of 10 points.
        newTask.setIsMIT(true);
        newTask.setIsTemplete(false);
        newTask.setIsAutoMIT(false);
        newTask.setIsRecordDialog(false);
        newTask.setTaskCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
        newTask.setAttachmentNum(0);
        newTask.setTomatoCount(0);
        newTask.setRemindType(SettingUtils.getTaskRemindType());
        newTask.setTask4time(1);
        newTask.setRewardValue(10);
        newTask.setSubTaskNum(0);

        newTask.setSyncFlag("S");
        newTask.setLatestVersion(0L);
        mTaskDao.insert(newTask);
        // Only the first three subtasks are marked MIT.
        SubTask item01 = new SubTask(); item01.setSubTaskName("用ZenTodo来做时间记录");item01.setIsMIT(true);
        SubTask item02 = new SubTask(); item02.setSubTaskName("用ZenTodo来执行番茄工作法");item02.setIsMIT(true);
        SubTask item03 = new SubTask(); item03.setSubTaskName("用ZenTodo来管理项目目标");item03.setIsMIT(true);
        SubTask item04 = new SubTask(); item04.setSubTaskName("用ZenTodo来完成任务兑换成就商品");item04.setIsMIT(false);
        SubTask item05 = new SubTask(); item05.setSubTaskName("用ZenTodo来打卡培养习惯");item05.setIsMIT(false);
        SubTask item06 = new SubTask(); item06.setSubTaskName("用ZenTodo来做思维导图");item06.setIsMIT(false);
        sTaskList.add(item01);sTaskList.add(item02);sTaskList.add(item03);sTaskList.add(item04);sTaskList.add(item05);sTaskList.add(item06);
        for (int i = 0; i < sTaskList.size(); i++) {
            // Subtask keys are the indices 0–5 and sortKey repeats them, so the subtasks keep list
            // order. Each is worth 5 reward points and points at the welcome task's key.
            sTaskList.get(i).setSubTaskKey((long)i);
            sTaskList.get(i).setSortKey(sTaskList.get(i).getSubTaskKey());
            sTaskList.get(i).setIsTemplete(false);
            sTaskList.get(i).setSubTaskState(false);
            sTaskList.get(i).setSubTaskDesc("");
            sTaskList.get(i).setTargetKey(0L);
            sTaskList.get(i).setUsrKey(SettingUtils.getUserKey());
            sTaskList.get(i).setSyncFlag("S");
            sTaskList.get(i).setLatestVersion(0L);
            sTaskList.get(i).setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
            sTaskList.get(i).setRewardValue(5);
            sTaskList.get(i).setTaskKey(newTask.getTaskKey());
        }
        mSubTaskDao.insertInTx(sTaskList);
    }

    /**
     * Seeds 58 template sub-projects with keys 1–58, grouped under project keys 1–10 in the same
     * order as the counts set by insertDefaultProjects.
     */
    public static void insertDefaultSubProjects() {
        SubProjectDao subProjectDao = MyApp.getDaoSession().getSubProjectDao();
        ArrayList<SubProject> insertList = new ArrayList<>();
        SubProject item0101 =  new SubProject();item0101.setProjectKey(1L);item0101.setSpName("设计需求"); item0101.setSpKey(1L);
        SubProject item0102 =  new SubProject();item0102.setProjectKey(1L);item0102.setSpName("原型设计"); item0102.setSpKey(2L);
        SubProject item0103 =  new SubProject();item0103.setProjectKey(1L);item0103.setSpName("视觉设计"); item0103.setSpKey(3L);
        SubProject item0104 =  new SubProject();item0104.setProjectKey(1L);item0104.setSpName("审计评审"); item0104.setSpKey(4L);
        SubProject item0105 =  new SubProject();item0105.setProjectKey(1L);item0105.setSpName("设计完成"); item0105.setSpKey(5L);
        SubProject item0201 =  new SubProject();item0201.setProjectKey(2L);item0201.setSpName("工作目标"); item0201.setSpKey(6L);
        SubProject item0202 =  new SubProject();item0202.setProjectKey(2L);item0202.setSpName("个人成长"); item0202.setSpKey(7L);
        SubProject item0203 =  new SubProject();item0203.setProjectKey(2L);item0203.setSpName("健康管理"); item0203.setSpKey(8L);
        SubProject item0204 =  new SubProject();item0204.setProjectKey(2L);item0204.setSpName("家庭生活"); item0204.setSpKey(9L);
        SubProject item0205 =  new SubProject();item0205.setProjectKey(2L);item0205.setSpName("财务管理"); item0205.setSpKey(10L);
        SubProject item0301 =  new SubProject();item0301.setProjectKey(3L);item0301.setSpName("想读"); item0301.setSpKey(11L);
        SubProject item0302 =  new SubProject();item0302.setProjectKey(3L);item0302.setSpName("在读"); item0302.setSpKey(12L);
        SubProject item0303 =  new SubProject();item0303.setProjectKey(3L);item0303.setSpName("已读"); item0303.setSpKey(13L);
        SubProject item0304 =  new SubProject();item0304.setProjectKey(3L);item0304.setSpName("重读"); item0304.setSpKey(14L);
        SubProject item0305 =  new SubProject();item0305.setProjectKey(3L);item0305.setSpName("读书笔记"); item0305.setSpKey(15L);
        SubProject item0401 =  new SubProject();item0401.setProjectKey(4L);item0401.setSpName("订单收集"); item0401.setSpKey(16L);
        SubProject item0402 =  new SubProject();item0402.setProjectKey(4L);item0402.setSpName("样品制造"); item0402.setSpKey(17L);
        SubProject item0403 =  new SubProject();item0403.setProjectKey(4L);item0403.setSpName("产前准备"); item0403.setSpKey(18L);
        SubProject item0404 =  new SubProject();item0404.setProjectKey(4L);item0404.setSpName("进行生产"); item0404.setSpKey(19L);
        SubProject item0405 =  new SubProject();item0405.setProjectKey(4L);item0405.setSpName("产品入库"); item0405.setSpKey(20L);
        SubProject item0406 =  new SubProject();item0406.setProjectKey(4L);item0406.setSpName("质量检查"); item0406.setSpKey(21L);
        SubProject item0407 =  new SubProject();item0407.setProjectKey(4L);item0407.setSpName("物流途中"); item0407.setSpKey(22L);
        SubProject item0408 =  new SubProject();item0408.setProjectKey(4L);item0408.setSpName("确认收货"); item0408.setSpKey(23L);
        SubProject item0409 =  new SubProject();item0409.setProjectKey(4L);item0409.setSpName("问题收集"); item0409.setSpKey(24L);
        SubProject item0410 =  new SubProject();item0410.setProjectKey(4L);item0410.setSpName("经验总结"); item0410.setSpKey(25L);
        SubProject item0501 =  new SubProject();item0501.setProjectKey(5L);item0501.setSpName("活动方案"); item0501.setSpKey(26L);
        SubProject item0502 =  new SubProject();item0502.setProjectKey(5L);item0502.setSpName("活动准备"); item0502.setSpKey(27L);
        SubProject item0503 =  new SubProject();item0503.setProjectKey(5L);item0503.setSpName("活动执行"); item0503.setSpKey(28L);
        SubProject item0504 =  new SubProject();item0504.setProjectKey(5L);item0504.setSpName("活动总结"); item0504.setSpKey(29L);
        SubProject item0601 =  new SubProject();item0601.setProjectKey(6L);item0601.setSpName("Object拆解"); item0601.setSpKey(30L);
        SubProject item0602 =  new SubProject();item0602.setProjectKey(6L);item0602.setSpName("KeyResult落地"); item0602.setSpKey(31L);
        SubProject item0603 =  new SubProject();item0603.setProjectKey(6L);item0603.setSpName("Action执行"); item0603.setSpKey(32L);
        SubProject item0604 =  new SubProject();item0604.setProjectKey(6L);item0604.setSpName("指标定义"); item0604.setSpKey(33L);
        SubProject item0605 =  new SubProject();item0605.setProjectKey(6L);item0605.setSpName("指标评定"); item0605.setSpKey(34L);
        SubProject item0701 =  new SubProject();item0701.setProjectKey(7L);item0701.setSpName("咨询"); item0701.setSpKey(35L);
        SubProject item0702 =  new SubProject();item0702.setProjectKey(7L);item0702.setSpName("签约代理"); item0702.setSpKey(36L);
        SubProject item0703 =  new SubProject();item0703.setProjectKey(7L);item0703.setSpName("收案"); item0703.setSpKey(37L);
        SubProject item0704 =  new SubProject();item0704.setProjectKey(7L);item0704.setSpName("办案"); item0704.setSpKey(38L);
        SubProject item0705 =  new SubProject();item0705.setProjectKey(7L);item0705.setSpName("结案"); item0705.setSpKey(39L);
        SubProject item0706 =  new SubProject();item0706.setProjectKey(7L);item0706.setSpName("归档"); item0706.setSpKey(40L);
        SubProject item0801 =  new SubProject();item0801.setProjectKey(8L);item0801.setSpName("前期沟通"); item0801.setSpKey(41L);
        SubProject item0802 =  new SubProject();item0802.setProjectKey(8L);item0802.setSpName("需求确定"); item0802.setSpKey(42L);
        SubProject item0803 =  new SubProject();item0803.setProjectKey(8L);item0803.setSpName("设计前期"); item0803.setSpKey(43L);
        SubProject item0804 =  new SubProject();item0804.setProjectKey(8L);item0804.setSpName("进行设计"); item0804.setSpKey(44L);
        SubProject item0805 =  new SubProject();item0805.setProjectKey(8L);item0805.setSpName("结案收尾"); item0805.setSpKey(45L);
        SubProject item0901 =  new SubProject();item0901.setProjectKey(9L);item0901.setSpName("行前准备"); item0901.setSpKey(46L);
        SubProject item0902 =  new SubProject();item0902.setProjectKey(9L);item0902.setSpName("必备清单"); item0902.setSpKey(47L);
        SubProject item0903 =  new SubProject();item0903.setProjectKey(9L);item0903.setSpName("行程规划"); item0903.setSpKey(48L);
        SubProject item0904 =  new SubProject();item0904.setProjectKey(9L);item0904.setSpName("心愿打卡"); item0904.setSpKey(49L);
        SubProject item0905 =  new SubProject();item0905.setProjectKey(9L);item0905.setSpName("购物清单"); item0905.setSpKey(50L);
        SubProject item0906 =  new SubProject();item0906.setProjectKey(9L);item0906.setSpName("财务管理"); item0906.setSpKey(51L);
        SubProject item1001 =  new SubProject();item1001.setProjectKey(10L);item1001.setSpName("前期评估"); item1001.setSpKey(52L);
        SubProject item1002 =  new SubProject();item1002.setProjectKey(10L);item1002.setSpName("筹备期间"); item1002.setSpKey(53L);
        SubProject item1003 =  new SubProject();item1003.setProjectKey(10L);item1003.setSpName("预热期间"); item1003.setSpKey(54L);
        SubProject item1004 =  new SubProject();item1004.setProjectKey(10L);item1004.setSpName("成长期间"); item1004.setSpKey(55L);
        SubProject item1005 =  new SubProject();item1005.setProjectKey(10L);item1005.setSpName("成熟期间"); item1005.setSpKey(56L);
        SubProject item1006 =  new SubProject();item1006.setProjectKey(10L);item1006.setSpName("衰退期间"); item1006.setSpKey(57L);
        SubProject item1007 =  new SubProject();item1007.setProjectKey(10L);item1007.setSpName("注意事项"); item1007.setSpKey(58L);

        insertList.add(item0101);insertList.add(item0102);insertList.add(item0103);insertList.add(item0104);insertList.add(item0105);
        insertList.add(item0201);insertList.add(item0202);insertList.add(item0203);insertList.add(item0204);insertList.add(item0205);
        insertList.add(item0301);insertList.add(item0302);insertList.add(item0303);insertList.add(item0304);insertList.add(item0305);
        insertList.add(item0401);insertList.add(item0402);insertList.add(item0403);insertList.add(item0404);insertList.add(item0405);insertList.add(item0406);insertList.add(item0407);insertList.add(item0408);insertList.add(item0409);insertList.add(item0410);
        insertList.add(item0501);insertList.add(item0502);insertList.add(item0503);insertList.add(item0504);
        insertList.add(item0601);insertList.add(item0602);insertList.add(item0603);insertList.add(item0604);insertList.add(item0605);
        insertList.add(item0701);insertList.add(item0702);insertList.add(item0703);insertList.add(item0704);insertList.add(item0705);insertList.add(item0706);
        insertList.add(item0801);insertList.add(item0802);insertList.add(item0803);insertList.add(item0804);insertList.add(item0805);
        insertList.add(item0901);insertList.add(item0902);insertList.add(item0903);insertList.add(item0904);insertList.add(item0905);insertList.add(item0906);
        insertList.add(item1001);insertList.add(item1002);insertList.add(item1003);insertList.add(item1004);insertList.add(item1005);insertList.add(item1006);insertList.add(item1007);

        for (int i = 0; i < insertList.size(); i++) {
            // sortKey equals spKey, so within a project the stages keep their listed order.
            insertList.get(i).setSortKey(insertList.get(i).getSpKey());
            insertList.get(i).setExecTime(0L);
            insertList.get(i).setStartTime(AppConstants.DATE_FORMAT.format(new Date()));
            insertList.get(i).setIsTemplete(true);
            insertList.get(i).setLabelKey(0L);
            insertList.get(i).setUsrKey(SettingUtils.getUserKey());
            // Seeded locally only, with flag "S" and version 0, like the template projects.
            insertList.get(i).setSyncFlag("S");
            insertList.get(i).setLatestVersion(0L);
            insertList.get(i).setRewardValue(0);
            insertList.get(i).setSpState(1);
        }
        subProjectDao.insertInTx(insertList);
    }

    /**
     * Seeds the template tasks for project keys 1, 4, 5 and 7, each linked to a seeded sub-project
     * key. Every task gets the labelKey passed in.
     */
    public static void insertDefaultTasks(Long labelKey) {
        TasksDao taskDao = MyApp.getDaoSession().getTasksDao();
        List<Tasks> insertList = new ArrayList<>();
        Tasks item0101 = new Tasks();item0101.setTaskName("需求模板");item0101.setTaskKey(1L);item0101.setProjectKey(1L);item0101.setSubProjectKey(1L);
        Tasks item0102 = new Tasks();item0102.setTaskName("设计需求");item0102.setTaskKey(2L);item0102.setProjectKey(1L);item0102.setSubProjectKey(1L);
        Tasks item0103 = new Tasks();item0103.setTaskName("原型设计");item0103.setTaskKey(3L);item0103.setProjectKey(1L);item0103.setSubProjectKey(2L);
        Tasks item0104 = new Tasks();item0104.setTaskName("视觉设计");item0104.setTaskKey(4L);item0104.setProjectKey(1L);item0104.setSubProjectKey(3L);
        Tasks item0105 = new Tasks();item0105.setTaskName("审核设计");item0105.setTaskKey(5L);item0105.setProjectKey(1L);item0105.setSubProjectKey(4L);
        Tasks item0106 = new Tasks();item0106.setTaskName("设计归档");item0106.setTaskKey(5L);item0106.setProjectKey(1L);item0106.setSubProjectKey(5L);
        Tasks item0401 = new Tasks();item0401.setTaskName("客户基本信息");item0401.setTaskKey(6L);item0401.setProjectKey(4L);item0401.setSubProjectKey(16L);
        Tasks item0402 = new Tasks();item0402.setTaskName("客户特殊需求");item0402.setTaskKey(7L);item0402.setProjectKey(4L);item0402.setSubProjectKey(16L);
        Tasks item0403 = new Tasks();item0403.setTaskName("合同确认");item0403.setTaskKey(8L);item0403.setProjectKey(4L);item0403.setSubProjectKey(16L);
        Tasks item0404 = new Tasks();item0404.setTaskName("部门沟通会");item0404.setTaskKey(9L);item0404.setProjectKey(4L);item0404.setSubProjectKey(16L);
        Tasks item0405 = new Tasks();item0405.setTaskName("样品制造");item0405.setTaskKey(10L);item0405.setProjectKey(4L);item0405.setSubProjectKey(17L);
        Tasks item0406 = new Tasks();item0406.setTaskName("客户确认单");item0406.setTaskKey(11L);item0406.setProjectKey(4L);item0406.setSubProjectKey(17L);
        Tasks item0407 = new Tasks();item0407.setTaskName("物料详单准备");item0407.setTaskKey(12L);item0407.setProjectKey(4L);item0407.setSubProjectKey(18L);
        Tasks item0408 = new Tasks();item0408.setTaskName("物料采购");item0408.setTaskKey(13L);item0408.setProjectKey(4L);item0408.setSubProjectKey(18L);
        Tasks item0409 = new Tasks();item0409.setTaskName("成本确认");item0409.setTaskKey(14L);item0409.setProjectKey(4L);item0409.setSubProjectKey(18L);
        Tasks item0410 = new Tasks();item0410.setTaskName("填写生产计划");item0410.setTaskKey(15L);item0410.setProjectKey(4L);item0410.setSubProjectKey(18L);
        Tasks item0411 = new Tasks();item0411.setTaskName("进度汇报");item0411.setTaskKey(16L);item0411.setProjectKey(4L);item0411.setSubProjectKey(19L);
        Tasks item0412 = new Tasks();item0412.setTaskName("生产完毕已入库");item0412.setTaskKey(17L);item0412.setProjectKey(4L);item0412.setSubProjectKey(19L);
        Tasks item0413 = new Tasks();item0413.setTaskName("订单确认数量无误");item0413.setTaskKey(18L);item0413.setProjectKey(4L);item0413.setSubProjectKey(20L);
        Tasks item0414 = new Tasks();item0414.setTaskName("国家标准");item0414.setTaskKey(19L);item0414.setProjectKey(4L);item0414.setSubProjectKey(21L);
        Tasks item0415 = new Tasks();item0415.setTaskName("符合内部标准");item0415.setTaskKey(20L);item0415.setProjectKey(4L);item0415.setSubProjectKey(21L);
        Tasks item0416 = new Tasks();item0416.setTaskName("符合客户要求");item0416.setTaskKey(21L);item0416.setProjectKey(4L);item0416.setSubProjectKey(21L);
        Tasks item0417 = new Tasks();item0417.setTaskName("运输注意事项");item0417.setTaskKey(22L);item0417.setProjectKey(4L);item0417.setSubProjectKey(22L);
        Tasks item0418 = new Tasks();item0418.setTaskName("客户回执单");item0418.setTaskKey(23L);item0418.setProjectKey(4L);item0418.setSubProjectKey(23L);
        Tasks item0419 = new Tasks();item0419.setTaskName("总结经验");item0419.setTaskKey(24L);item0419.setProjectKey(4L);item0419.setSubProjectKey(25L);

        Tasks item0501 = new Tasks();item0501.setTaskName("活动目的");item0501.setTaskKey(25L);item0501.setProjectKey(5L);item0501.setSubProjectKey(26L);
        Tasks item0502 = new Tasks();item0502.setTaskName("活动主题");item0502.setTaskKey(26L);item0502.setProjectKey(5L);item0502.setSubProjectKey(26L);
        Tasks item0503 = new Tasks();item0503.setTaskName("活动时间地点");item0503.setTaskKey(27L);item0503.setProjectKey(5L);item0503.setSubProjectKey(26L);
        Tasks item0504 = new Tasks();item0504.setTaskName("活动预算");item0504.setTaskKey(28L);item0504.setProjectKey(5L);item0504.setSubProjectKey(26L);
        Tasks item0505 = new Tasks();item0505.setTaskName("人员安排");item0505.setTaskKey(28L);item0505.setProjectKey(5L);item0505.setSubProjectKey(27L);
        Tasks item0506 = new Tasks();item0506.setTaskName("宣传资料");item0506.setTaskKey(29L);item0506.setProjectKey(5L);item0506.setSubProjectKey(27L);
        Tasks item0507 = new Tasks();item0507.setTaskName("物资准备");item0507.setTaskKey(30L);item0507.setProjectKey(5L);item0507.setSubProjectKey(27L);
        Tasks item0508 = new Tasks();item0508.setTaskName("现场布置");item0508.setTaskKey(31L);item0508.setProjectKey(5L);item0508.setSubProjectKey(27L);
        Tasks item0509 = new Tasks();item0509.setTaskName("人员安排");item0509.setTaskKey(32L);item0509.setProjectKey(5L);item0509.setSubProjectKey(28L);
        Tasks item0510 = new Tasks();item0510.setTaskName("活动引导");item0510.setTaskKey(33L);item0510.setProjectKey(5L);item0510.setSubProjectKey(28L);
        Tasks item0511 = new Tasks();item0511.setTaskName("活动热场");item0511.setTaskKey(34L);item0511.setProjectKey(5L);item0511.setSubProjectKey(28L);
        Tasks item0512 = new Tasks();item0512.setTaskName("备用方案");item0512.setTaskKey(35L);item0512.setProjectKey(5L);item0512.setSubProjectKey(28L);
        Tasks item0513 = new Tasks();item0513.setTaskName("活动报导");item0513.setTaskKey(36L);item0513.setProjectKey(5L);item0513.setSubProjectKey(29L);
        Tasks item0514 = new Tasks();item0514.setTaskName("活动总结");item0514.setTaskKey(37L);item0514.setProjectKey(5L);item0514.setSubProjectKey(29L);

        Tasks item0701 = new Tasks();item0701.setTaskName("当事人预约接待");item0701.setTaskKey(39L);item0701.setProjectKey(7L);item0701.setSubProjectKey(35L);
        Tasks item0702 = new Tasks();item0702.setTaskName("分析案情");item0702.setTaskKey(40L);item0702.setProjectKey(7L);item0702.setSubProjectKey(35L);
        Tasks item0703 = new Tasks();item0703.setTaskName("基本信息了解");item0703.setTaskKey(41L);item0703.setProjectKey(7L);item0703.setSubProjectKey(35L);
        Tasks item0704 = new Tasks();item0704.setTaskName("报出价格");item0704.setTaskKey(42L);item0704.setProjectKey(7L);item0704.setSubProjectKey(35L);
        Tasks item0705 = new Tasks();item0705.setTaskName("签署委托代理合同");item0705.setTaskKey(43L);item0705.setProjectKey(7L);item0705.setSubProjectKey(36L);
        Tasks item0706 = new Tasks();item0706.setTaskName("开发票交当事人");item0706.setTaskKey(44L);item0706.setProjectKey(7L);item0706.setSubProjectKey(36L);
        Tasks item0707 = new Tasks();item0707.setTaskName("通知当事人补充证据材料");item0707.setTaskKey(45L);item0707.setProjectKey(7L);item0707.setSubProjectKey(36L);
        Tasks item0708 = new Tasks();item0708.setTaskName("内部登记审批");item0708.setTaskKey(46L);item0708.setProjectKey(7L);item0708.setSubProjectKey(36L);
        Tasks item0709 = new Tasks();item0709.setTaskName("签署谈话笔录");item0709.setTaskKey(47L);item0709.setProjectKey(7L);item0709.setSubProjectKey(37L);
        Tasks item0710 = new Tasks();item0710.setTaskName("收案审批");item0710.setTaskKey(48L);item0710.setProjectKey(7L);item0710.setSubProjectKey(37L);
        Tasks item0711 = new Tasks();item0711.setTaskName("委托须知交委托人过目签字盖章");item0711.setTaskKey(49L);item0711.setProjectKey(7L);item0711.setSubProjectKey(37L);
        Tasks item0712 = new Tasks();item0712.setTaskName("签订委托代理合同一式两份");item0712.setTaskKey(50L);item0712.setProjectKey(7L);item0712.setSubProjectKey(37L);
        Tasks item0713 = new Tasks();item0713.setTaskName("委托人授权");item0713.setTaskKey(51L);item0713.setProjectKey(7L);item0713.setSubProjectKey(37L);
        Tasks item0714 = new Tasks();item0714.setTaskName("收费开票");item0714.setTaskKey(52L);item0714.setProjectKey(7L);item0714.setSubProjectKey(37L);
        Tasks item0715 = new Tasks();item0715.setTaskName("了解法院管辖立案要求");item0715.setTaskKey(53L);item0715.setProjectKey(7L);item0715.setSubProjectKey(38L);
        Tasks item0716 = new Tasks();item0716.setTaskName("进行诉前保全");item0716.setTaskKey(54L);item0716.setProjectKey(7L);item0716.setSubProjectKey(38L);
        Tasks item0717 = new Tasks();item0717.setTaskName("调查取证");item0717.setTaskKey(55L);item0717.setProjectKey(7L);item0717.setSubProjectKey(38L);
        Tasks item0718 = new Tasks();item0718.setTaskName("准备起诉状相关证据");item0718.setTaskKey(56L);item0718.setProjectKey(7L);item0718.setSubProjectKey(38L);
        Tasks item0719 = new Tasks();item0719.setTaskName("当事人起诉签字");item0719.setTaskKey(57L);item0719.setProjectKey(7L);item0719.setSubProjectKey(38L);
        Tasks item0720 = new Tasks();item0720.setTaskName("获得受理通知书");item0720.setTaskKey(58L);item0720.setProjectKey(7L);item0720.setSubProjectKey(38L);
        Tasks item0721 = new Tasks();item0721.setTaskName("诉讼费缴纳");item0721.setTaskKey(59L);item0721.setProjectKey(7L);item0721.setSubProjectKey(38L);
        Tasks item0722 = new Tasks();item0722.setTaskName("收到出庭传票或者电话通知");item0722.setTaskKey(60L);item0722.setProjectKey(7L);item0722.setSubProjectKey(38L);
        Tasks item0723 = new Tasks();item0723.setTaskName("通知当事人开庭时间");item0723.setTaskKey(61L);item0723.setProjectKey(7L);item0723.setSubProjectKey(38L);
        Tasks item0724 = new Tasks();item0724.setTaskName("联系法庭要求的补充资料提交");item0724.setTaskKey(62L);item0724.setProjectKey(7L);item0724.setSubProjectKey(38L);
        Tasks item0725 = new Tasks();item0725.setTaskName("法院判决书");item0725.setTaskKey(63L);item0725.setProjectKey(7L);item0725.setSubProjectKey(39L);
        Tasks item0726 = new Tasks();item0726.setTaskName("收尾款");item0726.setTaskKey(64L);item0726.setProjectKey(7L);item0726.setSubProjectKey(39L);

        insertList.add(item0101);insertList.add(item0102);insertList.add(item0103);insertList.add(item0104);insertList.add(item0105);insertList.add(item0106);
        insertList.add(item0401);insertList.add(item0402);insertList.add(item0403);insertList.add(item0404);insertList.add(item0405);insertList.add(item0406);insertList.add(item0407);insertList.add(item0408);insertList.add(item0409);insertList.add(item0410);insertList.add(item0411);insertList.add(item0412);insertList.add(item0413);insertList.add(item0414);insertList.add(item0415);insertList.add(item0416);insertList.add(item0417);insertList.add(item0418);insertList.add(item0419);
        insertList.add(item0501);insertList.add(item0502);insertList.add(item0503);insertList.add(item0504);insertList.add(item0505);insertList.add(item0506);insertList.add(item0507);insertList.add(item0508);insertList.add(item0509);insertList.add(item0510);insertList.add(item0511);insertList.add(item0512);insertList.add(item0513);insertList.add(item0514);
        insertList.add(item0701);insertList.add(item0702);insertList.add(item0703);insertList.add(item0704);insertList.add(item0705);insertList.add(item0706);insertList.add(item0707);insertList.add(item0708);insertList.add(item0709);insertList.add(item0710);insertList.add(item0711);insertList.add(item0712);insertList.add(item0713);insertList.add(item0714);insertList.add(item0715);insertList.add(item0716);insertList.add(item0717);insertList.add(item0718);insertList.add(item0719);insertList.add(item0720);insertList.add(item0721);insertList.add(item0722);insertList.add(item0723);insertList.add(item0724);insertList.add(item0725);insertList.add(item0726);

        for (int i = 0; i < insertList.size(); i++) {
            // sortKey copies the task key, so tasks sort in their listed order.
            insertList.get(i).setSortKey(insertList.get(i).getTaskKey());
            insertList.get(i).setUsrKey(SettingUtils.getUserKey());
            insertList.get(i).setAttachmentNum(0);
            insertList.get(i).setIsAutoMIT(false);
            insertList.get(i).setIsTemplete(true);
            insertList.get(i).setIsMIT(false);
            insertList.get(i).setIsRecordDialog(false);
            // Fixed defaults for every template: remind type "100", quadrant 1, task type 1, open
            // state, zero reward and counters, created today.
            insertList.get(i).setRemindType("100");
            insertList.get(i).setLabelKey(labelKey);
            insertList.get(i).setSyncFlag("S");
            insertList.get(i).setLatestVersion(0L);
            insertList.get(i).setRewardValue(0);
            insertList.get(i).setSubTaskNum(0);
            insertList.get(i).setTask4time(1);
            insertList.get(i).setTaskDesc("");
            insertList.get(i).setTaskType(1);
            insertList.get(i).setTaskCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
            insertList.get(i).setTaskState(1);
            insertList.get(i).setTomatoCount(0);
        }
        // Inserted in one transaction with flag "S" and version 0 and no upload.
        taskDao.insertInTx(insertList);
    }

    public static void requestVipActivation(int vipDay) {
        //调用 激活会员接口
        HttpParams params = new HttpParams();
        // Sends the user key, the number of VIP days and fixed values for payType (-1), couponId
        // ("-1") and clientType (0).
        params.put("usrKey", SettingUtils.getUserKey());
        params.put("payType", -1);
        params.put("couponId", "-1");
        params.put("clientType", 0);
        params.put("vipDayValue", vipDay);
        XHttp.post(AppConstants.PAY_STATE_CALLBACK_URL)
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The response body is stored as the VIP end date, which
                        // isWithinValidPeriod later compares with TODAY_DATE. On failure the
                        // stored date is left as it was and an error toast is shown.
                        SettingUtils.setVipEndDate(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.error("会员未生效，请联系我们~");
                    }
                });
    }

    /**
     * 检查packageName对应的apk是否安装
     */
    public static boolean isPackageInstalled(String packageName) {
        // Fetches the whole installed-package list on every call and compares names ignoring case;
        // returns false when nothing matches.
        List<PackageInfo> pinfo = ContextHolder.getContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * Wipes every local table, including WorkState and TimeLine, without uploading anything.
     */
    public static void clearAllLocalData() {
        // Set first, so that the next sync treats the empty database as needing a full download.
        SettingUtils.setFirstSyncAllData(true);
        MyApp.getDaoSession().getTasksDao().deleteAll();
        MyApp.getDaoSession().getAttachmentDao().deleteAll();
        MyApp.getDaoSession().getInviteDao().deleteAll();
        MyApp.getDaoSession().getLabelDao().deleteAll();
        MyApp.getDaoSession().getMdContentDao().deleteAll();
        MyApp.getDaoSession().getMdTitleDao().deleteAll();
        MyApp.getDaoSession().getProjectDao().deleteAll();
        MyApp.getDaoSession().getProjectTempleteDao().deleteAll();
        MyApp.getDaoSession().getRewardRecordDao().deleteAll();
        MyApp.getDaoSession().getRewardStoreDao().deleteAll();
        MyApp.getDaoSession().getSubProjectDao().deleteAll();
        MyApp.getDaoSession().getSubTaskDao().deleteAll();
        MyApp.getDaoSession().getTableRecorderDao().deleteAll();
        MyApp.getDaoSession().getTargetDao().deleteAll();
        MyApp.getDaoSession().getUsersDao().deleteAll();
        MyApp.getDaoSession().getTimeLineDao().deleteAll();
        MyApp.getDaoSession().getWorkStateDao().deleteAll();
        // Clearing the identity scopes drops entities the session has cached, so later loads
        // cannot return objects for rows that no longer exist.
        MyApp.getDaoSession().clearAllIdentityScopes();
    }
}
