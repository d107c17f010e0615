/*
 * Shows one task in a bottom sheet for editing; bindTask loads its fields, non-deleted subtasks
 * and attachments from the greenDAO tables into the views and into the subTasks and
 * attachmentItems lists. Buttons, swipe menus, drag reordering and sub-dialogs then change task or
 * a SubTask in memory through their listeners. dismiss() writes the name, description, label and
 * sync flag to the database, uploads the task and then saves and uploads every listed subtask.
 * Subtask deletions, new attachments and project statistics are written as they happen instead.
 * Handlers dereference task, so bindTask must run before the user interacts.
 */
package com.syvitia.app.dialog;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.widemouth.library.toolitem.WMToolAlignment;
import com.widemouth.library.toolitem.WMToolBackgroundColor;
import com.widemouth.library.toolitem.WMToolBold;
import com.widemouth.library.toolitem.WMToolItalic;
import com.widemouth.library.toolitem.WMToolItem;
import com.widemouth.library.toolitem.WMToolListBullet;
import com.widemouth.library.toolitem.WMToolListClickToSwitch;
import com.widemouth.library.toolitem.WMToolListNumber;
import com.widemouth.library.toolitem.WMToolQuote;
import com.widemouth.library.toolitem.WMToolSplitLine;
import com.widemouth.library.toolitem.WMToolStrikethrough;
import com.widemouth.library.toolitem.WMToolTextColor;
import com.widemouth.library.toolitem.WMToolTextSize;
import com.widemouth.library.toolitem.WMToolUnderline;
import com.widemouth.library.wmview.WMTextEditor;
import com.widemouth.library.wmview.WMToolContainer;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xrouter.utils.TextUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.display.ScreenUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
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
import com.syvitia.app.bean.UpdateProjectParam;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.GlideEngine;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortSubTaskBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class ShowTaskInfoDialog extends BottomSheetDialog implements View.OnClickListener, ImageSelectGridAdapter.OnAddPicClickListener{
    private FragmentActivity activity;
    private View contentView;
    private LinearLayout mitButton;
    private LinearLayout rewardButton;
    private LinearLayout subtaskButton;
    private LinearLayout setTimeButton;
    private LinearLayout setRepeatButton;
    private LinearLayout projectButton;
    private LinearLayout selectPictureButton;
    private LinearLayout timeRecordButton;
    private LinearLayout tomatoRecordButton;
    private LinearLayout completedButton;
    private LinearLayout deleteButton;
    private ImageView mitImageView;
    private WMToolItem boldTool = new WMToolBold();
    private WMToolItem italicTool = new WMToolItalic();
    private WMToolItem underlineTool = new WMToolUnderline();
    private WMToolItem strikethroughTool = new WMToolStrikethrough();
    private WMToolItem textColorTool = new WMToolTextColor();
    private WMToolItem backgroundColorTool = new WMToolBackgroundColor();
    private WMToolItem textSizeTool = new WMToolTextSize();
    private WMToolItem numberListTool = new WMToolListNumber();
    private WMToolItem bulletListTool = new WMToolListBullet();
    private WMToolItem alignmentTool = new WMToolAlignment();
    private WMToolItem quoteTool = new WMToolQuote();
    private WMToolItem clickListTool = new WMToolListClickToSwitch();
    private WMToolItem splitLineTool = new WMToolSplitLine();
    /**
     * Editor of the most recently bound subtask row; the next bind clears its focus, so only one
     * row editor keeps focus.
     */
    private ClearEditText focusedSubTaskEdit;
    /**
     * Stays 0 until the first show() sizes the sheet; the nonzero value then stops that sizing
     * from repeating.
     */
    private int peekHeight = 0;

    /**
     * Set by bindTask; dismiss() persists only when this is non-null.
     */
    Tasks task = null;
    /**
     * Label chosen for the task; dismiss() copies its key into task only when non-null, so a null
     * here leaves the stored label key unchanged.
     */
    private Label selectedLabel = null;
    /**
     * Backing list of subTaskAdapter, which was built on this same instance, so loadSubTasks and
     * the handlers change it in place rather than replacing it.
     */
    private List<SubTask> subTasks = new ArrayList<>();
    /**
     * Package-visible so PictureSelectCallback can append picked images; imageAdapter is given
     * this same list.
     */
    List<TaskAttachmentItem> attachmentItems = new ArrayList<>();
    /**
     * Timing state read once in the constructor; a work type other than -1 blocks starting a timer
     * and blocks deleting the item whose key equals its match key.
     */
    private WorkState workState;
    private boolean pendingChange = false;
    private int pendingCount;
    private Long currentProjectKey = null;
    private int defaultLimit = 15;
    /**
     * Set by the delete confirmation so that dismiss() stores the task with sync flag D instead of
     * M.
     */
    private boolean taskDeleted = false;
    /**
     * Set whenever the task's or a subtask's MIT flag is toggled; callers read it through
     * isMitChanged().
     */
    private boolean mitChanged = false;

    private TasksDao tasksDao;
    private SubTaskDao subTaskDao;
    private AttachmentDao attachmentDao;
    private LinearLayout addSubtasksButton;
    private CommonAdapter<SubTask> subTaskAdapter;
    private SwipeRecyclerView subRecyclerView;
    private LinearLayout timeLayout;
    private TextView timeView;
    private SuperTextView rewardItem;
    private SuperTextView projectItem;
    private SuperTextView repeatItem;
    private RecyclerView pictureListView;
    private LinearLayout timeFourLayout;
    private ImageView timeFourImage;
    private LinearLayout subtaskLayout;
    private XUIRelativeLayout headerBkLayout;
    private TextView sortView;
    private ImageView headerLabelImage;
    private HorizontalScrollView taskActionLayout;
    private WMToolContainer editorActionLayout;
    private WMTextEditor descEditor;
    private NestedScrollView scrollView;
    private ClearEditText taskNameView;

    /**
     * Package-visible so PictureSelectCallback can refresh the grid after adding images.
     */
    ImageSelectGridAdapter imageAdapter;

    /**
     * Builds the drag listener for subRecyclerView. Each drag step swaps the two subtasks' sort
     * keys as well as their list positions, so the order reached by dragging is the order that
     * saveSubTasks stores and that loadSubTasks restores, since it sorts by sort key.
     */
    protected OnItemMoveListener createMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {// 不是同一个类型的Item，不可以拖拽交换。
                    return false;
                }
                // Adapter positions include header rows, so subtracting the header count turns
                // them into subTasks indexes.
                int fromPosition = srcHolder.getAdapterPosition() - subRecyclerView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - subRecyclerView.getHeaderCount();

                // Worked swap: dragging index 1 (sort key 100) onto index 2 (sort key 200) gives
                // the moved item key 200 and the other key 100; after the list swap index 1 holds
                // key 100 and index 2 key 200, so keys stay ascending along the list.
                Long tmpSortKey = subTasks.get(toPosition).getSortKey();
                SubTask fromTask = subTasks.get(fromPosition);
                SubTask toTask = subTasks.get(toPosition);
                toTask.setSortKey(subTasks.get(fromPosition).getSortKey());
                // -1 as latest version is what every write path in this class sets on an item
                // before saving or uploading it.
                toTask.setLatestVersion(-1L);
                fromTask.setSortKey(tmpSortKey);
                fromTask.setLatestVersion(-1L);

                Collections.swap(subTasks, fromPosition, toPosition);
                subTaskAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Called only when item swipe is enabled; the constructor turns swipe off, so
                // subtasks are normally removed through the swipe menu instead.
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - subRecyclerView.getHeaderCount();
                // Position 0 is a header only when headers exist; a header row is never removed
                // from subTasks.
                if (subRecyclerView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    subTasks.remove(position);
                    subTaskAdapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    public boolean isMitChanged() {
        return mitChanged;
    }

    /**
     * Builds the same six actions for every row: the left menu gets MIT, timer and tomato items,
     * the right menu time, reward and delete, each dp_45 wide and as tall as the row.
     * menuClickListener maps a click back by menu direction and by the item's index within its
     * menu, so reordering these additions changes which action a click runs.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position)->{
        int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        SwipeMenuItem mitItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_blue) // 背景。
                .setImage(R.drawable.ic_action_publish) // 图标。
                .setTextColor(Color.WHITE)        // 文字颜色。
                .setWidth(width)              // 宽度。
                .setHeight(height);
        swipeLeftMenu.addMenuItem(mitItem);// 添加一个置顶菜单。

        SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_lightgreen) // 背景。
                .setImage(R.drawable.ic_action_timer) // 图标。
                .setWidth(width)              // 宽度。
                .setHeight(height);
        swipeLeftMenu.addMenuItem(closeItem);// 添加一个开始计时菜单。

        SwipeMenuItem recordItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_purple) // 背景。
                .setImage(R.drawable.ic_action_tomato) // 图标。
                .setWidth(width)              // 宽度。
                .setHeight(height);
        swipeLeftMenu.addMenuItem(recordItem);// 添加一个番茄时钟菜单。



        SwipeMenuItem closeItem1 = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_goldyellow) // 背景。
                .setImage(R.drawable.ic_action_alarm) // 图标。
                .setWidth(width)              // 宽度。
                .setHeight(height);
        swipeRightMenu.addMenuItem(closeItem1);// 添加一个时间设置菜单。

        SwipeMenuItem coinItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_green) // 背景。
                .setImage(R.drawable.white_action_reward) // 图标。
                .setWidth(width)              // 宽度。
                .setHeight(height);
        swipeRightMenu.addMenuItem(coinItem);// 添加一个设置悬赏菜单。


        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red) // 背景。
                .setImage(R.drawable.ic_action_delete) // 图标。
                .setWidth(width)              // 宽度。
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);// 添加一个删除菜单。
    };

    /**
     * Dispatches swipe menu clicks; position is the subtask index. Direction -1 handles the menu
     * whose items were added as time, reward and delete, direction 1 the one added as MIT, timer
     * and tomato, matching the comments on each branch.
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener(){
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closing first keeps the row from staying open after the action or after any early
            // return below.
            menuBridge.closeMenu();// 关闭被点击的菜单。
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            if (direction == -1) {

                if (menuPosition == 0) { // 时间设置
                    // A free user (VIP type 0) is shown the VIP offer and the action stops.
                    if(Utils.getVipType() ==0) {
                        Utils.showVipFuncDialog((XPageActivity) activity, 8);
                        return;
                    }

                    // Stops without opening the picker when the permission helper reports false.
                    if(!Utils.ensureTrackingPermission(activity)) {
                        return;
                    }

                    // The date-time dialog is prefilled from the parent task's dates, not from the
                    // subtask's own.
                    SetDateTimeDialog mDialog = new SetDateTimeDialog();
                    mDialog.show(activity.getSupportFragmentManager(),"set_date_time_dialog");

                    DateTimeResultItem showItem = new DateTimeResultItem();
                    showItem.setStartDateTime(task.getTaskCreateTime());
                    showItem.setRepeatRule(task.getTaskRepeatDate());
                    showItem.setRemindTime(task.getTaskReminderDate());
                    mDialog.setShowItem(showItem);
                    mDialog.setSubTaskMode();

                    // On confirm the subtask's start and reminder times are overwritten, and its
                    // end time only when the result has one; a null result leaves the subtask
                    // unchanged. These values reach the database when dismiss() runs saveSubTasks.
                    mDialog.setOnConfirmListener(() -> {
                        DateTimeResultItem item =mDialog.getResultItem();
                        if( item != null) {
                            subTasks.get(position).setCreateTime(item.getStartDateTime());
                            subTasks.get(position).setSubTaskReminder(item.getRemindTime());
                            if(item.getEndDateTime() != null) {
                                subTasks.get(position).setEndTime(item.getEndDateTime());
                            }
                        }
                    });
                } else if (menuPosition == 1) { // 设置悬赏
                    if(Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity) activity, 4);
                        return;
                    }
                    GetRewardDialog mDialog = new GetRewardDialog(activity);
                    if(!mDialog.isShowing()) {
                        // A null reward is shown as 0.
                        mDialog.setRewardAmount(subTasks.get(position).getRewardValue() != null ? subTasks.get(position).getRewardValue() : 0);
                        mDialog.show();
                        // Whatever amount the reward dialog holds when it closes is written back,
                        // including an unchanged one.
                        mDialog.setOnDismissListener(dialog->{
                            subTasks.get(position).setRewardValue(mDialog.getRewardAmount());
                        });
                    }
               } else if (menuPosition == 2) {  // 删除
                    // Refuses to delete the subtask a running timer is attached to: work type
                    // other than -1 and a match key equal to this subtask's key.
                    if(workState.getWorkType() != -1 && subTasks.get(position).getSubTaskKey().equals(workState.getMatchKey())) {
                        XToastUtils.error("当前任务正在执行计时无法删除。");
                        return;
                    }
                    new MaterialDialog.Builder(getContext())
                            .iconRes(R.mipmap.ic_launcher)
                            .title(R.string.delete_subtask_title)
                            .content(R.string.delete_subtask_content)
                            .positiveText(R.string.sure_str)
                            .negativeText(R.string.cancle_str)
                            .onPositive((mdialog,mwhich)->{
                                mdialog.dismiss();
                                // The deletion is stored before the row leaves the list: a subtask
                                // with no database id is inserted carrying flag D, a stored one is
                                // updated, so even a never-saved subtask has a row for the sync
                                // upload.
                                SubTask deleteItem = subTasks.get(position);
                                deleteItem.setSyncFlag("D");
                                deleteItem.setLatestVersion(-1l);
                                if(deleteItem.getId() == null) {
                                    subTaskDao.insert(deleteItem);
                                } else {
                                    subTaskDao.update(deleteItem);
                                }

                                // Removing it from subTasks keeps dismiss() from saving it again
                                // with flag M through saveSubTasks.
                                subTasks.remove(position);
                                subTaskAdapter.notifyDataSetChanged();
                                SyncServiceUtil.uploadSubTask(deleteItem);
                            }).show();
                }

            } else if (direction == 1) {
                if (menuPosition == 0) { // 置顶
                    // The MIT limit is checked only when turning MIT on; unsetting passes this
                    // check. A null flag counts as off.
                    if (!Boolean.TRUE.equals(subTasks.get(position).getIsMIT()) && AppConstants.DEFAULT_COUNT >= SettingUtils.getMitNumLimit()) {
                        XToastUtils.warning("当前置顶MIT数量已经超过每日设定最高值");
                        return;
                    }
                    mitChanged = true;
                    // Toggles while treating null as false, so the first tap on a never-set flag
                    // turns it on.
                    subTasks.get(position).setIsMIT(!Boolean.TRUE.equals(subTasks.get(position).getIsMIT()));
                    if (subTasks.get(position).getIsMIT()) {
                        XToastUtils.toast("子任务置顶成功");
                    } else {
                        XToastUtils.toast("已取消子任务置顶");
                    }

                } else if (menuPosition == 1) { // 开始计时
                    if(Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity) activity, 8);
                        return;
                    }

                    if( workState.getWorkType()!= -1) {
                        XToastUtils.error("当前有计时正在进行，无法新的计时。");
                        return;
                    }
                    // Type 1 goes with setSubTaskItem, as type 0 goes with setTaskItem for the
                    // whole task; the event's second argument is 0 here for a timer and 1 in the
                    // tomato branch.
                    MITHeaderItem item = new MITHeaderItem();
                    item.setType(1);
                    item.setSubTaskItem(subTasks.get(position));
                    // This dialog only posts the event; starting the timer is left to whichever
                    // subscriber handles OptMitRecordEvent.
                    EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(item, 0));
                } else if (menuPosition == 2) { // 番茄时钟
                    if(Utils.getVipType() == 0) {
                        Utils.showVipFuncDialog((XPageActivity) activity, 8);
                        return;
                    }

                    if(workState.getWorkType() != -1) {
                        XToastUtils.error("当前有计时正在进行，无法新的计时。");
                        return;
                    }
                    MITHeaderItem item = new MITHeaderItem();
                    item.setType(1);
                    item.setSubTaskItem(subTasks.get(position));
                    EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(item, 1));
                }
            }
        }
    };

    /**
     * Gives a row a pressed background while it is dragged and restores the white selector when it
     * is released; states 2 and 0 are ItemTouchHelper's drag and idle states.
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        // 当拖拽到开始时。
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int dragState) {
            if (dragState == 2) {
                XToastUtils.toast("开始拖拽...");
                // 拖拽的时候背景就透明了，这里我们可以添加一个特殊背景。
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (dragState == 0) {
                scrollView.setNestedScrollingEnabled(true);
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };

    /**
     * Rebuilds attachmentItems from the task's attachment rows whose sync flag is not D. Every
     * path field of each LocalMedia is set to the stored file path, so the grid, the preview and
     * saveAttachments, which reads the compress path, all find the same file.
     */
    private void loadAttachments() {
        // Cleared in place because imageAdapter was handed this same list.
        attachmentItems.clear();
        QueryBuilder<Attachment> qbItem = attachmentDao.queryBuilder();
        qbItem.where(AttachmentDao.Properties.SyncFlag.notEq("D"),
                AttachmentDao.Properties.MatchKey.eq(task.getTaskKey()));
        List<Attachment> athList = qbItem.list();
        for(int i =0; i < athList.size(); i++) {
            LocalMedia item = new LocalMedia();
            item.setCompressPath(athList.get(i).getFileUrl());
            item.setPath(athList.get(i).getFileUrl());
            item.setCutPath(athList.get(i).getFileUrl());
            item.setAndroidQToPath(athList.get(i).getFileUrl());
            item.setRealPath(athList.get(i).getFileUrl());
            item.setCut(false);
            item.setCompressed(true);
            item.setMimeType(athList.get(i).getFileType());
            // Items loaded here keep their Attachment row, whereas PictureSelectCallback adds
            // freshly picked images with a null attachment.
            attachmentItems.add(new TaskAttachmentItem(item, athList.get(i), task));
        }

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Writes every subtask in subTasks: those without a database id are inserted with flag I,
     * stored ones updated with flag M, and each is then uploaded. Called only from dismiss(), so
     * edits made while the sheet is open, including blank rows added by addSubTask, are persisted
     * at that point.
     */
    private void saveSubTasks() {
        for(int i = 0; i < subTasks.size(); i++) {
            SubTask item = subTasks.get(i);
            //避免重复输入
            item.setLatestVersion(-1l);
            if( item.getId() == null) {
                item.setSyncFlag("I");
                subTaskDao.insert(item);
            } else {
                item.setSyncFlag("M");
                subTaskDao.update(item);
            }
            SyncServiceUtil.uploadSubTask(item);
        }
    }

    /**
     * Applies one of four priority styles: values 0 to 3 each pick a background color and an icon,
     * and any other value keeps the current ones. The alpha of 40 on the 0 to 255 drawable scale
     * is applied in every case, after setBackgroundColor has replaced the background, so the tint
     * stays faint.
     */
    private void updateTimeFourStyle(int value) {
        if( value == 0) {
            timeFourLayout.setBackgroundColor(ResUtils.getColor(R.color.impt_urgt));
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time41_icon));
        } else if(value == 1) {
            timeFourLayout.setBackgroundColor(ResUtils.getColor(R.color.impt_nrgt));
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time42_icon));
        } else if(value == 2) {
            timeFourLayout.setBackgroundColor(ResUtils.getColor(R.color.umpt_urgt));
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time43_icon));
        } else if(value == 3) {
            timeFourLayout.setBackgroundColor(ResUtils.getColor(R.color.umpt_nrgt));
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time44_icon));
        }
        timeFourLayout.getBackground().setAlpha(40);
    }

    /**
     * Builds the sheet and wires every listener, but shows no task data until bindTask. Views are
     * looked up before initViews because initViews attaches a listener to timeLayout, and both
     * adapters are created here so that bindTask's loads can notify them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public ShowTaskInfoDialog(@NonNull final FragmentActivity context) {
        super(context,R.style.BottomSheetEdit);
        // Inflated without a parent; setContentView then places it inside the bottom sheet.
        this.contentView = getLayoutInflater().inflate(R.layout.show_task_info_dialog_layout,null);
        this.setContentView(contentView);
        this.activity = context;
        this.tasksDao = MyApp.getDaoSession().getTasksDao();
        this.subTaskDao = MyApp.getDaoSession().getSubTaskDao();
        this.attachmentDao = MyApp.getDaoSession().getAttachmentDao();

        this.subRecyclerView = (SwipeRecyclerView)contentView.findViewById(R.id.sub_recycler_view);
        this.timeLayout = (LinearLayout)contentView.findViewById(R.id.show_task_time_layout);
        this.timeView = (TextView)contentView.findViewById(R.id.show_task_time_view);
        this.sortView = (TextView)contentView.findViewById(R.id.task_sort_view);
        this.pictureListView = (RecyclerView)contentView.findViewById(R.id.picture_list_view);
        this.subtaskLayout = (LinearLayout)contentView.findViewById(R.id.subtask_layout);
        this.headerBkLayout = (XUIRelativeLayout)contentView.findViewById(R.id.header_bk_layout);
        this.headerLabelImage = (ImageView)contentView.findViewById(R.id.header_label_image_view);
        this.taskActionLayout = (HorizontalScrollView)contentView.findViewById(R.id.task_action_layout);
        this.editorActionLayout = (WMToolContainer)contentView.findViewById(R.id.editor_action_layout);
        this.descEditor = (WMTextEditor)contentView.findViewById(R.id.sti_desc_editor);
        this.scrollView = (NestedScrollView)contentView.findViewById(R.id.add_task_nsv);
        this.addSubtasksButton = (LinearLayout)contentView.findViewById(R.id.add_subtasks_btn);
        this.timeFourLayout = (LinearLayout)contentView.findViewById(R.id.time_four_layout_btn);
        this.timeFourImage = (ImageView)contentView.findViewById(R.id.time_four_imageview);
        this.taskNameView = (ClearEditText)contentView.findViewById(R.id.task_name_view);


        initViews();

        taskNameView.requestFocus();

        editorActionLayout.addToolItem(textColorTool);
        editorActionLayout.addToolItem(backgroundColorTool);
        editorActionLayout.addToolItem(textSizeTool);
        editorActionLayout.addToolItem(boldTool);
        editorActionLayout.addToolItem(italicTool);
        editorActionLayout.addToolItem(underlineTool);
        editorActionLayout.addToolItem(strikethroughTool);
        editorActionLayout.addToolItem(numberListTool);
        editorActionLayout.addToolItem(bulletListTool);
        editorActionLayout.addToolItem(alignmentTool);
        editorActionLayout.addToolItem(quoteTool);
        editorActionLayout.addToolItem(clickListTool);
        editorActionLayout.addToolItem(splitLineTool);
        descEditor.setupToolContainer(editorActionLayout);

        //扩展API获取并设置默认编辑器提示文字
        descEditor.setTextHint(ResUtils.getString(R.string.task_desc),R.color.xui_config_color_edittext_hint_text);
        //扩展API设置输入默认最小行数
        descEditor.setEditTextMinLines(8);
        //焦点变化事件监听
        descEditor.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            // Focus in the description swaps the task action bar for the formatting toolbar, and
            // losing focus swaps them back.
            if(hasFocus) {
                switchEditorMode(false);
            } else {
                switchEditorMode(true);
            }
        });

        // Read once here and shared by the timer, tomato and delete guards.
        workState = FuncOptionUtils.getCurrentWorkState();
        //选择图片列表
        GridLayoutManager manager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        pictureListView.setLayoutManager(manager);

        // This dialog is the grid's add-picture listener, so its add tile reaches onAddPicClick.
        pictureListView.setAdapter(imageAdapter = new ImageSelectGridAdapter(activity, this));
        imageAdapter.setItems(attachmentItems);
        imageAdapter.setMaxSelectNum(9);
        // Tapping a thumbnail hides the keyboard and opens a full-screen preview of all
        // attachments at the tapped position; mdaList is built in attachmentItems order.
        imageAdapter.setOnItemClickListener((position, v) -> {
            Utils.toggleKeyboard();
            KeyboardUtils.hideSoftInput(contentView);
                List<LocalMedia> mdaList = new ArrayList<>();
                for(int i = 0; i < attachmentItems.size(); i++) {
                    mdaList.add(attachmentItems.get(i).getMedia());
                }
                PictureSelector.create(activity).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(position, mdaList);
        });

        subRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        subRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(activity, R.color.xui_config_color_background_phone)));
        // 左滑右滑菜单。
        subRecyclerView.setLongPressDragEnabled(true);// 长按拖拽。
        subRecyclerView.setItemViewSwipeEnabled(false);// 滑动删除。

        subRecyclerView.setOnItemMenuClickListener(menuClickListener);
        subRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        subRecyclerView.setOnItemMoveListener(createMoveListener());// 监听拖拽和侧滑删除，更新UI和数据源。
        subRecyclerView.setOnItemStateChangedListener(itemStateListener);// 监听拖拽和侧滑删除的开始、结束。

        subRecyclerView.setOnItemClickListener((view, adapterPosition) -> {
            if(!Utils.isClickAllowed()) {
                return;
            }
        });
        subRecyclerView.setOnItemLongClickListener((view, adapterPosition) -> {
            if(!Utils.isClickAllowed()) {
                return;
            }
        });
        subRecyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });
        // Binds each SubTask row; the listeners set here write straight into that row's SubTask,
        // so subTasks keeps what the rows show without a separate collect step before saving.
        subTaskAdapter = new CommonAdapter<SubTask>(getContext(),R.layout.add_subtask_list_item, subTasks) {
            @Override
            protected void convert(ViewHolder holder, SubTask s, int position) {
                // Keeping holders out of recycling means the listeners added below never end up on
                // a view that shows another subtask.
                holder.setIsRecyclable(false); //invalidate this view item when invoked notifySetDataChanged()
                SmoothCheckBox mCheckBoxView = holder.getView(R.id.subtask_state_view);
                // The listener writes to the bound subtask, so the checkbox and subTasks
                // stay in step.
                mCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked)->{
                    s.setSubTaskState(isChecked);
                });

                // Set silently after the listener exists so binding itself does not fire the
                // listener.
                mCheckBoxView.setCheckedSilent(s.getSubTaskState());

                // Tapping anywhere on the state area toggles the checkbox with the listener-firing
                // setter, which updates s through the listener above.
                holder.setOnClickListener(R.id.subtask_state_layout,
                        view->{
                            if(mCheckBoxView.isChecked()) {
                                mCheckBoxView.setChecked(false, true);
                            } else {
                                mCheckBoxView.setChecked(true, true);
                            }
                });


                // A null or empty name leaves the edit text as the layout provides it.
                if(s.getSubTaskName() != null && !s.getSubTaskName().isEmpty()) {
                    holder.setText(R.id.sub_task_edittext, s.getSubTaskName());
                }
                // Clearing the previously bound row's focus before this row requests focus leaves
                // only the most recently bound editor focused.
                if (focusedSubTaskEdit != null) {
                    focusedSubTaskEdit.clearFocus();
                }


                ClearEditText inputTextView = holder.getView(R.id.sub_task_edittext);

                inputTextView.requestFocus();
                inputTextView.setOnEditorActionListener((v, actionId, event) -> {
                    // actionId 0 is the platform's null or unspecified editor action; on it
                    // another blank subtask is appended.
                    if (actionId == 0) {
                        addSubTask();
                    }
                    //返回false允许其他监听获取此Event
                    return false;
                });
                //保存输入变量
                inputTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The whole text is copied on each change, so s holds the current name
                        // when dismiss() saves it.
                        s.setSubTaskName(inputTextView.getText().toString());
                    }
                });
                focusedSubTaskEdit = inputTextView;
            }
        };
        subRecyclerView.setAdapter(subTaskAdapter);

        KeyboardUtils.showSoftInputForce(context);

        // Default look equals updateTimeFourStyle(1) until bindTask applies the task's own value.
        timeFourLayout.setBackgroundColor(ResUtils.getColor(R.color.impt_nrgt));
        timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time42_icon));
        timeFourLayout.getBackground().setAlpha(40);


        // Opens the label picker; on dismiss the picked label, even a null one, replaces
        // selectedLabel, but the header redraws only for a non-null label.
        headerBkLayout.setOnClickListener(view->{
            if(!Utils.isClickAllowed()) {
                return;
            }
            SelectSortDialog mDialog = new SelectSortDialog(activity);

            if(!mDialog.isShowing()) {
                mDialog.show();

                mDialog.setOnDismissListener(dialog->{

                    Label label = mDialog.getSelectedLabel();
                    selectedLabel = label;
                    if(label != null) {
                        showLabel(label);
                    }

                });
            }
        });

        addSubtasksButton.setOnClickListener(view->{
            addSubTask();
        });


        // Prefills the priority dialog from the task and, on dismiss, both shows and stores
        // whatever position it reports.
        timeFourLayout.setOnClickListener(view->{
            if(!Utils.isClickAllowed()) {
                return;
            }
            SelectTimeFourDialog mDialog = new SelectTimeFourDialog(activity);
            mDialog.setTimeFour(task.getTask4time());
            if(!mDialog.isShowing()) {
                mDialog.show();

                mDialog.setOnDismissListener(dialog->{
                    updateTimeFourStyle(mDialog.getSelectedPosition());
                    task.setTask4time(mDialog.getSelectedPosition());
                });
            }
        });


        headerBkLayout.setRadius(70,3);

        // Clears the bottom sheet container's own background so only the inflated layout paints
        // behind the content.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Creates a new Attachment row for every item in taskImgList, links it to the item, uploads
     * each row, inserts all rows in one transaction and finally uploads the files. Keys are one
     * timestamp key plus the item index, e.g. base, base+1 and base+2 for three images, so keys
     * within one call never collide, and each sort key equals its key. A null list does nothing;
     * an empty one only sets the attachment count to 0.
     */
    void saveAttachments(List<TaskAttachmentItem> taskImgList) {
        if(taskImgList == null) {
            return;
        }

        task.setAttachmentNum(taskImgList.size());
        List<File> fileList = new ArrayList<>();
        List<Attachment> athList = new ArrayList<>();
        Long baseAthKey = Utils.toDateTimeKey(new Date());

        for(int i = 0; i < taskImgList.size(); i++) {
            // Both the file and the stored URL come from the compress path, which loadAttachments
            // also fills for items read from the database.
            File fileItem = new File(taskImgList.get(i).getMedia().getCompressPath());
            fileList.add(fileItem);

            Attachment athItem = new Attachment();
            athItem.setUsrKey(SettingUtils.getUserKey());
            athItem.setSyncFlag("I");
            athItem.setFileType(taskImgList.get(i).getMedia().getMimeType());
            athItem.setAthKey(baseAthKey+i);
            athItem.setSortKey(athItem.getAthKey());
            athItem.setCreateTime(AppConstants.DATE_TIME_FORMAT.format(new Date()));
            athItem.setFileDesc("");
            athItem.setRemark("");
            athItem.setFileUrl(taskImgList.get(i).getMedia().getCompressPath());
            athItem.setServiceFileUrl("");
            athItem.setMatchKey(task.getTaskKey());
            athItem.setLatestVersion(-1L);
            taskImgList.get(i).setAttachment(athItem);
            athList.add(athItem);

            SyncServiceUtil.uploadAttachment(athItem);
        }

        // Rows are inserted after the loop in a single transaction, so either all of them are
        // stored or none.
        attachmentDao.insertInTx(athList);
        SyncServiceUtil.uploadAttachmentFiles(athList, fileList, AppConstants.ATTACHMENT_UPLOAD);
    }

    /**
     * Edits the task's start, repeat, end and reminder values through SetDateTimeDialog prefilled
     * from the task. A confirmed result overwrites all four and refreshes the time and repeat
     * rows; a null result clears all four to empty strings and shows the same text an unscheduled
     * task gets in bindTask. The click throttle or the permission check can stop it before
     * anything opens.
     */
    private void showDateTimeDialog() {
        if(!Utils.isClickAllowed()) {
            return;
        }

        if(!Utils.ensureTrackingPermission(activity)) {
            return;
        }

        SetDateTimeDialog mDialog = new SetDateTimeDialog();

        mDialog.show(activity.getSupportFragmentManager(),"set_date_time_dialog");

        DateTimeResultItem showItem = new DateTimeResultItem();
        showItem.setStartDateTime(task.getTaskCreateTime());
        showItem.setRepeatRule(task.getTaskRepeatDate());
        showItem.setRemindTime(task.getTaskReminderDate());
        mDialog.setShowItem(showItem);

        mDialog.setOnConfirmListener(() -> {
                DateTimeResultItem resultItem = mDialog.getResultItem();
                if(resultItem != null) {
                    task.setTaskCreateTime(resultItem.getStartDateTime());
                    task.setTaskRepeatDate(resultItem.getRepeatRule());
                    task.setTaskEndTime(resultItem.getEndDateTime());
                    task.setTaskReminderDate(resultItem.getRemindTime());
                    // Without a start time the row shows the unscheduled text, as bindTask does.
                    if(!TextUtils.isEmpty((CharSequence) resultItem.getStartDateTime())) {
                        timeView.setText(Utils.formatTaskDate(resultItem.getStartDateTime(), resultItem.getRemindTime()));
                    } else {
                        timeView.setText("收集箱");
                    }
                    // The repeat row is visible only while a rule exists, matching bindTask.
                    if(!TextUtils.isEmpty((CharSequence)resultItem.getRepeatRule())) {
                        repeatItem.setVisibility(View.VISIBLE);
                        repeatItem.setLeftString(Utils.describeRepeatRule(resultItem.getRepeatRule()));
                    } else {
                        repeatItem.setVisibility(View.GONE);
                    }

                } else {
                    task.setTaskCreateTime("");
                    task.setTaskRepeatDate("");
                    task.setTaskEndTime("");
                    task.setTaskReminderDate("");

                    repeatItem.setVisibility(View.GONE);
                    timeView.setText("收集箱");
                }
        });
    }

    /**
     * Applies the project chosen in SelectProjectDialog and keeps per-project statistics in step.
     * A choice without a project key changes nothing. Coming from no project (null or 0) only
     * increments the new one; switching between different projects decrements the old and
     * increments the new; choosing the same project again sends no statistics. Example: moving
     * from project 5 to 7 sends a decrement for 5 then an increment for 7, each with order type 4
     * when the task state is 0 and 1 otherwise.
     */
    private void selectProject() {
        SelectProjectDialog mDialog = new SelectProjectDialog(activity);
        if(!mDialog.isShowing()) {
            mDialog.show();
        }
        mDialog.setOnDismissListener(dialog->{
            if(mDialog.getSelectedItem().getProjectKey() == null) {
                return;
            }
            Long prevProjectKey = task.getProjectKey();
            Logger.e(".........curProjectKey:" + prevProjectKey);
            // With a sub project both keys are set; otherwise the sub project key is cleared.
            if(mDialog.getSelectedItem().getSubProjectKey() != null) {
                projectItem.setVisibility(View.VISIBLE);
                projectItem.setRightString(mDialog.getSelectedItem().getSubProjectName());
                task.setProjectKey(mDialog.getSelectedItem().getProjectKey());
                task.setSubProjectKey(mDialog.getSelectedItem().getSubProjectKey());
            } else {
                projectItem.setVisibility(View.VISIBLE);
                projectItem.setRightString(mDialog.getSelectedItem().getProjectName());
                task.setProjectKey(mDialog.getSelectedItem().getProjectKey());
                task.setSubProjectKey(null);
            }

            if(prevProjectKey == null || prevProjectKey == 0) {
                UpdateProjectParam param = new UpdateProjectParam();
                param.setProject(mDialog.getSelectedProject());
                param.setAddOrSub(true);
                if(task.getTaskState() == 0) {
                    param.setOrderType(4);
                } else {
                    param.setOrderType(1);
                }
                FuncOptionUtils.updateProjectStats(param);
            } else if(!prevProjectKey.equals(task.getProjectKey())) {
                UpdateProjectParam prevParam = new UpdateProjectParam();
                prevParam.setProjectKey(prevProjectKey);
                prevParam.setAddOrSub(false);
                if(task.getTaskState() == 0) {
                    prevParam.setOrderType(4);
                } else {
                    prevParam.setOrderType(1);
                }
                FuncOptionUtils.updateProjectStats(prevParam);

                UpdateProjectParam nextParam = new UpdateProjectParam();
                nextParam.setProject(mDialog.getSelectedProject());
                nextParam.setAddOrSub(true);
                if(task.getTaskState() == 0) {
                    nextParam.setOrderType(4);
                } else {
                    nextParam.setOrderType(1);
                }
                FuncOptionUtils.updateProjectStats(nextParam);
            }
        });
    }

    /**
     * Fills the sheet from item and keeps it as task; a null item stores null and returns, after
     * which dismiss() saves nothing. Null MIT and reward values are replaced on the task itself
     * with false and 0 so later code can unbox them. Subtasks and attachments load last because
     * their queries use task's key.
     */
    public void bindTask(Tasks item) {
        task = item;

        if(task == null) {
            return;
        }


        taskNameView.setText(item.getTaskName());
        // The description is stored as HTML; only a non-empty one is parsed into the editor.
        if(task.getTaskDesc() != null && !task.getTaskDesc().isEmpty()) {
            descEditor.fromHtml(task.getTaskDesc());
        }

        // If the lookup gives null, showLabel returns and the header keeps its layout default.
        this.selectedLabel = FuncOptionUtils.getLabelByKey(task.getLabelKey());
        showLabel(selectedLabel);

        if(task.getTaskCreateTime() != null && !task.getTaskCreateTime().isEmpty()) {
            timeView.setText(Utils.formatTaskDate(task.getTaskCreateTime(),task.getTaskReminderDate()));
        } else {
            timeView.setText("收集箱");
        }

        if(task.getTaskRepeatDate() != null && !task.getTaskRepeatDate().isEmpty()) {
            repeatItem.setVisibility(View.VISIBLE);
            repeatItem.setLeftString(Utils.describeRepeatRule(task.getTaskRepeatDate()));
        } else {
            repeatItem.setVisibility(View.GONE);
        }
        if(task.getIsMIT() == null) {
            task.setIsMIT(false);
        }
        setMitIcon(task.getIsMIT());


        if(task.getRewardValue() == null) {
            task.setRewardValue(0);
        }
        if(task.getRewardValue() != 0) {
            rewardItem.setVisibility(View.VISIBLE);
            rewardItem.setRightString(Integer.toString(task.getRewardValue()));
        } else {
            rewardItem.setVisibility(View.GONE);
        }

        updateTimeFourStyle(task.getTask4time());

        // A project key of 0 is treated like no project, here and in selectProject.
        if(item.getProjectKey() != null && item.getProjectKey() != 0l) {
            projectItem.setVisibility(View.VISIBLE);
            projectItem.setRightString(FuncOptionUtils.getProjectOrSubProjectName(item.getProjectKey(), item.getSubProjectKey()));
        } else {
            projectItem.setVisibility(View.GONE);
        }

        currentProjectKey = FuncOptionUtils.getTargetKeyOfProject(task.getProjectKey());

        loadSubTasks();
        loadAttachments();


    }

    public Tasks getTask() {
        return task;
    }

    /**
     * The view tag mirrors the shown state, and mitButton's handler reads the tag rather than task
     * to choose the toggle direction, so the tag and task must change together.
     */
    private void setMitIcon(boolean state) {
        if(state) {
            mitImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_label_publish));
            mitImageView.setTag("mit_up");
        } else {
            mitImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_label_down));
            mitImageView.setTag("mit_down");
        }
    }

    /**
     * Draws selectedLabel rather than sLabel; both callers assign selectedLabel to the same label
     * first, so the two match. A null label does nothing.
     */
    private void showLabel(Label sLabel) {
        if(sLabel == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop().placeholder(R.color.color_f4).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity)
                .load(selectedLabel.getLabelBKUrl())
                .apply(options)//设置缓存策略
                .into(headerLabelImage);//加载到ImageView上

        sortView.setText(selectedLabel.getLabelName());
    }
    /**
     * Reloads subTasks in place from the task's rows that are neither templates nor flagged D,
     * orders them by sort key, the key that drag reordering swaps, and shows the subtask section
     * only when at least one exists.
     */
    private void loadSubTasks() {
        subTasks.clear();

        QueryBuilder<SubTask> qbSubTask = subTaskDao.queryBuilder();

        qbSubTask.where(SubTaskDao.Properties.TaskKey.eq(task.getTaskKey()),
                SubTaskDao.Properties.IsTemplete.notEq(true),
                SubTaskDao.Properties.SyncFlag.notEq("D"));

        subTasks.addAll(qbSubTask.list());

        Collections.sort(subTasks, new SortSubTaskBySortKeyUtil());

        subTaskAdapter.notifyDataSetChanged();

        if(subTasks.size() != 0) {
            subtaskLayout.setVisibility(View.VISIBLE);
        } else {
            subtaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the task action bar and hides the formatting toolbar; false does the reverse, so
     * exactly one of the two is visible after a call.
     */
    private void switchEditorMode(boolean taskActionOrEditorAction) {
        if(taskActionOrEditorAction) {
            taskActionLayout.setVisibility(View.VISIBLE);
            editorActionLayout.setVisibility(View.GONE);
        } else {
            taskActionLayout.setVisibility(View.GONE);
            editorActionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a blank, unchecked subtask of the current task to subTasks; nothing is stored until
     * dismiss() runs saveSubTasks, which inserts it because its id is null. The sort key equals
     * the new subtask key, both derived from the current date, and the target key falls back to 0
     * when the task's project yields none.
     */
    private void addSubTask() {
        if(!Utils.isClickAllowed()) {
            return;
        }
        SubTask newItem = new SubTask();
        newItem.setSubTaskState(false);
        newItem.setSubTaskName("");
        newItem.setProjectKey(task.getProjectKey());
        newItem.setIsMIT(false);
        newItem.setTaskKey(task.getTaskKey());
        newItem.setIsTemplete(false);
        newItem.setLatestVersion(-1l);
        newItem.setSubTaskKey(Utils.toDateTimeKey(new Date()));
        newItem.setSortKey(newItem.getSubTaskKey());
        newItem.setSyncFlag("I");
        newItem.setCreateTime(AppConstants.DATE_TIME_FORMAT.format(new Date()));
        newItem.setEndTime("");
        newItem.setRepeatRule("");
        newItem.setUsrKey(SettingUtils.getUserKey());
        Long targetKey = FuncOptionUtils.getTargetKeyOfProject(task.getProjectKey());
        if(targetKey != null) {
            newItem.setTargetKey(targetKey);
        } else {
            newItem.setTargetKey(0l);
        }
        subTasks.add(newItem);
        subTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the action buttons and info rows and attaches their handlers; it relies on
     * timeLayout already found by the constructor. Most handlers change task only in memory, while
     * completion and deletion end with dismiss(), which writes the task.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViews() {
        this.rewardItem = (SuperTextView)contentView.findViewById(R.id.reward_item);
        this.projectItem = (SuperTextView)contentView.findViewById(R.id.project_item);
        this.repeatItem = (SuperTextView)contentView.findViewById(R.id.repeat_item);
        this.mitButton = (LinearLayout)contentView.findViewById(R.id.mit_btn);
        this.mitImageView = (ImageView)contentView.findViewById(R.id.mit_imageview);
        this.rewardButton = (LinearLayout)contentView.findViewById(R.id.reward_btn);
        this.subtaskButton = (LinearLayout)contentView.findViewById(R.id.subtask_btn);
        this.setTimeButton = (LinearLayout)contentView.findViewById(R.id.set_time_btn);
        this.setRepeatButton = (LinearLayout)contentView.findViewById(R.id.set_repeat_btn);
        this.projectButton = (LinearLayout)contentView.findViewById(R.id.project_btn);
        this.selectPictureButton = (LinearLayout)contentView.findViewById(R.id.select_picture_btn);
        this.timeRecordButton = (LinearLayout)contentView.findViewById(R.id.time_record_btn);
        this.tomatoRecordButton = (LinearLayout)contentView.findViewById(R.id.tomato_record_btn);
        this.completedButton = (LinearLayout)contentView.findViewById(R.id.completed_btn);
        this.deleteButton = (LinearLayout)contentView.findViewById(R.id.delete_btn);

        timeLayout.setOnClickListener(view->{
            showDateTimeDialog();
        });

        mitButton.setOnClickListener(view->{
            // The limit check applies only when turning MIT on, judged by the icon tag.
            if(mitImageView.getTag().toString().equals("mit_down") && AppConstants.DEFAULT_COUNT >= SettingUtils.getMitNumLimit()) {
                XToastUtils.warning("当前置顶MIT数量已经超过每日设定最高值");
                return;
            }
            mitChanged = true;
            if(mitImageView.getTag().toString().equals("mit_up")) {
                setMitIcon(false);
                task.setIsMIT(false);
                XToastUtils.toast("任务已取消置顶");
            } else {
                setMitIcon(true);
                task.setIsMIT(true);
                XToastUtils.toast("任务置顶成功");
            }
        });
        rewardButton.setOnClickListener(view->{
            if(Utils.getVipType() ==0) {
                Utils.showVipFuncDialog((XPageActivity) activity, 4);
                return;
            }
            GetRewardDialog mDialog = new GetRewardDialog(activity);

            if(!mDialog.isShowing()) {
                mDialog.setRewardAmount(task.getRewardValue() != null ? task.getRewardValue() : 0);
                mDialog.show();
                // The reward row is shown only for a nonzero amount, matching bindTask.
                mDialog.setOnDismissListener(dialog->{
                    int value = mDialog.getRewardAmount();
                    task.setRewardValue(mDialog.getRewardAmount());
                    if(value != 0) {
                        rewardItem.setVisibility(View.VISIBLE);
                        rewardItem.setRightString(Integer.toString(value));
                    } else {
                        rewardItem.setVisibility(View.GONE);
                    }
                });
            }
        });

        // Tapping the visible reward row edits the amount directly; it refreshes the text but
        // keeps the row visible even when the amount becomes 0.
        rewardItem.setOnSuperTextViewClickListener(superTextView->{
            GetRewardDialog mDialog = new GetRewardDialog(activity);


            if(!mDialog.isShowing()) {
                mDialog.setRewardAmount(task.getRewardValue() != null ? task.getRewardValue() : 0);
                mDialog.show();
                mDialog.setOnDismissListener(dialog->{
                    task.setRewardValue(mDialog.getRewardAmount());
                    rewardItem.setRightString(String.valueOf(task.getRewardValue()));
                });
            }
        });

        projectItem.setOnSuperTextViewClickListener(superTextView->{
            selectProject();
        });

        repeatItem.setOnSuperTextViewClickListener(superTextView->{

        });
        subtaskButton.setOnClickListener(view->{
            toggleSubTasks();
        });
        setTimeButton.setOnClickListener(view->{
            showDateTimeDialog();
        });
        setRepeatButton.setOnClickListener(view->{
        });
        projectButton.setOnClickListener(view->{
            selectProject();
        });
        // Picked images go to PictureSelectCallback, which stores them as attachments immediately
        // rather than at dismiss.
        selectPictureButton.setOnClickListener(v -> {
            if(Utils.getVipType() ==0) {
                Utils.showVipFuncDialog((XPageActivity) activity, 7);
                return;
            }

            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .loadImageEngine(GlideEngine.getInstance())
                    .forResult(new PictureSelectCallback(this));
        });
        timeRecordButton.setOnClickListener(view->{
            // Refuses while any timer runs, whichever item it belongs to.
            if(workState.getWorkType() != -1) {
                XToastUtils.error("当前有任务正在计时无法开始新的计时");
                return;
            }
            // Starts a whole-task timer with type 0 and mode 0; the tomato button below differs
            // only in mode 1 and its texts.
            MITHeaderItem item = new MITHeaderItem();
            item.setType(0);
            item.setTaskItem(task);
            EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(item, 0));

            new MaterialDialog.Builder(activity)
                    .iconRes(R.mipmap.ic_launcher)
                    .title("任务计时启动成功！")
                    .content((CharSequence) "任务计时启动成功！请在执行界面查看计时情况~")
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog,mwhich)->{
                        mdialog.dismiss();
                    }).show();
        });
        tomatoRecordButton.setOnClickListener(view->{
            if(workState.getWorkType() != -1) {
                XToastUtils.error("当前有任务正在计时无法开始新的计时");
                return;
            }
            MITHeaderItem item = new MITHeaderItem();
            item.setType(0);
            item.setTaskItem(task);
            EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(item, 1));

            new MaterialDialog.Builder(activity)
                    .iconRes(R.mipmap.ic_launcher)
                    .title("番茄时钟启动成功！")
                    .content((CharSequence) "番茄工作法启动成功！请在执行界面查看计时情况~")
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog,mwhich)->{
                        mdialog.dismiss();
                    }).show();
        });
        // Marks the task complete, optionally opens the progress record dialog, asks reminders to
        // refresh when the task had a reminder, then dismisses, which saves the task with flag M.
        completedButton.setOnClickListener(view->{
            FuncOptionUtils.setTaskCompleted(task, true);
            if (SettingUtils.isShowTaskProgressDialog()) {
                AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                recordItemDialog.show(activity.getSupportFragmentManager(), "task_complete_tag");
                MITHeaderItem taskItem = new MITHeaderItem();
                taskItem.setType(0);
                taskItem.setTaskItem(task);
                recordItemDialog.bindHeaderItem(taskItem, 0);
            }
            if (task.getTaskReminderDate() != null && !task.getTaskReminderDate().isEmpty()) {
                EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
            }
            dismiss();
        });
        deleteButton.setOnClickListener(view->{

            // The same running-timer guard used for subtasks protects the task itself.
            if(workState.getWorkType() != -1 && task.getTaskKey().equals(workState.getMatchKey()))  {
                XToastUtils.error("当前任务正在执行计时无法删除。");
                return;
            }
            String deleteContent = ResUtils.getString(R.string.delete_task_content);

            new MaterialDialog.Builder(getContext())
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.delete_task)
                    .content((CharSequence) deleteContent)
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog,mwhich)->{
                        mdialog.dismiss();

                        // Set before dismiss() so that dismiss() stores the task with sync flag D.
                        taskDeleted = true;
                        if(task.getProjectKey() != null && task.getProjectKey() != 0l) {
                            UpdateProjectParam param = new UpdateProjectParam();
                            param.setProjectKey(task.getProjectKey());
                            param.setAddOrSub(false);
                            // Order type 4 for state 0 and 2 otherwise, whereas selectProject uses
                            // 1 for the nonzero state.
                            if(task.getTaskState() == 0) {
                                param.setOrderType(4);
                            } else {
                                param.setOrderType(2);
                            }
                            FuncOptionUtils.updateProjectStats(param);
                        }

                        XToastUtils.toast("删除成功~");
                        dismiss();

                        KeyboardUtils.hideSoftInputClearFocus(contentView);
                        KeyboardUtils.hideSoftInput(contentView);


                    }).show();

        });
    }

    /**
     * Hides a visible subtask section; opening it also appends a blank subtask so there is a row
     * to type into.
     */
    private void toggleSubTasks() {
        if(subtaskLayout.getVisibility() == View.VISIBLE) {
            subtaskLayout.setVisibility(View.GONE);
        } else {
            subtaskLayout.setVisibility(View.VISIBLE);
            addSubTask();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Routes the grid's add tile through the picture button so the VIP check and picker setup live
     * in one place.
     */
    @Override
    public void onAddPicClick() {
        selectPictureButton.performClick();
    }


    /**
     * On the first show only, sets the sheet's peek height to the screen height so the collapsed
     * sheet can be as tall as the screen; once peekHeight is nonzero later shows skip this.
     */
    @Override
    public void show() {
        super.show();
        if (peekHeight == 0) {
            contentView.measure(0, 0);
            peekHeight =  ScreenUtils.getScreenHeight();

            FrameLayout bottomSheet = (FrameLayout)findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(peekHeight);
        }
    }

    /**
     * Persists the task before closing: sync flag D after a confirmed delete and M otherwise, the
     * current name, the HTML description when the editor has text and the selected label key when
     * one is set; then it updates the row, uploads the task and saves every subtask. An emptied
     * description editor leaves the stored description as it was. With no bound task only the
     * keyboard is hidden.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInputClearFocus(contentView);
        KeyboardUtils.hideSoftInput(contentView);
        if(task != null) {
            if(taskDeleted ) {
                task.setSyncFlag("D");
            } else {
                task.setSyncFlag("M");
            }
            task.setLatestVersion(-1L);

            task.setTaskName(taskNameView.getText().toString());
            if(!descEditor.getEditText().getText().toString().isEmpty()) {
                task.setTaskDesc(descEditor.getHtml());
            }
            if(selectedLabel != null) {
                task.setLabelKey(selectedLabel.getLabelKey());
            }

            tasksDao.update(task);

            SyncServiceUtil.uploadTask(task);

            saveSubTasks();
        }
        super.dismiss();

    }
}
