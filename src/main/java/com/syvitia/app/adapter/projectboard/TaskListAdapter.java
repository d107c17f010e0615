/*
 * Adapter for one column of a drag board that shows tasks as rows. Each row shows one of four
 * quadrant checkboxes chosen by the task's task4time value, plus icons for reminder, repeat,
 * sub-tasks, attachment, description and pinned state. A tap opens a detail dialog and copies the
 * edited task back into the row when it closes. A long press opens a six-entry menu: timer,
 * pomodoro, reminder, pin toggle, reward and delete. Every change goes through the shared
 * TasksDao, is marked with sync flag "M" and version -1 and uploaded, and other screens are told
 * to reload through EventBus events.
 */
package com.syvitia.app.adapter.projectboard;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.time.cat.dragboardview.adapter.VerticalAdapter;
import com.time.cat.dragboardview.helper.DragHelper;
import com.time.cat.dragboardview.model.DragItem;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListItem;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.adapter.entity.TaskItem;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.dialog.AddRecordItemDialog;
import com.syvitia.app.dialog.GetRewardDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.dialog.ShowTaskInfoDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 项目看板中的任务列表适配器
 */
public class TaskListAdapter extends VerticalAdapter<TaskListAdapter.ViewHolder> {


    /*本地tasks数据库操作*/
    private TasksDao tasksDao;

    /**
     * Hosting activity, used to inflate rows, build every dialog and reach the fragment manager
     * for the fragment-based dialogs.
     */
    private FragmentActivity activity;

