/*
 * Shows pinned tasks and subtasks as a strip of cards, each bound to a MITHeaderItem whose type 0
 * holds a Tasks entry and type 1 a subtask entry. bindData paints each card and wires its checkbox
 * and six action buttons. Edits are written to the greenDAO tables through tasksDao, subTasksDao
 * or FuncOptionUtils, uploaded through SyncServiceUtil, and announced on the default EventBus so
 * the strip's owner and other screens can refresh. onCheckChanged saves completion at once and
 * runs its dialogs and refresh events 600 ms later.
 */
package com.syvitia.app.adapter;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.dialog.AddRecordItemDialog;
import com.syvitia.app.dialog.GetRewardDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页标签栏adapter
 */
public class MITHeaderRecyclerAdapter extends BaseRecyclerAdapter<MITHeaderItem> {
    private TasksDao tasksDao;
    private SubTaskDao subTasksDao;
    private FragmentActivity activity;

    private BannerLayout.OnBannerItemClickListener itemClickListener;

    /**
     * Leaves tasksDao, subTasksDao and activity unset; the card actions and checkbox handling use
     * them, so they work only with the two-argument constructor.
     */
    public MITHeaderRecyclerAdapter() {
        super();
    }

    /**
     * Both DAOs come from the app-wide session. The activity hosts every dialog the cards open and
     * is cast to XPageActivity for the VIP prompt, so it must be one.
     */
    public MITHeaderRecyclerAdapter(FragmentActivity context, List<MITHeaderItem> list) {
        super(list);
        tasksDao = MyApp.getDaoSession().getTasksDao();
        subTasksDao = MyApp.getDaoSession().getSubTaskDao();
        activity = context;
    }

