/*
 * Drives the columns of a drag board. Each content column is one task group with a title, a
 * vertical task list and an add-task area, and a trailing footer column lets the user create a new
 * group. Binding a column moves its state-0 tasks to the end and hands the list to a fresh
 * TaskListAdapter. The title menu renames or deletes the group by writing the change to the
 * SubProject table through subProjectDao and then uploading it. A deletion only flags the row. New
 * groups from the footer are inserted into the same table, uploaded, counted into the project
 * stats and appended as an empty column.
 */
package com.syvitia.app.adapter.projectboard;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.time.cat.dragboardview.adapter.HorizontalAdapter;
import com.time.cat.dragboardview.model.DragColumn;
import com.time.cat.dragboardview.model.DragItem;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.entity.GroupTaskEntry;
import com.syvitia.app.adapter.entity.TaskItem;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.UpdateProjectParam;
import com.syvitia.app.dialog.FastAddTaskDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.utils.DemoDataProvider;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupColumnAdapter extends HorizontalAdapter<GroupColumnAdapter.ViewHolder> {


    /**
     * Fetched from the app's DAO session in onCreateViewHolder and shared by every listener this
     * adapter sets.
     */
    private SubProjectDao subProjectDao;

    public GroupColumnAdapter(FragmentActivity context) {
        super(context);
    }

    @Override
    public boolean needFooter() {
        // Asks the base adapter for the extra trailing column built from getFooterLayoutRes and
        // filled by onBindFooterViewHolder.
        return true;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.recyclerview_item_entry;
    }

    @Override
    public int getFooterLayoutRes() {
        return R.layout.recyclerview_footer_addlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(View parent, int viewType) {
        subProjectDao = MyApp.getDaoSession().getSubProjectDao();

        return new ViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(ViewHolder holder, DragColumn dragColumn, int position) {
        // Returning true marks a long press on the column as consumed, so no further long-click
        // handling runs for it.
        holder.itemView.setOnLongClickListener(v -> true);
        // The column must be a GroupTaskEntry and its items must be TaskItem, or these casts throw
        // ClassCastException.
        GroupTaskEntry groupTaskEntry = (GroupTaskEntry) dragColumn;
        holder.titleView.setText(groupTaskEntry.getName());
        List<DragItem> itemList = groupTaskEntry.getItemList();

        // 将todo中"taskState->DONE"的任务单独转移到完成组下
        List<DragItem> doneItemList = new ArrayList<>();
        // Pulls every item with task state 0 out in one pass; after each removal i steps back so
        // the item that slid into slot i is checked too. Example: states [0, 1, 0, 2] leave [1, 2]
        // in itemList and [0, 0] in doneItemList. The entry's own list is then reordered in place
        // to [1, 2, 0, 0], and each part keeps its relative order.
        for (int i = 0; i < itemList.size(); i++) {
            TaskItem curItem = (TaskItem) itemList.get(i);
            if (curItem.getTaskState() == 0) {
                doneItemList.add(curItem);
                itemList.remove(i);
                i--;
                Logger.e("doneItemList: " + curItem.getTaskName(), new Object[0]);
            }
        }

        // 将DONE的任务，同样叠加到列表的最后即可
        itemList.addAll(doneItemList);

        // Each bind builds a new layout manager and a new task adapter for the column's inner
        // list; the task adapter receives the board's dragHelper.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.recyclerView.setLayoutManager(layoutManager);
        TaskListAdapter taskListAdapter = new TaskListAdapter((FragmentActivity) mContext, dragHelper);
        taskListAdapter.setData(itemList);
        holder.recyclerView.setAdapter(taskListAdapter);

        taskListAdapter.notifyDataSetChanged();

        // 初始化子计划标题的右侧图标
        holder.titleIcon.setOnClickListener(v -> {
            // Menu position 0 renames the group and position 1 deletes it; any other position does
            // nothing.
            XUISimplePopup mMenuPopup = new XUISimplePopup<>(mContext, DemoDataProvider.groupMenuItems)
                    .create((adapter, item, pos) -> {
                        // 重命名分组
                        if (pos == 0) {
                            //更新SubProject表中的分组名
                            new MaterialDialog.Builder(mContext)
                                    .iconRes(R.mipmap.ic_launcher)
                                    .title(R.string.group_name)
                                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                                    .input(groupTaskEntry.getName(), "", false, (dialog1, input) -> {
                                        //更新相应的内存数据的名字
                                        groupTaskEntry.setName(input.toString());
                                        // Runs with the text from a dialog that rejects empty
                                        // input and limits it to 1 to 16 characters, with the old
                                        // name passed as the field's hint. The screen and
                                        // in-memory name change before the lookup, so a group with
                                        // no SubProject row is renamed on screen only.
                                        holder.titleView.setText(input.toString());

                                        final SubProject spItem = FuncOptionUtils.getSubProjectByKey(groupTaskEntry.getSpKey());
                                        // 默认分组没有对应的SubProject
                                        if (spItem == null) {
                                            return;
                                        }
                                        // The flag and version are set before the DAO update, so
                                        // the saved row carries them, and the upload follows the
                                        // local save.
                                        spItem.setSyncFlag("M");
                                        spItem.setSpName(input.toString());
                                        spItem.setLatestVersion(-1L);
                                        subProjectDao.update(spItem);

                                        SyncServiceUtil.uploadSubProject(spItem);
                                    })
                                    .inputRange(1, 16)
                                    .positiveText(R.string.sure_str)
                                    .negativeText(R.string.cancle_str)
                                    .onPositive((dialog1, which) -> {
                                    })
                                    .cancelable(true)
                                    .show();
                        }
                        // 删除当前项目
                        else if (pos == 1) {
                            // Confirming dismisses the dialog first, then looks up the group's
                            // SubProject row.
                            new MaterialDialog.Builder(mContext)
                                    .iconRes(R.mipmap.ic_launcher)
                                    .title(R.string.delete_group_title)
                                    .content(R.string.delete_group_content)
                                    .positiveText(R.string.sure_str)
                                    .negativeText(R.string.cancle_str)
                                    .onPositive((mdialog, mwhich) -> {
                                        mdialog.dismiss();
                                        final SubProject spItem = FuncOptionUtils.getSubProjectByKey(groupTaskEntry.getSpKey());
                                        // 如果是默认分组，则不删除
                                        if (spItem == null) {
                                            XToastUtils.error("默认分组不能删除！");
                                            return;
                                        }
                                        // The row stays in the table, marked "D" with version -1,
                                        // so that the upload below can send the deletion.
                                        spItem.setSyncFlag("D");
                                        spItem.setLatestVersion(-1L);
                                        subProjectDao.update(spItem);

                                        //更新项目的ordertype
                                        UpdateProjectParam param = new UpdateProjectParam();
                                        // The project stats are adjusted with addOrSub false, the
                                        // counterpart of the true sent when the footer adds a
                                        // group.
                                        param.setProjectKey(SettingUtils.getProjectBoardKey());
                                        param.setOrderType(0);
                                        param.setAddOrSub(false);
                                        FuncOptionUtils.updateProjectStats(param);

                                        // After the upload, the column is removed from the board's
                                        // data at the position captured when this column was
                                        // bound, and the whole board is refreshed.
                                        SyncServiceUtil.uploadSubProject(spItem);

                                        //从自身列表中删除该项目
                                        super.getData()
                                                .remove(position);
                                        // 刷新数据
                                        notifyDataSetChanged();

                                        XToastUtils.success(ResUtils.getString(R.string.delete_success));
                                    })
                                    .show();

                        }
                    });
            // Shows the menu below the title icon.
            mMenuPopup.showDown(holder.titleIcon);
        });

        // Opens a quick-add dialog preset to the board's project and this column's SubProject key;
        // the new tasks are handled when the dialog is dismissed.
        holder.addContainer.setOnClickListener(v -> {

            final FastAddTaskDialog addTaskDialog = new FastAddTaskDialog((XPageActivity) mContext);
            if (addTaskDialog.isShowing()) {
                return;
            }
            addTaskDialog.reset();
            addTaskDialog.setProjectKey(SettingUtils.getProjectBoardKey());
            addTaskDialog.setSubProjectKey(groupTaskEntry.getSpKey());
            addTaskDialog.setOnDismissListener(dialogInterface -> {
                // A dismissal with no new tasks changes nothing.
                if (addTaskDialog.takeTaskList().size() == 0) {
                    return;
                }
                List<DragItem> addList = new ArrayList<>();
                // Copies each new task's fields into a TaskItem tied to the board's project and
                // this column's SubProject key.
                for (int i = 0; i < addTaskDialog.takeTaskList().size(); i++) {
                    TaskItem item = new TaskItem();
                    item.setId(addTaskDialog.takeTaskList().get(i).getId());
                    item.setProjectKey(SettingUtils.getProjectBoardKey());
                    item.setSubProjectKey(groupTaskEntry.getSpKey());
                    item.setTaskKey(addTaskDialog.takeTaskList().get(i).getTaskKey());
                    item.setSortKey(addTaskDialog.takeTaskList().get(i).getSortKey());
                    item.setTaskName(addTaskDialog.takeTaskList().get(i).getTaskName());
                    item.setTaskCreateTime(addTaskDialog.takeTaskList().get(i).getTaskCreateTime());

                    item.setAttachmentNum(addTaskDialog.takeTaskList().get(i).getAttachmentNum());
                    item.setTaskReminderDate(addTaskDialog.takeTaskList().get(i).getTaskReminderDate());
                    item.setTaskRepeatDate(addTaskDialog.takeTaskList().get(i).getTaskRepeatDate());
                    item.setIsMIT(addTaskDialog.takeTaskList().get(i).getIsMIT());
                    item.setSubTaskNum(addTaskDialog.takeTaskList().get(i).getSubTaskNum());
                    item.setTaskDesc(addTaskDialog.takeTaskList().get(i).getTaskDesc());
                    item.setTask4time(addTaskDialog.takeTaskList().get(i).getTask4time());
                    item.setTaskState(addTaskDialog.takeTaskList().get(i).getTaskState());
                    addList.add(item);
                }
                // New tasks land after the state-0 tasks that were moved to the end at bind time.
                // Example: with 5 items and 2 added, the list grows to 7 and the range starts at 7
                // - 2 = 5 with a count of 2.
                itemList.addAll(addList);
                // Signals one insertion range covering every task that was added.
                taskListAdapter.notifyItemRangeInserted(itemList.size() - addList.size(), addList.size());

                //执行清单更新
                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                // The calendar task list gets its own refresh event as well.
                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());

            });
            addTaskDialog.show();
        });
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int position) {
        // Tapping the add entry swaps it for the edit form and focuses the text field before
        // toggling the soft keyboard.
        holder.addSubPlanLayout.setOnClickListener(v -> {
            holder.addSubPlanLayout.setVisibility(View.GONE);
            holder.editSubPlanLayout.setVisibility(View.VISIBLE);
            holder.addEditText.requestFocus();
            Utils.toggleSoftKeyboard();
        });

        // Cancel brings back the add entry and hides the form; text already typed stays in the
        // field.
        holder.addCancelButton.setOnClickListener(v -> {
            holder.addSubPlanLayout.setVisibility(View.VISIBLE);
            holder.editSubPlanLayout.setVisibility(View.GONE);
            Utils.toggleKeyboard();
        });

        //响应添加新的组
        holder.addOkButton.setOnClickListener(v -> {
            //创建Subproject对象并添加到数据库中
            final String name = holder.addEditText.getText().toString();
            // An empty name does nothing and leaves the form open.
            if (!TextUtils.isEmpty(name)) {
                final SubProject groupItem = new SubProject();

                //spinfo
                groupItem.setIsTemplete(false);
                groupItem.setSpName(name);
                groupItem.setProjectKey(SettingUtils.getProjectBoardKey());
                // The group key is derived from the current time, and the sort key later reuses
                // it.
                groupItem.setSpKey(Utils.toDateTimeKey(new Date()));
                groupItem.setSpState(1);
                groupItem.setSpBKUrl("");
                groupItem.setSpDesc("");

                //spattr
                groupItem.setIsTemplete(false);
                // The start time is the current moment, formatted with the app's seconds-precision
                // pattern.
                groupItem.setStartTime(AppConstants.DATE_TIME_SECONDS_FORMAT.format(new Date()));
                groupItem.setExecTime(0L);
                groupItem.setEndTime("");
                groupItem.setLabelKey(0L);
                groupItem.setRewardValue(0);

                //user
                groupItem.setUsrKey(SettingUtils.getUserKey());

                //other
                groupItem.setSyncFlag("I");
                // With the sort key equal to the group key, sync flag "I" and version -1, the row
                // is ready for its first upload.
                groupItem.setSortKey(groupItem.getSpKey());
                groupItem.setLatestVersion(-1L);

                //插入到数据库中
                subProjectDao.insert(groupItem);
                // Stored locally first, then uploaded.
                SyncServiceUtil.uploadSubProject(groupItem);
                //更新该subproject的order type
                UpdateProjectParam param = new UpdateProjectParam();
                param.setProjectKey(groupItem.getProjectKey());
                param.setOrderType(0);
                param.setAddOrSub(true);
                // addOrSub true adjusts the project stats for the added group, mirroring the false
                // sent on delete.
                FuncOptionUtils.updateProjectStats(param);

                //将新分组添加到看板中
                GroupTaskEntry groupTask = new GroupTaskEntry();
                groupTask.setName(groupItem.getSpName());
                groupTask.setSpKey(groupItem.getSpKey());
                groupTask.setProjectKey(groupItem.getProjectKey());
                groupTask.setItemList(new ArrayList<>());
                // The new column starts with an empty, mutable task list, so its add-task area can
                // append to it later.
                appendNewColumn(groupTask);

                // Only the text is cleared; the edit form stays open for another name.
                holder.addEditText.getText().clear();
            }

        });
    }

    /**
     * One holder class serves both content columns and the footer. findViewForContent fills the
     * column fields and findViewForFooter fills the add-group fields. Each bind method reads only
     * its own set of fields.
     */
    public class ViewHolder extends HorizontalAdapter.ViewHolder {
        /*横向列表item的根结点*/
        private RelativeLayout contentContainer;

        private ImageView titleIcon;

        private TextView titleView;

        private RecyclerView recyclerView;

        /**
         * Tapping it opens the quick-add task dialog for this column.
         */
        private RelativeLayout addContainer;

        /**
         * The footer's add entry and its edit form, swapped by the footer's click listeners.
         */
        private RelativeLayout addSubPlanLayout;
        private RelativeLayout editSubPlanLayout;
        private Button addCancelButton;
        private Button addOkButton;
        private EditText addEditText;

        public ViewHolder(View convertView, int itemType) {
            super(convertView, itemType);
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void findViewForContent(View convertView) {
            contentContainer = (RelativeLayout) convertView.findViewById(R.id.col_content_container);
            titleIcon = (ImageView) convertView.findViewById(R.id.title_icon);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) convertView.findViewById(R.id.rv);
            addContainer = (RelativeLayout) convertView.findViewById(R.id.add);
        }

        @Override
        public void findViewForFooter(View convertView) {
            addSubPlanLayout = (RelativeLayout) convertView.findViewById(R.id.add_sub_plan);
            editSubPlanLayout = (RelativeLayout) convertView.findViewById(R.id.edit_sub_plan);
            addCancelButton = (Button) convertView.findViewById(R.id.add_cancel);
            addOkButton = (Button) convertView.findViewById(R.id.add_ok);
            addEditText = (EditText) convertView.findViewById(R.id.add_et);
        }
    }
}