    /**
     * The DAO comes from the application-wide session, so every write here goes to the same local
     * task table the other screens read.
     */
    public TaskListAdapter(final FragmentActivity activity, final DragHelper dragHelper) {
        super(activity, dragHelper);
        tasksDao = MyApp.getDaoSession().getTasksDao();
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, and leaves adding the view to RecyclerView.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.recyclerview_item_item, parent, false);
        return new ViewHolder(convertView);
    }

    /*绑定列表项*/
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(final Context context, ViewHolder holder,
                         @NonNull final DragItem item, final int position) {
        // The column holds DragItem, so each item must really be a TaskItem or this cast throws.
        // Values 0 to 3 of task4time pick one quadrant: important-urgent, important-not-urgent,
        // unimportant-urgent, unimportant-not-urgent. Only that quadrant's checkbox gets the task
        // state and is made visible. Any other value matches no branch here.
        final TaskItem curItem = (TaskItem) item;
        if (curItem.getTask4time() == 0) {//重要紧急
            Utils.setCheckedState(holder.impTurgtCheckBox, curItem.getTaskState());

            holder.impTurgtCheckBox.setVisibility(View.VISIBLE);
            holder.impNotTurgtCheckBox.setVisibility(View.GONE);
            holder.notImpTurgtCheckBox.setVisibility(View.GONE);
            holder.notImpNotTurgtCheckBox.setVisibility(View.GONE);
        } else if (curItem.getTask4time() == 1) {//重要不紧急
            Utils.setCheckedState(holder.impNotTurgtCheckBox, curItem.getTaskState());
            holder.impTurgtCheckBox.setVisibility(View.GONE);
            holder.impNotTurgtCheckBox.setVisibility(View.VISIBLE);
            holder.notImpTurgtCheckBox.setVisibility(View.GONE);
            holder.notImpNotTurgtCheckBox.setVisibility(View.GONE);
        } else if (curItem.getTask4time() == 2) {//不重要紧急
            Utils.setCheckedState(holder.notImpTurgtCheckBox, curItem.getTaskState());
            holder.impTurgtCheckBox.setVisibility(View.GONE);
            holder.impNotTurgtCheckBox.setVisibility(View.GONE);
            holder.notImpTurgtCheckBox.setVisibility(View.VISIBLE);
            holder.notImpNotTurgtCheckBox.setVisibility(View.GONE);
        } else if (curItem.getTask4time() == 3) {//不重要不紧急
            Utils.setCheckedState(holder.notImpNotTurgtCheckBox, curItem.getTaskState());
            holder.impTurgtCheckBox.setVisibility(View.GONE);
            holder.impNotTurgtCheckBox.setVisibility(View.GONE);
            holder.notImpTurgtCheckBox.setVisibility(View.GONE);
            holder.notImpNotTurgtCheckBox.setVisibility(View.VISIBLE);
        }

        // All four checkboxes get the same handler, so whichever one is visible reports to
        // onItemChecked. The handler carries the item and the position captured at this bind.
        holder.impTurgtCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> onItemChecked(curItem, position, isChecked));
        holder.impNotTurgtCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> onItemChecked(curItem, position, isChecked));
        holder.notImpTurgtCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> onItemChecked(curItem, position, isChecked));
        holder.notImpNotTurgtCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> onItemChecked(curItem, position, isChecked));

        // Returning true consumes the long press, so the tap listener below does not also fire for
        // the same gesture.
        holder.itemView.setOnLongClickListener(v -> {
            //长按整项的事件
            showOptionMenu(curItem, position);
            return true;
        });

        holder.itemView.setOnClickListener(v -> {
            //显示任务详细信息的界面
            ShowTaskInfoDialog mTaskInfoDialog = new ShowTaskInfoDialog(activity);
            // The dialog edits the task reloaded from storage by id, not the row item. Project and
            // group keys are saved before it opens so they can be compared once it closes.
            Tasks curTask = FuncOptionUtils.getTaskById(((TaskItem) item).getId());
            Long prevProjectKey = curTask.getProjectKey();
            Long prevSubProjectKey = curTask.getSubProjectKey();
            mTaskInfoDialog.bindTask(curTask);
            // When the dialog closes, every field the row shows is copied from the dialog's task
            // into the row item, so the next bind draws the edited values.
            mTaskInfoDialog.setOnDismissListener(dialogInterface -> {
                Tasks mTask = mTaskInfoDialog.getTask();
                ((TaskItem) item).setId(mTask.getId());
                ((TaskItem) item).setTaskName(mTask.getTaskName());
                ((TaskItem) item).setAttachmentNum(mTask.getAttachmentNum());
                ((TaskItem) item).setTaskCreateTime(mTask.getTaskCreateTime());
                ((TaskItem) item).setTaskState(mTask.getTaskState());
                ((TaskItem) item).setIsMIT(mTask.getIsMIT());
                ((TaskItem) item).setProjectKey(mTask.getProjectKey());
                ((TaskItem) item).setSubProjectKey(mTask.getSubProjectKey());
                ((TaskItem) item).setTaskReminderDate(mTask.getTaskReminderDate());
                ((TaskItem) item).setTaskRepeatDate(mTask.getTaskRepeatDate());
                ((TaskItem) item).setTask4time(mTask.getTask4time());
                ((TaskItem) item).setTaskDesc(mTask.getTaskDesc());
                ((TaskItem) item).setSubTaskNum(mTask.getSubTaskNum());

                // Sync flag "D" marks the task as deleted. The row is removed and the whole list
                // is redrawn, because later positions shift. Otherwise only this row is redrawn.
                if (mTask.getSyncFlag().equals("D")) {
                    super.getData().remove(item);
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(position);
                }
                // A task moved to another project or group belongs in another column.
                if (!Objects.equals(prevProjectKey, mTask.getProjectKey()) || !Objects.equals(prevSubProjectKey, mTask.getSubProjectKey())) {
                    // Changing either key moves the task out of this column, which a single-row
                    // refresh cannot show, so the whole board is asked to reload.
                    EventBus.getDefault().post(new EventBusUtils.RefreshProjectBoardEvent());
                }
                
                /*刷新日历界面*/
                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                /*刷新执行界面*/
                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                /*刷新收集箱*/
                EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
            });
            // The check keeps a dialog that is already visible from being shown a second time.
            if (!mTaskInfoDialog.isShowing()) {
                mTaskInfoDialog.show();
            }

        });

            /*绑定项目看板视角所需要的效果*/
        holder.titleView.setText(curItem.getTaskName());

        // The date text is built from both the start time and the reminder string.
        holder.mitTimeView.setText(Utils.formatTaskDate(curItem.getTaskCreateTime(), curItem.getTaskReminderDate()));

        // Each status icon below is shown only when its value is present. For strings that means
        // non-null and non-empty, for counts non-null and non-zero. A null therefore hides the
        // icon rather than failing.
        if (curItem.getTaskReminderDate() != null && !curItem.getTaskReminderDate().isEmpty()) {
            holder.remindView.setVisibility(View.VISIBLE);
        } else {
            holder.remindView.setVisibility(View.GONE);
        }

        if (curItem.getTaskRepeatDate() != null && !curItem.getTaskRepeatDate().isEmpty()) {
            holder.repeatView.setVisibility(View.VISIBLE);
        } else {
            holder.repeatView.setVisibility(View.GONE);
        }

        if (curItem.getSubTaskNum() != null && curItem.getSubTaskNum() != 0) {
            holder.subTaskView.setVisibility(View.VISIBLE);
        } else {
            holder.subTaskView.setVisibility(View.GONE);
        }

        if (curItem.getAttachmentNum() != null && curItem.getAttachmentNum() != 0) {
            holder.attachmentView.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentView.setVisibility(View.GONE);
        }

        if (curItem.getTaskDesc() != null && !curItem.getTaskDesc().isEmpty()) {
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        // publishView follows the pinned flag, and a null flag counts as not pinned.
        if (curItem.getIsMIT() != null && curItem.getIsMIT()) {
            holder.publishView.setVisibility(View.VISIBLE);
        } else {
            holder.publishView.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up each child view once per inflated row, so rebinding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

          /*复选框*/
        private SmoothCheckBox impTurgtCheckBox;//重要紧急
        private SmoothCheckBox impNotTurgtCheckBox;//重要不紧急
        private SmoothCheckBox notImpTurgtCheckBox;//不重要紧急
        private SmoothCheckBox notImpNotTurgtCheckBox;//不重要不紧急

          /*标题*/
        private AutoFitTextView titleView;
          /*任务时间*/
        private TextView mitTimeView;

          /*是否发布*/
        private ImageView publishView;
          /*是否有按时提醒*/
        private ImageView remindView;
          /*是否有重复时间*/
        private ImageView repeatView;
          /*是否有附件*/
        private ImageView attachmentView;
          /*是否有子任务*/
        private ImageView subTaskView;
          /*是否有描述*/
        private ImageView descView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in recyclerview_item_item, or the matching field stays null and
            // binding it throws.
            titleView = (AutoFitTextView) itemView.findViewById(R.id.pbv_title);
            mitTimeView = (TextView) itemView.findViewById(R.id.mit_time_view);
            impTurgtCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.impturgt_checkbox_view);
            impNotTurgtCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.imptnrgt_checkbox_view);
            notImpTurgtCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.nmpturgt_checkbox_view);
            notImpNotTurgtCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.nmptnrgt_checkbox_view);
            publishView = (ImageView) itemView.findViewById(R.id.task_publish_view);
            remindView = (ImageView) itemView.findViewById(R.id.task_remind_view);
            repeatView = (ImageView) itemView.findViewById(R.id.task_repeat_view);
            attachmentView = (ImageView) itemView.findViewById(R.id.task_attachment_view);
            subTaskView = (ImageView) itemView.findViewById(R.id.sub_task_view);
            descView = (ImageView) itemView.findViewById(R.id.task_desc_view);
        }
    }


    /**
     * @return void
     * @description : 构建popup menu弹出
     */
    private void showOptionMenu(TaskItem curItem, int position) {
        // The order in which entries are added is what the click handler's index refers to: 0
        // timer, 1 pomodoro, 2 reminder, 3 pin toggle, 4 reward, 5 delete. Entry 3 changes its
        // label and icon with the pinned state but always keeps index 3.
        List<MaterialSimpleListItem> list = new ArrayList<>();
        // The stored task is loaded once when the menu opens, and every menu action reads and
        // writes this same object.
        Tasks taskItem = FuncOptionUtils.getTaskById(curItem.getId());
        list.add(new MaterialSimpleListItem.Builder(activity)
                .content("执行计时")
                .icon(R.drawable.timer_menu_icon)
                .build());
        list.add(new MaterialSimpleListItem.Builder(activity)
                .content("执行番茄工作法")
                .icon(R.drawable.tomato_menu_icon)
                .build());
        list.add(new MaterialSimpleListItem.Builder(activity)
                .content("设置提醒")
                .icon(R.drawable.alarm_menu_icon)
                .build());
        // Boolean.TRUE.equals treats a null flag as not pinned, so such a task is offered "pin".
        if (!Boolean.TRUE.equals(taskItem.getIsMIT())) {
            list.add(new MaterialSimpleListItem.Builder(activity)
                    .content("置顶任务")
                    .icon(R.drawable.publish_menu_icon)
                    .build());
        } else {
            list.add(new MaterialSimpleListItem.Builder(activity)
                    .content("取消置顶")
                    .icon(R.drawable.down_menu_icon)
                    .build());
        }
        list.add(new MaterialSimpleListItem.Builder(activity)
                .content("设置成就值")
                .icon(R.drawable.reward_menu_icon)
                .build());
        list.add(new MaterialSimpleListItem.Builder(activity)
                .content("删除任务")
                .icon(R.drawable.delete_menu_icon)
                .build());
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(list).setOnItemClickListener((dialog, index, item) -> {
            // A work type other than -1 means some work is already running, and the request is
            // refused with a warning. Otherwise a record of type 0 wrapping the task is posted,
            // with mode 0 for the timer here and mode 1 for pomodoro in the next branch.
            if (index == 0) {

                /*记录当前状态*/
                if (FuncOptionUtils.getCurrentWorkState().getWorkType() != -1) {
                    XToastUtils.warning("当前有任务在进行无法开始新的计时");
                    return;
                }
                MITHeaderItem record = new MITHeaderItem();
                record.setType(0);
                record.setTaskItem(taskItem);
                /*发送事件，开启计时*/
                EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(record, 0));

                /*弹出提示*/
                XToastUtils.success("任务计时已经启动~");
            } else if (index == 1) {
                if (FuncOptionUtils.getCurrentWorkState().getWorkType() != -1) {
                    XToastUtils.warning("当前有任务在进行无法开始新的计时");
                    return;
                }
                MITHeaderItem record = new MITHeaderItem();
                record.setType(0);
                record.setTaskItem(taskItem);
                EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(record, 1));
                XToastUtils.success("番茄计时已经启动~");
            } else if (index == 2) {
                showDateTimeDialog(taskItem, curItem, position);
                XToastUtils.success("设置成功~");
            } else if (index == 3) {
                // Negating Boolean.TRUE.equals turns both false and null into true. For example, a
                // task with a null flag becomes pinned, and a pinned task becomes unpinned. The
                // row item is given the same value so the icon matches after notifyItemChanged.
                taskItem.setIsMIT(!Boolean.TRUE.equals(taskItem.getIsMIT()));
                curItem.setIsMIT(taskItem.getIsMIT());
                // The task is written locally with flag "M" and version -1 before the upload, so
                // the pending change is already stored when the upload runs.
                taskItem.setSyncFlag("M");//纳入待同步事务
                taskItem.setLatestVersion(-1L);
                tasksDao.update(taskItem);
                SyncServiceUtil.uploadTask(taskItem);
                if (taskItem.getIsMIT()) {
                    XToastUtils.success("任务置顶成功");
                } else {
                    XToastUtils.success("任务已取消置顶");
                }
                notifyItemChanged(position);

            /*刷新执行界面*/
                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
            } else if (index == 4) {
                GetRewardDialog rewardDialog = new GetRewardDialog(activity);
                // A task with no reward of its own starts the dialog at the default from settings.
                rewardDialog.setRewardAmount(taskItem.getRewardValue() != null ? taskItem.getRewardValue() : SettingUtils.getDefaultReward());
                rewardDialog.show();
                // The dismiss handler saves whatever amount the dialog holds when it closes, then
                // marks, stores and uploads the task as the pin branch does.
                rewardDialog.setOnDismissListener(dialog1 -> {
                    int rewardValue = rewardDialog.getRewardAmount();
                    taskItem.setRewardValue(rewardValue);
                    taskItem.setSyncFlag("M");//纳入待同步事务
                    taskItem.setLatestVersion(-1L);
                    tasksDao.update(taskItem);
                    SyncServiceUtil.uploadTask(taskItem);
                    EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                    XToastUtils.success("设置成功~");
                });
            } else if (index == 5) {
                // Deletion is refused only while work is running and that work's match key equals
                // this task's key. Other tasks can still be deleted while a timer runs.
                WorkState wsItem = FuncOptionUtils.getCurrentWorkState();
                if (wsItem.getWorkType() != -1
                        && wsItem.getMatchKey().equals(taskItem.getTaskKey())) {
                    XToastUtils.error("当前任务正在执行计时无法删除。");
                    return;
                }
                String  deleteContent = ResUtils.getString(R.string.delete_task_content);
                new MaterialDialog.Builder(activity)
                        .iconRes(R.mipmap.ic_launcher)
                        .title(R.string.delete_task)
                        .content(deleteContent)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((mdialog, mwhich) -> {
                            mdialog.dismiss();
                            // The dialog is dismissed first, then the task is soft-deleted through
                            // the helper. The row leaves the adapter's list, and the whole list is
                            // redrawn because later positions shift.
                            FuncOptionUtils.softDeleteTask(tasksDao, taskItem);
                            super.getData().remove(curItem);
                            notifyDataSetChanged();
                            /*刷新日历界面*/
                            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            /*刷新执行界面*/
                            EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                        }).show();
            }
        });
        // The menu dialog wraps the list adapter. Its click listener receives the tapped entry's
        // index, which the branches above compare against.
        new MaterialDialog.Builder(activity)
                .contentColor(ResUtils.getColor(R.color.custom_color_content_text))
                .adapter(adapter, null).show();
    }


    /**
     * @param curTask
     * @param taskItem
     * @param position
     * @return void
     * @description : 设置任务的日期时间和提醒
     */
    private void showDateTimeDialog(Tasks curTask, TaskItem taskItem, int position) {
        // Rapid repeat clicks and a missing tracking permission both end the call before any
        // dialog is created.
        if (!Utils.isClickAllowed()) {
            return;
        }
        if (!Utils.ensureTrackingPermission(activity)) {
            return;
        }
        final SetDateTimeDialog mDialog = new SetDateTimeDialog();
        mDialog.show(activity.getSupportFragmentManager(), "set_date_time_dialog");
        // The dialog is filled with the task's current start time, repeat rule and reminder, so it
        // opens on the existing values.
        final DateTimeResultItem showItem = new DateTimeResultItem();
        showItem.setStartDateTime(curTask.getTaskCreateTime());
        showItem.setRepeatRule(curTask.getTaskRepeatDate());
        showItem.setRemindTime(curTask.getTaskReminderDate());
        mDialog.setShowItem(showItem);
        mDialog.setOnConfirmListener(() -> {
            DateTimeResultItem resultItem = mDialog.getResultItem();
            // The helper gets the result first. The lines below then set the same values on the
            // stored task and the row item in memory, so the following update and redraw use them.
            FuncOptionUtils.updateTaskDates(tasksDao, curTask, resultItem);
            // A null result clears create, repeat, end and reminder times on the stored task to
            // empty strings, and all but the end time on the row item.
            if (resultItem != null) {
                curTask.setTaskCreateTime(resultItem.getStartDateTime());
                taskItem.setTaskCreateTime(resultItem.getStartDateTime());
                curTask.setTaskRepeatDate(resultItem.getRepeatRule());
                taskItem.setTaskRepeatDate(resultItem.getRepeatRule());
                curTask.setTaskEndTime(resultItem.getEndDateTime());
                curTask.setTaskReminderDate(resultItem.getRemindTime());
                taskItem.setTaskReminderDate(resultItem.getRemindTime());
            } else {
                curTask.setTaskCreateTime("");
                taskItem.setTaskCreateTime("");
                curTask.setTaskRepeatDate("");
                taskItem.setTaskRepeatDate("");
                curTask.setTaskEndTime("");
                curTask.setTaskReminderDate("");
                taskItem.setTaskReminderDate("");
            }
            // Both branches end by marking the task modified, saving it, redrawing the row and
            // uploading the task.
            curTask.setSyncFlag("M");//纳入待同步事务
            curTask.setLatestVersion(-1L);
            tasksDao.update(curTask);
            notifyItemChanged(position);
            SyncServiceUtil.uploadTask(curTask);
        });
    }

    /**
     * @return void
     * @description : 任务勾选状态改变时的处理
     */
    private void onItemChecked(TaskItem curTask, int position, boolean state) {
        // Clicks that Utils.isClickAllowed rejects are dropped, so the stored state is not changed
        // for them. The completion is applied to a freshly loaded task, not to the row item.
        if (!Utils.isClickAllowed()) {
            return;
        }
        FuncOptionUtils.setTaskCompleted(FuncOptionUtils.getTaskById(curTask.getId()), state);
        // The follow-up runs 600 ms later on the looper of the thread that created the Handler.
        // The record dialog and reminder refresh only run when the task was checked, not when it
        // was unchecked.
        new Handler().postDelayed(() -> {
            if (state) {
                //弹出那个对话框问用户要不要建立记录
                if (SettingUtils.isShowTaskProgressDialog()) {
                    AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                    recordItemDialog.show(activity.getSupportFragmentManager(), "new_record_item");
                }

                // Alarms are refreshed only when the completed task has a reminder set.
                if (curTask.getTaskReminderDate() != null && !curTask.getTaskReminderDate().isEmpty()) {
                    //刷新提醒的内容
                    EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
                }
            }

            /*刷新日历界面*/
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
            // Both sides are strings, and today is formatted with AppConstants.DATE_FORMAT, so the
            // comparison is by text. The execute list is reloaded only when the start time sorts
            // at or before today's string.
            if (curTask.getTaskCreateTime().compareTo(AppConstants.DATE_FORMAT.format(new Date())) <= 0) {
                /*刷新执行界面*/
                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
            }

        }, 600);
    }

}