    /**
     * Adds the item at the end of the strip.
     */
    public void appendItem(MITHeaderItem item) {
        // The new item's index is size minus one after the add, so with three cards it lands at 3;
        // only that slot is announced and existing cards are not rebound.
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Removes the item at this position from the strip.
     */
    public void removeItemAt(int position) {
        // position must be an index in mData; notifyItemRemoved lets RecyclerView shift the later
        // cards without rebinding the whole strip.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mit_header_list_item;
    }

    @Override
    public void bindData(@NonNull final RecyclerViewHolder holder, final int position, final MITHeaderItem item) {
        // 背景
        ImageView bkImageView = holder.findViewById(R.id.mit_bk_image);
        // The colour cycles through Utils.accentThemeColors by position modulo its length, so with
        // a four-colour palette position 6 takes index 2.
        bkImageView.setBackgroundColor(ResUtils.getColor(Utils.accentThemeColors[position % Utils.accentThemeColors.length]));
        bkImageView.setAlpha(0.6f);
        // 选择器
        SmoothCheckBox checkBoxView = holder.findViewById(R.id.mit_checkbox_view);
        // The listener keeps this item and the bind-time position; onCheckChanged saves the new
        // completion state.
        checkBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> {
            onCheckChanged(item, position, isChecked);
        });
        AutoFitTextView nameView = holder.findViewById(R.id.mit_name_view);
        TextView typeView = holder.findViewById(R.id.mit_type_view);
        AutoFitTextView createView = holder.findViewById(R.id.mit_create_view);
        AutoFitTextView valueView = holder.findViewById(R.id.mit_value_view);
        // Type 0 reads the task's fields and type 1 the subtask's; any other type leaves the three
        // text views as they were.
        if (item.getType() == 0) {
            typeView.setText("任务");
            nameView.setText(item.getTaskItem().getTaskName());
            createView.setText(Utils.formatTaskDate(item.getTaskItem().getTaskCreateTime(),
                    item.getTaskItem().getTaskReminderDate()));
            // The value line is set only for a non-null, non-zero reward, so a reward of 0 writes
            // no value text here.
            if (item.getTaskItem().getRewardValue() != null && item.getTaskItem().getRewardValue() != 0) {
                valueView.setText("价值：" + item.getTaskItem().getRewardValue());
            }
        } else if (item.getType() == 1) {
            typeView.setText("子任务");
            nameView.setText(item.getSubTaskItem().getSubTaskName());
            createView.setText(Utils.formatTaskDate(item.getSubTaskItem().getCreateTime(),
                    item.getSubTaskItem().getSubTaskReminder()));
            if (item.getSubTaskItem().getRewardValue() != null && item.getSubTaskItem().getRewardValue() != 0) {
                valueView.setText("价值：" + item.getSubTaskItem().getRewardValue());
            }
        }
        LinearLayout action1Btn = holder.findViewById(R.id.mit_action_1_btn);
        action1Btn.setOnClickListener(view -> {
            // Buttons 1 and 2 do no work in this class; they post OptMitRecordEvent with codes 0
            // and 1 for a subscriber to handle.
            EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(item, 0));
        });
        LinearLayout action2Btn = holder.findViewById(R.id.mit_action_2_btn);
        action2Btn.setOnClickListener(view -> {
            EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(item, 1));
        });
        LinearLayout action3Btn = holder.findViewById(R.id.mit_action_3_btn);
        action3Btn.setOnClickListener(view -> {
            // 设定提醒
            if (!Utils.ensureTrackingPermission(activity)) {
                return;
            }
            SetDateTimeDialog mDialog = new SetDateTimeDialog();
            mDialog.show(activity.getSupportFragmentManager(), "set_date_time_dialog");
            // The dialog is prefilled with the item's current start time, repeat rule and
            // reminder; subtasks have no repeat rule here, so an empty one is passed.
            DateTimeResultItem showItem = new DateTimeResultItem();
            if (item.getType() == 0) {
                showItem.setStartDateTime(item.getTaskItem().getTaskCreateTime());
                showItem.setRepeatRule(item.getTaskItem().getTaskRepeatDate());
                showItem.setRemindTime(item.getTaskItem().getTaskReminderDate());
            } else {
                showItem.setStartDateTime(item.getSubTaskItem().getCreateTime());
                showItem.setRepeatRule("");
                showItem.setRemindTime(item.getSubTaskItem().getSubTaskReminder());
            }
            mDialog.setShowItem(showItem);
            mDialog.setOnConfirmListener(() -> {
                // On confirm, FuncOptionUtils writes the chosen dates. Only a task also posts a
                // MitOptionEvent carrying the result under the remind action's ordinal.
                DateTimeResultItem resultItem = mDialog.getResultItem();
                if (item.getType() == 0) {
                    FuncOptionUtils.updateTaskDates(tasksDao, item.getTaskItem(), resultItem);
                    EventBus.getDefault().post(new EventBusUtils.MitOptionEvent(item.getTaskItem().getTaskKey(), AppConstants.MitListActionType.MIT_REMIND_ACTION.ordinal(), resultItem));
                } else if (item.getType() == 1) {
                    FuncOptionUtils.updateSubTaskDates(subTasksDao, item.getSubTaskItem(), resultItem);
                }
            });
        });
        LinearLayout action4Btn = holder.findViewById(R.id.mit_action_4_btn);
        action4Btn.setOnClickListener(view -> {
            // A VIP type of 0 gets the VIP prompt with code 4 instead of the reward dialog.
            if (Utils.getVipType() == 0) {
                Utils.showVipFuncDialog((XPageActivity) activity, 4);
                return;
            }
            // 设定价值
            GetRewardDialog mDialog = new GetRewardDialog(activity);
            if (!mDialog.isShowing()) {
                // A null reward is shown as 0.
                Integer curReward = item.getType() == 0 ? item.getTaskItem().getRewardValue() : item.getSubTaskItem().getRewardValue();
                mDialog.setRewardAmount(curReward != null ? curReward : 0);
                mDialog.show();
                // This runs on any dismissal. It reads back the amount, marks the row "M" with
                // latestVersion -1, saves and uploads it, then rebinds the card so the value line
                // shows the new amount.
                mDialog.setOnDismissListener(dialogInterface -> {
                    mDialog.getRewardAmount();
                    if (item.getType() == 0) {
                        item.getTaskItem().setRewardValue(mDialog.getRewardAmount());
                        item.getTaskItem().setSyncFlag("M");
                        item.getTaskItem().setLatestVersion(-1L);
                        tasksDao.update(item.getTaskItem());
                        // 上传SyncService
                        SyncServiceUtil.uploadTask(item.getTaskItem());
                    } else if (item.getType() == 1) {
                        item.getSubTaskItem().setRewardValue(mDialog.getRewardAmount());
                        item.getSubTaskItem().setSyncFlag("M");
                        item.getSubTaskItem().setLatestVersion(-1L);
                        subTasksDao.update(item.getSubTaskItem());
                        // 上传SyncService
                        SyncServiceUtil.uploadSubTask(item.getSubTaskItem());
                    }
                    notifyItemChanged(position);
                });
            }
        });
        LinearLayout action5Btn = holder.findViewById(R.id.mit_action_5_btn);
        action5Btn.setOnClickListener(view -> {
            // 取消置顶
            if (item.getType() == 0) {
                // Unpinning clears isMIT and uses the same "M" and -1 marking, save and upload as
                // the reward change.
                item.getTaskItem().setIsMIT(false);
                item.getTaskItem().setSyncFlag("M");
                item.getTaskItem().setLatestVersion(-1L);
                tasksDao.update(item.getTaskItem());
                // 上传SyncService
                SyncServiceUtil.uploadTask(item.getTaskItem());
            } else if (item.getType() == 1) {
                item.getSubTaskItem().setIsMIT(false);
                item.getSubTaskItem().setSyncFlag("M");
                item.getSubTaskItem().setLatestVersion(-1L);
                subTasksDao.update(item.getSubTaskItem());
                // 上传SyncService
                SyncServiceUtil.uploadSubTask(item.getSubTaskItem());
            }
            // The card is rebound but not removed from mData here; RefreshMitHeaderModuleEvent
            // asks the strip's owner to rebuild it. Only a task also posts a MitOptionEvent with
            // the top action's ordinal.
            notifyItemChanged(position);
            EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());
            if (item.getType() == 0) {
                EventBus.getDefault().post(new EventBusUtils.MitOptionEvent(item.getTaskItem().getTaskKey(), AppConstants.MitListActionType.MIT_IS_TOP_ACTION.ordinal(), null));
            }
            XToastUtils.toast("已取消置顶");
        });
        LinearLayout action6Btn = holder.findViewById(R.id.mit_action_6_btn);
        action6Btn.setOnClickListener(view -> {
            // 删除任务
            String deleteContent = null;
            if (item.getType() == 0) {
                deleteContent = ResUtils.getString(R.string.delete_task_content);
            } else if (item.getType() == 1) {
                deleteContent = ResUtils.getString(R.string.delete_subtask_content);
            }
            new MaterialDialog.Builder(activity)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(ResUtils.getString(R.string.delete))
                    .content((CharSequence) deleteContent)
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> {
                        // After confirmation, the item is soft-deleted through FuncOptionUtils and
                        // only a task posts a remove MitOptionEvent. Both the strip and the
                        // calendar task list are then asked to refresh.
                        mdialog.dismiss();
                        if (item.getType() == 0) {
                            FuncOptionUtils.softDeleteTask(tasksDao, item.getTaskItem());
                            EventBus.getDefault().post(new EventBusUtils.MitOptionEvent(item.getTaskItem().getTaskKey(), AppConstants.MitListActionType.MIT_REMOVE_ACTION.ordinal(), null));
                        } else if (item.getType() == 1) {
                            FuncOptionUtils.softDeleteSubTask(subTasksDao, item.getSubTaskItem());
                        }
                        notifyItemChanged(position);
                        EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());
                        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                    }).show();
        });
    }

    // checkbox 值发生改变
    private void onCheckChanged(MITHeaderItem item, int position, boolean state) {
        // When Utils.isClickAllowed() is false, nothing is saved or posted for this change.
        if (!Utils.isClickAllowed()) {
            return;
        }
        if (item.getType() == 0) {
            // A task is completed through FuncOptionUtils without a DAO, while a subtask passes
            // subTasksDao. A task also posts its remove event at once, before the delay.
            FuncOptionUtils.setTaskCompleted(item.getTaskItem(), state);
            // 从首页移除
            EventBus.getDefault().post(new EventBusUtils.MitOptionEvent(item.getTaskItem().getTaskKey(), AppConstants.MitListActionType.MIT_REMOVE_ACTION.ordinal(), null));
        } else if (item.getType() == 1) {
            FuncOptionUtils.setSubTaskCompleted(subTasksDao, item.getSubTaskItem(), state);
        }
        // The follow-up waits 600 ms on a Handler bound to the calling thread's looper. Unchecking
        // only refreshes the calendar list. Checking can open the record dialog, refresh reminder
        // alarms, rebind the card and refresh the strip.
        new Handler().postDelayed(() -> {
            if (state) {
                // 完成任务时判断是否弹出记录弹窗
                if (SettingUtils.isShowTaskProgressDialog()) {
                    AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                    recordItemDialog.show(activity.getSupportFragmentManager(), "new_record_item");
                    // The dialog is shown first and only then given the item.
                    recordItemDialog.bindHeaderItem(item, 0);
                }
                // 完成任务时判断任务是否有设置提醒
                // 有，则刷新提醒
                if (item.getType() == 0) {
                    // A null or empty reminder string means no alarm, so RefreshRemindAlarmEvent
                    // is posted only when one is set.
                    if (!(item.getTaskItem().getTaskReminderDate() == null || item.getTaskItem().getTaskReminderDate().isEmpty())) {
                        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
                    }
                } else if (item.getType() == 1) {
                    if (!(item.getSubTaskItem().getSubTaskReminder() == null || item.getSubTaskItem().getSubTaskReminder().isEmpty())) {
                        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
                    }
                }
                notifyItemChanged(position);
                // 刷新标签栏界面
                EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());
            }
            // 刷新日历任务列表界面
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        }, 600);
    }
}
