/*
 * Shows one task read-only and lets the user act on its subtasks. onCreate reads the task from the
 * arguments and gets the two greenDAO DAOs. onCreateView then fills the header views and builds a
 * 3-column picture grid and a draggable swipe-menu subtask list, and only after that calls
 * loadSubTasks and loadAttachments to fill the shared lists subTasks and attachmentItems. Subtask
 * edits (check state, reminder, reward, MIT toggle, reorder, delete) change the in-memory SubTask,
 * set SyncFlag "M" or "D" and latestVersion -1, and write it back through subTaskDao; all except
 * delete also call SyncServiceUtil.uploadSubTask.
 */
package com.syvitia.app.easyflipviewpager;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.widemouth.library.wmview.WMEditText;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.adapter.ImageSelectGridAdapter;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.adapter.TaskAttachmentItem;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.dialog.GetRewardDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.GlideEngine;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortSubTaskBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class BookPageIntroFragment extends Fragment implements ImageSelectGridAdapter.OnAddPicClickListener {

    /**
     * Set only in onCreate, so every later method assumes onCreate has run; its task key selects
     * the subtasks and attachments to load.
     */
    private Tasks task = null;
    /**
     * Backing list of subTaskAdapter, changed in place (clear/addAll, swap, remove); swipe-menu
     * and drag positions index straight into it.
     */
    private List<SubTask> subTasks = new ArrayList<>();
    private CommonAdapter<SubTask> subTaskAdapter;

    /**
     * Shown or hidden by loadAttachments depending on whether the task has any attachments.
     */
    private RecyclerView pictureListView;
    /**
     * Refilled in place by loadAttachments and read by the preview click handler, whose position
     * indexes into it.
     */
    private List<TaskAttachmentItem> attachmentItems = new ArrayList<>();
    private ImageSelectGridAdapter pictureAdapter;

    /**
     * Its header count turns adapter positions into subTasks indexes in the drag and dismiss
     * callbacks.
     */
    private SwipeRecyclerView subTaskListView;
    /**
     * Both DAOs come from the shared MyApp session in onCreate and are used for queries and row
     * updates.
     */
    private AttachmentDao attachmentDao;
    private SubTaskDao subTaskDao;

    /**
     * 新建Fragment
     */
    public static BookPageIntroFragment newInstance(Tasks item) {
        // The task goes in as a Serializable under the key onCreate reads back, so a recreated
        // fragment gets the same task from its arguments.
        BookPageIntroFragment fragment = new BookPageIntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("task_plan_intent_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs arguments holding a Tasks under "task_plan_intent_item", as newInstance sets up;
     * without arguments getArguments() returns null and this throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.task = (Tasks)getArguments().getSerializable("task_plan_intent_item");
        this.attachmentDao = MyApp.getDaoSession().getAttachmentDao();
        this.subTaskDao = MyApp.getDaoSession().getSubTaskDao();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the whole page. Both adapters are created before loadSubTasks and loadAttachments
        // run, because those methods call notifyDataSetChanged on them.
        View contentView = inflater.inflate(R.layout.plan_content_item, container, false);

        // taskTimeView is bound to plan_task_name_view and receives the date text set further
        // down.
        TextView taskTimeView = (TextView)contentView.findViewById(R.id.plan_task_name_view);
        TextView labelNameView = (TextView)contentView.findViewById(R.id.plan_sort_view);
        // The label may be missing. The label name and background image are then left as the
        // layout has them.
        Label labelItem = FuncOptionUtils.getLabelByKey(task.getLabelKey());
        if (labelItem != null) {
            labelNameView.setText(labelItem.getLabelName());
        }

        ImageView labelBkImageView = (ImageView)contentView.findViewById(R.id.label_bk_image_view);

        if (labelItem != null) {
            Glide.with(getContext()).load(labelItem.getLabelBKUrl()).into(labelBkImageView);
        }

        WMEditText taskDescView = (WMEditText)contentView.findViewById(R.id.task_desc_view);

        // A null or empty description hides the editor; otherwise the editor is made read-only and
        // renders the stored HTML.
        if (task.getTaskDesc() == null || task.getTaskDesc().isEmpty()) {
            taskDescView.setVisibility(View.GONE);
        } else {
            taskDescView.setVisibility(View.VISIBLE);
            taskDescView.setEditable(false);
            taskDescView.fromHtml(task.getTaskDesc());
        }

        // taskNameView is bound to task_create_time_view and shows the task name.
        AutoFitTextView taskNameView = (AutoFitTextView)contentView.findViewById(R.id.task_create_time_view);
        taskNameView.setText(task.getTaskName());

        // With no create time the fixed text "收集箱" is shown; otherwise Utils.formatTaskDate
        // combines the create time with the reminder date.
        if (task.getTaskCreateTime() == null || task.getTaskCreateTime().isEmpty()) {
            taskTimeView.setText("收集箱");
        } else {
            taskTimeView.setText(Utils.formatTaskDate(task.getTaskCreateTime(), task.getTaskReminderDate()));
        }

        pictureListView = (RecyclerView)contentView.findViewById(R.id.picture_list_view);
        // Three columns, vertical, not reversed; at most 9 pictures are allowed by the line below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        pictureListView.setLayoutManager(manager);
        pictureListView.setAdapter(pictureAdapter = new ImageSelectGridAdapter(getContext(), this));
        pictureAdapter.setItems(attachmentItems);
        pictureAdapter.setMaxSelectNum(9);
        // Hides the keyboard, then builds the LocalMedia list in attachmentItems order, so the
        // tapped position is also the index of the first image shown in the preview.
        pictureAdapter.setOnItemClickListener((position, v) -> {
            Utils.toggleKeyboard();
            KeyboardUtils.hideSoftInput(contentView);
            List<LocalMedia> mdaList = new ArrayList<>();
            for (int i = 0; i < attachmentItems.size(); i++) {
                mdaList.add(attachmentItems.get(i).getMedia());
            }
            //预览图片
            PictureSelector.create(getActivity())
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, mdaList);
        });

        // Subtask list: long-press drag is on, swipe-to-delete is off, and row actions come from
        // the swipe menus.
        subTaskListView = (SwipeRecyclerView)contentView.findViewById(R.id.plan_recycler_view);
        subTaskListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置是否支开启拖拽。
        subTaskListView.setLongPressDragEnabled(true);
        // 设置是否支持滑动删除。
        subTaskListView.setItemViewSwipeEnabled(false);
        // 菜单点击监听。
        subTaskListView.setOnItemMenuClickListener(menuClickListener);
        // The creator and the click listener below must stay in step: the click listener chooses
        // actions by menu side and item index.
        subTaskListView.setSwipeMenuCreator(swipeMenuCreator);
        // 监听拖拽和侧滑删除，更新UI和数据源。
        subTaskListView.setOnItemMoveListener(createItemMoveListener());
        // Changes the row background while it is dragged and restores it on release.
        subTaskListView.setOnItemStateChangedListener(itemStateChangedListener);

        subTaskListView.setOnItemLongClickListener((view, adapterPosition) -> {
        });
        subTaskListView.setOnItemClickListener((view, adapterPosition) -> {
        });


        // Binds each SubTask of subTasks to sub_task_list_item: title, formatted time, reminder
        // icon and completion checkbox.
        subTaskAdapter = new CommonAdapter<SubTask>(getContext(), R.layout.sub_task_list_item, subTasks) {
            @Override
            protected void convert(ViewHolder holder, SubTask item, int position) {
                // Rows are not recycled, so each bound checkbox keeps the listener set for its own
                // subtask.
                holder.setIsRecyclable(false);
                holder.setText(R.id.mit_title, item.getSubTaskName());

                ImageView subTaskRemindView = (ImageView)holder.getView(R.id.subtask_remind_view);
                TextView timeView = (TextView) holder.getView(R.id.subtask_time_view);
                // The time text uses the same formatter as the task header, with create time and
                // subtask reminder.
                timeView.setText(Utils.formatTaskDate(item.getCreateTime(), item.getSubTaskReminder()));

                // The reminder icon shows only when the reminder string is non-null and non-empty.
                if (item.getSubTaskReminder() == null || item.getSubTaskReminder().isEmpty()) {
                    subTaskRemindView.setVisibility(View.GONE);
                } else {
                    subTaskRemindView.setVisibility(View.VISIBLE);
                }

                SmoothCheckBox mCheckBoxView = (SmoothCheckBox) holder.getView(R.id.exec_state_view);

                // Toggling the box saves it at once: state set, marked "M" with version -1, row
                // updated, then uploaded.
                mCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> {
                    item.setSubTaskState(isChecked);
                    item.setSyncFlag("M");
                    item.setLatestVersion(-1l);
                    subTaskDao.update(item);
                    SyncServiceUtil.uploadSubTask(item);
                });

                // Puts the stored state on the box each time the row is bound; the listener is
                // attached on the line before.
                mCheckBoxView.setCheckedSilent(item.getSubTaskState());
            }
        };

        subTaskListView.setAdapter(subTaskAdapter);

        loadSubTasks();
        loadAttachments();

        return contentView;
    }

    private void loadSubTasks() {
        // Clears and reloads instead of merging, so calling this again does not duplicate rows.
        subTasks.clear();
        QueryBuilder<SubTask> qbSubTask = subTaskDao.queryBuilder();
        // Selects this task's subtasks except those soft-deleted with "D". greenDAO turns notEq
        // into SQL "<>", so rows whose SyncFlag is NULL are left out too.
        qbSubTask.where(SubTaskDao.Properties.TaskKey.eq(task.getTaskKey()),
                SubTaskDao.Properties.SyncFlag.notEq("D"));
        subTasks.addAll(qbSubTask.list());
        // Order comes from the SortSubTaskBySortKeyUtil comparator; drag reordering below swaps
        // sortKeys so this order matches the order left on screen.
        Collections.sort(subTasks, new SortSubTaskBySortKeyUtil());

        subTaskAdapter.notifyDataSetChanged();
    }

    private void loadAttachments() {
        // Cleared first so a reload replaces the previous attachments.
        attachmentItems.clear();
        QueryBuilder<Attachment> qbItem = attachmentDao.queryBuilder();

        // Attachments are matched to the task through MatchKey = task key, leaving out
        // soft-deleted "D" rows.
        qbItem.where(AttachmentDao.Properties.SyncFlag.notEq("D"),
                AttachmentDao.Properties.MatchKey.eq(task.getTaskKey()));

        List<Attachment> athList = qbItem.list();

        for (int i = 0; i < athList.size(); i++) {
            // Each stored file URL fills every path field of the LocalMedia, and the media is
            // marked compressed and not cut, so any path the grid or preview reads gives the same
            // file.
            LocalMedia item = new LocalMedia();
            item.setCompressPath(athList.get(i).getFileUrl());
            item.setPath(athList.get(i).getFileUrl());
            item.setCutPath(athList.get(i).getFileUrl());
            item.setAndroidQToPath(athList.get(i).getFileUrl());
            item.setRealPath(athList.get(i).getFileUrl());
            item.setCut(false);
            item.setCompressed(true);
            item.setMimeType(athList.get(i).getFileType());
            // Each grid item keeps the media, the stored Attachment row and the owning task
            // together.
            attachmentItems.add(new TaskAttachmentItem(item, athList.get(i), task));
        }

        // An empty result hides the grid so no blank space is left; one or more attachments show
        // it.
        if (attachmentItems.size() != 0) {
            pictureListView.setVisibility(View.VISIBLE);
        } else {
            pictureListView.setVisibility(View.GONE);
        }

        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddPicClick() {

    }

    /**
     * Runs per row. It adds three 40dp-square items on each side, and the click listener refers to
     * them by index 0–2. Left side: publish, timer, tomato. Right side: alarm, reward, delete.
     */
    private  SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        int width = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);

        int height = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);

        SwipeMenuItem mitItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_blue)
                .setImage(R.drawable.ic_action_publish)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(mitItem);

        SwipeMenuItem closeItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_lightgreen)
                .setImage(R.drawable.ic_action_timer)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(closeItem);

        SwipeMenuItem recordItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_purple)
                .setImage(R.drawable.ic_action_tomato)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(recordItem);

        SwipeMenuItem closeItem1 = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_goldyellow)
                .setImage(R.drawable.ic_action_alarm)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(closeItem1);

        SwipeMenuItem coinItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_green)
                .setImage(R.drawable.white_action_reward)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(coinItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * Dispatches on menu side and item index. In SwipeRecyclerView direction -1 is the right menu
     * and 1 the left. `position` is the row index into subTasks.
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu(); // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            int menuPosition = menuBridge.getPosition(); // 菜单在Item中的Position。

            // Right menu, index 0 (alarm): edit the subtask reminder.
            if (direction == -1) {
                if (menuPosition == 0) {
                    // When getVipType returns 0 the VIP dialog is shown with code 8 and nothing
                    // else happens; the same guard appears on other items.
                    if (Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity)getActivity(), 8);
                        return;
                    }
                    // The dialog is shown first, then prefilled with create time, empty repeat
                    // rule and current reminder; refreshView redraws it with that item.
                    SetDateTimeDialog mDialog = new SetDateTimeDialog();
                    mDialog.show(getFragmentManager(), "set_date_time_dialog");
                    DateTimeResultItem showItem = new DateTimeResultItem();
                    showItem.setStartDateTime(subTasks.get(position).getCreateTime());
                    showItem.setRepeatRule("");
                    showItem.setRemindTime(subTasks.get(position).getSubTaskReminder());
                    mDialog.setShowItem(showItem);
                    mDialog.refreshView();

                    // A null result changes nothing. Otherwise the chosen start time becomes the
                    // reminder, and the end time is overwritten only when one was chosen. The row
                    // is then saved and uploaded, and a full refresh redraws its time text and
                    // reminder icon.
                    mDialog.setOnConfirmListener(() -> {
                        DateTimeResultItem item = mDialog.getResultItem();
                        if (item == null) {
                            return;
                        }
                        subTasks.get(position).setSubTaskReminder(item.getStartDateTime());
                        if (item.getEndDateTime() != null) {
                            subTasks.get(position).setEndTime(item.getEndDateTime());
                        }
                        subTasks.get(position).setSyncFlag("M");
                        subTasks.get(position).setLatestVersion(-1l);
                        subTaskDao.update(subTasks.get(position));
                        SyncServiceUtil.uploadSubTask(subTasks.get(position));
                        subTaskAdapter.notifyDataSetChanged();
                    });
                } else if (menuPosition == 1) {
                    if (Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity)getActivity(), 4);
                        return;
                    }
                    GetRewardDialog mDialog = new GetRewardDialog(getActivity());
                    if (!mDialog.isShowing()) {
                        mDialog.setRewardAmount(subTasks.get(position).getRewardValue() != null ? subTasks.get(position).getRewardValue() : 0);
                        mDialog.show();
                        // Writes back whatever amount the dialog holds on any dismissal, then
                        // saves and uploads the subtask.
                        mDialog.setOnDismissListener(dialogInterface -> {
                            subTasks.get(position).setRewardValue(mDialog.getRewardAmount());
                            subTasks.get(position).setSyncFlag("M");
                            subTasks.get(position).setLatestVersion(-1l);
                            subTaskDao.update(subTasks.get(position));
                            SyncServiceUtil.uploadSubTask(subTasks.get(position));
                        });
                    }
                } else if (menuPosition == 2) {
                    new MaterialDialog.Builder(getContext())
                            .iconRes(R.mipmap.ic_launcher)
                            .title(R.string.delete_subtask_title)
                            .content(R.string.delete_subtask_content)
                            .positiveText(R.string.sure_str)
                            .negativeText(R.string.cancle_str)
                            .onPositive((mdialog, mwhich) -> {
                                mdialog.dismiss();
                                SubTask deleteItem = subTasks.get(position);
                                subTasks.get(position).setSyncFlag("D");

                                deleteItem.setSyncFlag("D");
                                deleteItem.setLatestVersion(-1L);
                                // Only the database row is updated here; this branch does not call
                                // SyncServiceUtil.uploadSubTask.
                                subTaskDao.update(deleteItem);
                                subTasks.remove(position);
                                subTaskAdapter.notifyDataSetChanged();

                            }).show();
                }
            } else if (direction == 1) {
                if (menuPosition == 0) {
                    // A null MIT flag counts as false, so the first toggle sets it to true; a
                    // toast reports the new state.
                    subTasks.get(position).setIsMIT(!Boolean.TRUE.equals(subTasks.get(position).getIsMIT()));
                    if (subTasks.get(position).getIsMIT()) {
                        XToastUtils.info("已置顶子任务");
                    } else {
                        XToastUtils.info("已取消置顶子任务");
                    }
                    // Saved and uploaded, but the adapter is not refreshed here.
                    subTasks.get(position).setLatestVersion(-1l);
                    subTasks.get(position).setSyncFlag("M");
                    subTaskDao.update(subTasks.get(position));
                    SyncServiceUtil.uploadSubTask(subTasks.get(position));
                } else if (menuPosition == 1) {
                    if (Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity)getActivity(), 8);
                        return;
                    }
                    // A work type other than -1 means a timer is already running, so the request
                    // stops with a warning.
                    if (FuncOptionUtils.getCurrentWorkState().getWorkType().intValue() != -1) {
                        XToastUtils.warning("当前有计时正在进行，无法新的计时。");
                        return;
                    }
                    // Both timing items post the same MITHeaderItem (type 1, carrying this
                    // subtask); only the event's second argument differs: 0 for the timer item, 1
                    // for the tomato item.
                    MITHeaderItem item = new MITHeaderItem();
                    item.setType(1);
                    item.setSubTaskItem(subTasks.get(position));
                    EventBus.getDefault()
                            .post(new EventBusUtils.OptMitRecordEvent(item, 0));
                } else if (menuPosition == 2) {
                    if (Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity)getActivity(), 8);
                        return;
                    }
                    if (FuncOptionUtils.getCurrentWorkState().getWorkType().intValue() != -1) {
                        XToastUtils.warning("当前有计时正在进行，无法新的计时。");
                        return;
                    }
                    MITHeaderItem item = new MITHeaderItem();
                    item.setType(1);
                    item.setSubTaskItem(subTasks.get(position));
                    EventBus.getDefault()
                            .post(new EventBusUtils.OptMitRecordEvent(item, 1));
                }
            }
        }
    };

    /**
     * Handles drag reordering by swapping the two subtasks' sortKeys, so the stored order matches
     * the screen.
     */
    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;

                // Adapter positions include header views; subtracting the header count gives
                // indexes into subTasks.
                int fromPosition = srcHolder.getAdapterPosition() - subTaskListView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - subTaskListView.getHeaderCount();
                // Example: dragging row 0 (sortKey 10) onto row 1 (sortKey 20) gives row 1 the key
                // 10 and row 0 the key 20, saves and uploads both, then swaps the list entries. A
                // long drag can produce several such calls, each swapping and saving its own pair.
                Long tmpSortKey = subTasks.get(toPosition).getSortKey();
                SubTask fromTask = subTasks.get(fromPosition);
                SubTask toTask = subTasks.get(toPosition);
                toTask.setSortKey(subTasks.get(fromPosition).getSortKey());
                toTask.setLatestVersion(-1L);
                toTask.setSyncFlag("M");
                subTaskDao.update(toTask);
                SyncServiceUtil.uploadSubTask(toTask);

                fromTask.setSortKey(tmpSortKey);
                fromTask.setLatestVersion(-1L);
                fromTask.setSyncFlag("M");
                subTaskDao.update(fromTask);
                SyncServiceUtil.uploadSubTask(fromTask);

                Collections.swap(subTasks, fromPosition, toPosition);
                subTaskAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true lets the drag helper move the view; the view-type check above
                // returns false across different row types.
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Swipe removal only removes the row from the in-memory list and database rows are
                // left untouched; swiping is switched off in onCreateView.
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - subTaskListView.getHeaderCount();

                // A swipe on the header (adapter position 0 when headers exist) only shows a
                // toast.
                if (subTaskListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                subTasks.remove(position);
                subTaskAdapter.notifyItemRemoved(position);
                Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT)
                        .show();
            }
        };
    }

    /**
     * actionState follows ItemTouchHelper: 2 is drag, 1 is swipe and 0 is idle. Dragging sets a
     * pressed colour, swipe does nothing, and idle puts back the select_white drawable.
     */
    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 拖拽的时候背景就透明了，这里我们可以添加一个特殊背景。
            if (actionState == 2) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (actionState == 1) {

            } else if (actionState == 0) {
                // 在手指松开时。
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };
}
