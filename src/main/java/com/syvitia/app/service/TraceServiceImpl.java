/*
 * Keeps a background service alive on AbsWorkService and uses it to rebuild the JPush local
 * notifications for task, subtask and tomato-clock reminders. startWork registers this instance
 * with EventBus, rebuilds every pending reminder, and starts a 3-second RxJava interval that only
 * logs. The static fields stopped and timerDisposable are shared with the framework callbacks:
 * shouldStopService reads stopped, and isWorkRunning checks whether the timer is still live.
 * stopTrace, reached through stopWork, sets stopped and disposes the timer. EventBus events arrive
 * on the main thread and either rebuild all reminders or schedule one tomato notification, so they
 * reach this instance only after startWork has registered it.
 */
package com.syvitia.app.service;

import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.orhanobut.logger.Logger;
import com.xdandroid.hellodaemon.AbsWorkService;
import com.syvitia.app.MyApp;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class TraceServiceImpl extends AbsWorkService {

    private SubTaskDao subTaskDao;
    /**
     * Both DAOs come from MyApp's DAO session in the constructor, so that session must already
     * exist when the service is instantiated.
     */
    private TasksDao tasksDao;

    public TraceServiceImpl() {
        subTaskDao = MyApp.getDaoSession().getSubTaskDao();
        tasksDao = MyApp.getDaoSession().getTasksDao();
    }

    //是否 任务完成, 不再需要服务运行?
    public static boolean stopped = false;

    //轮询任务的 Disposable
    public static Disposable timerDisposable;

    /**
     * 是否 任务完成, 不再需要服务运行?
     * @param quitCommand          忽略
     * @param flags                忽略
     * @param startId              忽略
     * @return 若返回 true, 则销毁 Service
     */
    @Override
    public Boolean shouldStopService(Intent quitCommand, int flags, int startId) {
        // This class only ever sets the flag to true, in stopTrace, so once it is set every later
        // check here returns true.
        return stopped;
    }

    /**
     * 任务是否正在运行?
     * @param intent               忽略
     * @param flags                忽略
     * @param startId              忽略
     * @return 轮询任务存在且未被销毁时返回 true
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        // The field is null before the first startWork, and only disposed (not cleared) after
        // stopTrace.
        return timerDisposable != null && !timerDisposable.isDisposed();
    }

    /**
     * Static, so it can be called without a service instance; the flag is set before disposing, so
     * shouldStopService already returns true by the time the timer's dispose callback runs.
     */
    public static void stopTrace() {
        stopped = true;
        // While the timer is live, disposing it runs its doOnDispose, which also calls
        // AbsWorkService.cancelJobAlarmSub(), so that call happens twice.
        if (timerDisposable != null) timerDisposable.dispose();
        AbsWorkService.cancelJobAlarmSub();
    }

    /**
     * 启动任务：注册订阅、重新设置提醒并开始每 3 秒一次的轮询
     */
    @Override
    public void startWork(Intent intent, int flags, int startId) {
        //注册 EventBus 订阅
        EventBus.getDefault().register(this);
        Logger.e("检查磁盘中是否有上次销毁时保存的数据");

        //重新设置所有提醒
        scheduleReminders();

        // interval emits 0, 1, 2, … every 3 seconds on RxJava's computation scheduler, so the
        // subscriber does not run on the main thread.
        timerDisposable = Observable
                .interval(3, TimeUnit.SECONDS)
                .doOnDispose(() -> {
                    Logger.e("保存数据到磁盘。");
                    // Runs only when the disposable is disposed, which in this class happens in
                    // stopTrace.
                    AbsWorkService.cancelJobAlarmSub();
                })
                .subscribe(count -> {
                    Logger.e("每 3 秒采集一次数据... count = " + count);
                    // count > 0 skips the first tick, so the save log fires every 18 ticks (54
                    // seconds); count 18 gives saveCount 0 and count 36 gives saveCount 1.
                    if (count > 0 && count % 18 == 0) {
                        Logger.e("保存数据到磁盘。 saveCount = " + (count / 18 - 1));
                    }
                });
    }

    /**
     * Starts with clearAllNotifications, then adds one notification per future reminder; it runs
     * on every startWork and on every RefreshRemindAlarmEvent.
     */
    private void scheduleReminders() {
        JPushInterface.clearAllNotifications(ContextHolder.getContext());
        //查询有提醒时间的任务和子任务，并重新设置提醒
        QueryBuilder<Tasks> qbTaskReminder = tasksDao.queryBuilder();
        // The date test compares strings, so it orders by time only if DATE_TIME_FORMAT output
        // sorts the same way as the times; for a "start-end" value the leading start part decides.
        qbTaskReminder.where(TasksDao.Properties.TaskState.notEq(0), TasksDao.Properties.TaskReminderDate.isNotNull(),
                        TasksDao.Properties.TaskReminderDate.gt(AppConstants.DATE_TIME_FORMAT.format(new Date())));
        List<Tasks> taskList = qbTaskReminder.list();

        QueryBuilder<SubTask> qbSubTaskReminder = subTaskDao.queryBuilder();
        // Subtasks have no isNotNull test, but a SQL comparison with NULL never matches, so rows
        // without a reminder are still excluded; rows whose SyncFlag is "D" are left out.
        qbSubTaskReminder.where(SubTaskDao.Properties.SubTaskReminder.gt(AppConstants.DATE_TIME_FORMAT.format(new Date())),
                        SubTaskDao.Properties.SyncFlag.notEq("D"));
        List<SubTask> subTaskList = qbSubTaskReminder.list();


        for (int i = 0; i < taskList.size(); i++) {
            // One part means a single reminder and two parts mean a start and an end reminder; any
            // other count schedules nothing, so the reminder format itself must not contain '-'.
            String[] remindDateList = taskList.get(i).getTaskReminderDate().split("-");
            if (remindDateList.length == 1) {
                JPushLocalNotification ln = new JPushLocalNotification();
                // The builder id is the task key; the notification id and the extras id are -(key × 4),
                // so no other reminder and no tomato period (whose id is the match key) shares them.
                ln.setBuilderId(taskList.get(i).getTaskKey());
                ln.setNotificationId(-taskList.get(i).getTaskKey() * 4);
                // Date.parse(String) returns epoch milliseconds and throws
                // IllegalArgumentException for text it cannot read, which would stop the whole
                // rebuild.
                ln.setBroadcastTime(Date.parse(remindDateList[0]));
                Map<String, Object> map = new HashMap<>();
                map.put("local_notification_id", -taskList.get(i).getTaskKey() * 4);
                // The type is stored as the enum ordinal, so reordering AlarmRemindType changes
                // the meaning of notifications already scheduled.
                map.put("local_notification_type", AppConstants.AlarmRemindType.TASK_REMIND_VALUE.ordinal());
                // matchkey carries the task key itself, while the id is the derived negative
                // value.
                map.put("local_notification_matchkey", taskList.get(i).getTaskKey());
                map.put("local_notification_title", taskList.get(i).getTaskName());
                map.put("local_notification_content", "任务提醒时间到啦");
                JSONObject json = new JSONObject(map);
                ln.setExtras(json.toString());

                //设置Intent extras.数据将添加到Intent当触发时
                JPushInterface.addLocalNotification(getApplicationContext(), ln);
            } else if (remindDateList.length == 2) {
                JPushLocalNotification lnStart = new JPushLocalNotification();
                lnStart.setBuilderId(taskList.get(i).getTaskKey());
                lnStart.setNotificationId(-taskList.get(i).getTaskKey() * 4);
                lnStart.setBroadcastTime(Date.parse(remindDateList[0]));
                Map<String, Object> map = new HashMap<>();
                map.put("local_notification_id", -taskList.get(i).getTaskKey() * 4);
                map.put("local_notification_type", AppConstants.AlarmRemindType.TASK_START_REMIND_VALUE.ordinal());
                map.put("local_notification_matchkey", taskList.get(i).getTaskKey());
                map.put("local_notification_title", taskList.get(i).getTaskName());
                map.put("local_notification_content", "任务开始提醒时间到啦");
                JSONObject json = new JSONObject(map);
                lnStart.setExtras(json.toString());
                //设置Intent extras.数据将添加到Intent当触发时
                JPushInterface.addLocalNotification(getApplicationContext(), lnStart);

                // Built like the start notification, but it fires at the second part of the split
                // string.
                JPushLocalNotification lnEnd = new JPushLocalNotification();
                // The end reminder uses -(key × 4 + 1) as its id, while matchkey keeps the original key.
                // For key 40 the ids are -160 and -161, and both carry matchkey 40.
                lnEnd.setBuilderId(taskList.get(i).getTaskKey() + 1);
                lnEnd.setNotificationId(-taskList.get(i).getTaskKey() * 4 - 1);
                lnEnd.setBroadcastTime(Date.parse(remindDateList[1]));
                Map<String, Object> mapEnd = new HashMap<>();
                mapEnd.put("local_notification_id", -taskList.get(i).getTaskKey() * 4 - 1);
                mapEnd.put("local_notification_type", AppConstants.AlarmRemindType.TASK_END_REMIND_VALUE.ordinal());
                mapEnd.put("local_notification_matchkey", taskList.get(i).getTaskKey());
                mapEnd.put("local_notification_title", taskList.get(i).getTaskName());
                mapEnd.put("local_notification_content", "任务结束提醒时间到啦");
                JSONObject jsonEnd = new JSONObject(mapEnd);
                lnEnd.setExtras(jsonEnd.toString());
                //设置Intent extras.数据将添加到Intent当触发时
                JPushInterface.addLocalNotification(getApplicationContext(), lnEnd);
            }
        }

        // Subtasks follow the same split rule, with ids -(key × 4 + 2) and, for end reminders,
        // -(key × 4 + 3), so a subtask never shares an id with a task of the same key.
        for (int i = 0; i < subTaskList.size(); i++) {
            String[] remindDateList = subTaskList.get(i).getSubTaskReminder().split("-");
            if (remindDateList.length == 1) {
                JPushLocalNotification ln = new JPushLocalNotification();
                ln.setBuilderId(subTaskList.get(i).getSubTaskKey());
                // For subtask key 40 the single or start reminder uses id -162, and an end
                // reminder uses -163.
                ln.setNotificationId(-subTaskList.get(i).getSubTaskKey() * 4 - 2);
                ln.setBroadcastTime(Date.parse(remindDateList[0]));
                Map<String, Object> map = new HashMap<>();
                map.put("local_notification_id", -subTaskList.get(i).getSubTaskKey() * 4 - 2);
                map.put("local_notification_type", AppConstants.AlarmRemindType.SUBTASK_REMIND_VALUE.ordinal());
                map.put("local_notification_matchkey", subTaskList.get(i).getSubTaskKey());
                map.put("local_notification_title", subTaskList.get(i).getSubTaskName());
                map.put("local_notification_content", "子任务提醒时间到啦");
                JSONObject json = new JSONObject(map);
                ln.setExtras(json.toString());
                //设置Intent extras.数据将添加到Intent当触发时
                JPushInterface.addLocalNotification(getApplicationContext(), ln);
            } else if (remindDateList.length == 2) {
                JPushLocalNotification lnStart = new JPushLocalNotification();
                lnStart.setBuilderId(subTaskList.get(i).getSubTaskKey());
                lnStart.setNotificationId(-subTaskList.get(i).getSubTaskKey() * 4 - 2);
                lnStart.setBroadcastTime(Date.parse(remindDateList[0]));
                Map<String, Object> map = new HashMap<>();
                map.put("local_notification_id", -subTaskList.get(i).getSubTaskKey() * 4 - 2);
                map.put("local_notification_type", AppConstants.AlarmRemindType.SUBTASK_START_REMIND_VALUE.ordinal());
                map.put("local_notification_matchkey", subTaskList.get(i).getSubTaskKey());
                map.put("local_notification_title", subTaskList.get(i).getSubTaskName());
                map.put("local_notification_content", "子任务开始提醒时间到啦");
                JSONObject json = new JSONObject(map);
                lnStart.setExtras(json.toString());
                //设置Intent extras.数据将添加到Intent当触发时
                JPushInterface.addLocalNotification(getApplicationContext(), lnStart);

                JPushLocalNotification lnEnd = new JPushLocalNotification();
                lnEnd.setBuilderId(subTaskList.get(i).getSubTaskKey() + 1);
                lnEnd.setNotificationId(-subTaskList.get(i).getSubTaskKey() * 4 - 3);
                // The end time is the second part of the split reminder string, parsed the same
                // way as the start.
                lnEnd.setBroadcastTime(Date.parse(remindDateList[1]));
                Map<String, Object> mapEnd = new HashMap<>();
                mapEnd.put("local_notification_id", -subTaskList.get(i).getSubTaskKey() * 4 - 3);
                mapEnd.put("local_notification_type", AppConstants.AlarmRemindType.SUBTASK_END_REMIND_VALUE.ordinal());
                mapEnd.put("local_notification_matchkey", subTaskList.get(i).getSubTaskKey());
                mapEnd.put("local_notification_title", subTaskList.get(i).getSubTaskName());
                mapEnd.put("local_notification_content", "子任务结束提醒时间到啦");
                JSONObject jsonEnd = new JSONObject(mapEnd);
                lnEnd.setExtras(jsonEnd.toString());
                //设置Intent extras.数据将添加到Intent当触发时
                JPushInterface.addLocalNotification(getApplicationContext(), lnEnd);
            }
        }
    }

    /**
     * mItem may be null; it is then rebuilt from the saved WorkState, task for record type 0 and
     * subtask for record type 1.
     */
    private void scheduleTomatoRemind(MITHeaderItem mItem) {
        //获取保存的番茄钟信息
        WorkState wsItem = FuncOptionUtils.getCurrentWorkState();
        //如果没有数据则直接返回
        if (wsItem == null) return;
        //工作类型不为 1 时直接返回
        if (wsItem.getWorkType().intValue() != 1) return;
        //mItem 为空时根据保存的记录构造一个
        if (mItem == null) {
            // A record type other than 0 or 1 leaves this new item without a type or a task.
            mItem = new MITHeaderItem();
            if (wsItem.getRecordType().intValue() == 0) {
                mItem.setType(0);
                mItem.setTaskItem(FuncOptionUtils.getTaskByKey(wsItem.getMatchKey()));
            } else if (wsItem.getRecordType().intValue() == 1) {
                mItem.setType(1);
                mItem.setSubTaskItem(FuncOptionUtils.getSubTaskByKey(wsItem.getMatchKey()));
            }
        }

        JPushLocalNotification ln = new JPushLocalNotification();
        // The builder id, notification id, extras id and matchkey are all the saved match key.
        ln.setBuilderId(wsItem.getMatchKey());
        // The id is the match key, by which the period is cancelled; task and subtask reminders use
        // negative ids, so this one replaces none of them.
        ln.setNotificationId(wsItem.getMatchKey());
        Map<String, Object> map = new HashMap<>();
        map.put("local_notification_id", wsItem.getMatchKey());
        map.put("local_notification_type", AppConstants.AlarmRemindType.TOMATO_REMIND_VALUE.ordinal());
        map.put("local_notification_matchkey", wsItem.getMatchKey());
        // The title follows the item's type; any other type leaves the title out of the extras.
        if (mItem.getType().intValue() == 0)
            map.put("local_notification_title", mItem.getTaskItem().getTaskName());
        else if (mItem.getType().intValue() == 1)
            map.put("local_notification_title", mItem.getSubTaskItem().getSubTaskName());

        // Minutes for the current period; a tomato state other than working, long rest or short
        // rest keeps 0.
        int time = 0;
        if (wsItem.getTomatoState().intValue() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
            time = SettingUtils.getTomatoWorkTime();
            map.put("local_notification_content", "番茄时钟工作结束啦~");
        } else if (wsItem.getTomatoState().intValue() == AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal()) {
            time = SettingUtils.getTomatoLongRest();
            map.put("local_notification_content", "番茄时钟长休息结束啦~");
        } else if (wsItem.getTomatoState().intValue() == AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal()) {
            time = SettingUtils.getTomatoShortRest();
            map.put("local_notification_content", "番茄时钟短休息结束啦~");
        }

        // The two currentTimeMillis terms cancel, leaving startTime + time × 60000; a 25-minute
        // work period started at 1,000,000 ms fires at 2,500,000 ms.
        final Long triggerAtMillis = System.currentTimeMillis()
                + (time * 60 * 1000 - System.currentTimeMillis() + wsItem.getStartTime());

        // A period that has already ended, including any state that left time at 0, schedules
        // nothing.
        if (triggerAtMillis <= System.currentTimeMillis()) return;

        ln.setBroadcastTime(triggerAtMillis.longValue());
        JSONObject json = new JSONObject(map);
        ln.setExtras(json.toString());

        //设置Intent extras.数据将添加到Intent当触发时
        JPushInterface.addLocalNotification(getApplicationContext(), ln);
    }

    /**
     * 不提供绑定
     * @param intent               忽略
     * @param alwaysNull           忽略
     * @return null
     */
    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        // Binding is not offered; clients can only start and stop the service.
        return null;
    }

    /**
     * Unregisters first, so refresh events that arrive during shutdown are no longer delivered to
     * this instance.
     */
    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        //注销 EventBus 订阅
        EventBus.getDefault().unregister(this);
        stopTrace();
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        // Only logs; no data is written here.
        Logger.e("保存数据到磁盘。");
    }

    /**
     * Runs on the main thread, so the reminder database queries in scheduleReminders run there as
     * well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshRemindAlarmEvent e) {
        this.scheduleReminders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.SetTomatoRemindAlarmEvent e) {
        // The event's header item is passed through as is, and scheduleTomatoRemind rebuilds it
        // when it is null.
        this.scheduleTomatoRemind(e.getMitHeader());
    }
}
