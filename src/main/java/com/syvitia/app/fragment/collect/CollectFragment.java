/*
 * Shows the collect box: tasks from the greenDAO store that are not flagged "D", are not
 * templates, are not in state 0 and have an empty create time, sorted with SortTaskBySortKeyUtil.
 * The list taskList is shared by the adapter, the swipe menus, the drag listener, the checkbox
 * handlers and the EventBus handler, and changes to it are followed by an adapter notify.
 * initViews must run first: it opens the DAOs, registers for EventBus, wires the list and builds
 * the adapter, and only then calls reloadTasks. Tasks enter through the input field, the quick-add
 * dialog or a RefreshCollectBoxEvent, and leave when checked, deleted or given a start date.
 */
package com.syvitia.app.fragment.collect;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.FastAddTaskDialog;
import com.syvitia.app.dialog.GetRewardDialog;
import com.syvitia.app.dialog.SelectTimeFourDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.dialog.ShowTaskInfoDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortTaskBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Opens with no page transition and, as getTitleBar returns null, without a title bar.
 */
@Page(anim = CoreAnim.none)
public class CollectFragment extends BaseFragment {
    @BindView(R.id.collect_fast_add_btn)
    RoundButton collectTaskBtn;
    @BindView(R.id.collect_input_view)
    EditText collectTaskEditView;
    @BindView(R.id.collect_add_btn)
    FloatingActionButton mFabButton;
    @BindView(R.id.collect_recycler_view)
    SwipeRecyclerView cListView;
    @BindView(R.id.collect_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * Backing list for the adapter, which was built with this reference; reloadTasks clears and
     * refills it in place rather than assigning a new list, so the adapter keeps drawing the same
     * object.
     */
    private List<Tasks> taskList = new ArrayList<>();
    private CommonAdapter<Tasks> adapter;   //任务列表适配器
    /**
     * Used only to post the delayed re-show of the floating button after scrolling.
     */
    private Handler handler = new Handler();
    /**
     * Labels not flagged "D", read once in initViews; addTaskFromInput gives each new task the
     * first label's key, and no label key at all when this list is empty.
     */
    private List<Label> labelList = new ArrayList<>();
    private TasksDao tasksDao;
    private LabelDao labelDao;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    /**
     * View.setOnScrollChangeListener, used below, exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        // The DAOs must be set before reloadTasks, addTaskFromInput and the drag listener use
        // them.
        tasksDao = MyApp.getDaoSession().getTasksDao();
        labelDao = MyApp.getDaoSession().getLabelDao();
        // Pairs with the unregister in onDestroy; from here on onEvent can be called.
        EventBus.getDefault().register(this);


        // 查询标签
        QueryBuilder<Label> qbLabel = labelDao.queryBuilder();

        // 添加查询条件
        qbLabel.where(LabelDao.Properties.SyncFlag.notEq("D"));
        // Read only here; this class never re-reads labels.
        labelList = qbLabel.list();

        // 添加recyclerView 监听事件

        cListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A long press starts a drag handled by createItemMoveListener, while swipe-to-dismiss
        // stays off.
        cListView.setLongPressDragEnabled(true);      // 设置元素可以拖拽移动
        cListView.setItemViewSwipeEnabled(false);       // 关闭元素侧滑

        cListView.setOnItemMenuClickListener(menuItemClickListener);
        cListView.setSwipeMenuCreator(swipeMenuCreator);
        cListView.setOnItemMoveListener(createItemMoveListener());
        cListView.setOnItemStateChangedListener(itemStateChangedListener);

        // The listener does nothing itself; long press is left to the drag enabled above.
        cListView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int adapterPosition) {
            }
        });

        cListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                // Same click guard as the floating button and addTaskFromInput; a false result
                // drops the tap.
                if (!Utils.isClickAllowed()) {
                    return;
                }
                ShowTaskInfoDialog mDialog = new ShowTaskInfoDialog(getActivity());
                // adapterPosition is used as a taskList index directly, with no header offset
                // subtracted as the drag listener does.
                mDialog.bindTask(taskList.get(adapterPosition));

                if (!mDialog.isShowing()) {
                    mDialog.show();

                    // On close the whole list is re-read from the database so edits made in the
                    // dialog show up, and the execute list is told to refresh too.
                    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            reloadTasks();

                            // 告知执行箱，任务被修改了。
                            EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                        }
                    });
                }
            }
        });

        cListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every scroll event hides the button and posts its own show 300 ms later; none of
                // these runnables is cancelled, so once scrolling stops the last one leaves the
                // button visible.
                mFabButton.hide();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFabButton.show();
                    }
                }, 300);
            }
        });


        // Rows use the execute list's item layout and are bound from taskList by position.
        adapter = new CommonAdapter<Tasks>(getContext(), R.layout.execute_list_item, taskList) {
            @Override
            protected void convert(ViewHolder holder, final Tasks s, final int position) {
                // -------- 绑定时间四象限部分-------------//
                final SmoothCheckBox impturgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.impturgt_checkbox_view);
                final SmoothCheckBox imptnrgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.imptnrgt_checkbox_view);
                final SmoothCheckBox nmpturgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.nmpturgt_checkbox_view);
                final SmoothCheckBox nmptnrgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.nmptnrgt_checkbox_view);

                // Task4time picks which one of the four quadrant checkboxes is shown and carries
                // the task state; for example 2 shows only the nmpturgt box. Only values 0 to 3
                // set visibility here; any other value leaves the recycled row's boxes as they
                // were.
                if (s.getTask4time() == 0) {
                    Utils.setCheckedState(impturgtCheckBoxView, s.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.VISIBLE);
                    imptnrgtCheckBoxView.setVisibility(View.GONE);
                    nmpturgtCheckBoxView.setVisibility(View.GONE);
                    nmptnrgtCheckBoxView.setVisibility(View.GONE);
                } else if (s.getTask4time() == 1) {
                    Utils.setCheckedState(imptnrgtCheckBoxView, s.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.GONE);
                    imptnrgtCheckBoxView.setVisibility(View.VISIBLE);
                    nmpturgtCheckBoxView.setVisibility(View.GONE);
                    nmptnrgtCheckBoxView.setVisibility(View.GONE);
                } else if (s.getTask4time() == 2) {
                    Utils.setCheckedState(nmpturgtCheckBoxView, s.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.GONE);
                    imptnrgtCheckBoxView.setVisibility(View.GONE);
                    nmpturgtCheckBoxView.setVisibility(View.VISIBLE);
                    nmptnrgtCheckBoxView.setVisibility(View.GONE);
                } else if (s.getTask4time() == 3) {
                    Utils.setCheckedState(nmptnrgtCheckBoxView, s.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.GONE);
                    imptnrgtCheckBoxView.setVisibility(View.GONE);
                    nmpturgtCheckBoxView.setVisibility(View.GONE);
                    nmptnrgtCheckBoxView.setVisibility(View.VISIBLE);
                }

                // All four boxes share one handler shape; a GONE view cannot be tapped, so in
                // practice the visible box reports, and onTaskChecked acts only on a true state.
                impturgtCheckBoxView.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        onTaskChecked(s, position, isChecked);
                    }
                });

                imptnrgtCheckBoxView.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        onTaskChecked(s, position, isChecked);
                    }
                });

                nmpturgtCheckBoxView.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        onTaskChecked(s, position, isChecked);
                    }
                });

                nmptnrgtCheckBoxView.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        onTaskChecked(s, position, isChecked);
                    }
                });

                holder.setText(R.id.mit_title, s.getTaskName());
                // State 0 draws the title gray; every other state uses the main text color.
                if (s.getTaskState() == 0) {
                    holder.setTextColor(R.id.mit_title, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                } else {
                    holder.setTextColor(R.id.mit_title, ResUtils.getColor(R.color.main_text_color));
                }

                // getIsMIT is a Boolean that may be null; null is treated like false.
                if (s.getIsMIT() != null && s.getIsMIT()) {
                    holder.setVisible(R.id.task_publish_view, true);
                } else {
                    holder.setVisible(R.id.task_publish_view, false);
                }

                // Tapping the state area, not only the checkbox itself, toggles whichever box is
                // visible.
                holder.setOnClickListener(R.id.exec_state_layout, view -> toggleCheckBoxes(
                        impturgtCheckBoxView, imptnrgtCheckBoxView, nmpturgtCheckBoxView, nmptnrgtCheckBoxView,
                        s, position, view));

                // Each indicator below appears only for a non-null, non-empty string or a
                // non-null, non-zero count.
                if (s.getTaskEndTime() != null && !s.getTaskEndTime().isEmpty()) {
                    holder.setText(R.id.mit_time_view, s.getTaskEndTime());
                    holder.setVisible(R.id.mit_time_view, true);
                } else {
                    holder.setVisible(R.id.mit_time_view, false);
                }

                if (s.getTaskReminderDate() != null && !s.getTaskReminderDate().isEmpty()) {
                    holder.setVisible(R.id.task_remind_view, true);
                } else {
                    holder.setVisible(R.id.task_remind_view, false);
                }

                if (s.getTaskRepeatDate() != null && !s.getTaskRepeatDate().isEmpty()) {
                    holder.setVisible(R.id.task_repeat_view, true);
                } else {
                    holder.setVisible(R.id.task_repeat_view, false);
                }

                if (s.getSubTaskNum() != null && s.getSubTaskNum() != 0) {
                    holder.setVisible(R.id.sub_task_view, true);
                } else {
                    holder.setVisible(R.id.sub_task_view, false);
                }

                if (s.getAttachmentNum() != null && s.getAttachmentNum() != 0) {
                    holder.setVisible(R.id.task_attachment_view, true);
                } else {
                    holder.setVisible(R.id.task_attachment_view, false);
                }

                if (s.getTaskDesc() != null && !s.getTaskDesc().isEmpty()) {
                    holder.setVisible(R.id.task_desc_view, true);
                } else {
                    holder.setVisible(R.id.task_desc_view, false);
                }
            }

            // Flips each visible box with animation and passes the resulting checked state to
            // onTaskChecked. With a single box visible, as convert arranges for quadrants 0 to 3,
            // taskState is that box's new state: a checked box becomes unchecked and false is
            // passed, so nothing is removed. If no box is visible the state stays false.
            public void toggleCheckBoxes(
                    SmoothCheckBox impturgtCheckBoxView,
                    SmoothCheckBox imptnrgtCheckBoxView,
                    SmoothCheckBox nmpturgtCheckBoxView,
                    SmoothCheckBox nmptnrgtCheckBoxView,
                    Tasks s, int position, View view
            ) {
                boolean taskState = false;
                if (impturgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if (impturgtCheckBoxView.isChecked()) {
                        impturgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    } else {
                        impturgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }

                if (imptnrgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if (imptnrgtCheckBoxView.isChecked()) {
                        imptnrgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    } else {
                        imptnrgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }

                if (nmpturgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if (nmpturgtCheckBoxView.isChecked()) {
                        nmpturgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    } else {
                        nmpturgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }

                if (nmptnrgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if (nmptnrgtCheckBoxView.isChecked()) {
                        nmptnrgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    } else {
                        nmptnrgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }

                // Repeated calls for one task are harmless: after the first run removes it, later
                // runs find index -1 and do nothing.
                onTaskChecked(s, position, taskState);
            }
        };
        cListView.setAdapter(adapter);

        collectTaskBtn.setOnClickListener(v -> {
            addTaskFromInput();
        });

        collectTaskEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (collectTaskEditView.getText().toString().isEmpty()) {
                        XToastUtils.info("请输入任务的名字");
                    } else {
                        addTaskFromInput();
                    }
                }

                return true;
            }
        });

        // 设置悬停按钮的点击事件
        mFabButton.setOnClickListener(view -> {
            if (!Utils.isClickAllowed())
                return;

            FastAddTaskDialog fatDialog = new FastAddTaskDialog((XPageActivity) getActivity());
            if (!fatDialog.isShowing()) {
                fatDialog.reset();
                fatDialog.setOnDismissListener(dialogInterface -> {
                    if (fatDialog.takeTaskList().size() == 0) {
                        return;
                    }

                    taskList.addAll(fatDialog.takeTaskList());

                    // 启用事项按照排序约定进行排序
                    Collections.sort(taskList, new SortTaskBySortKeyUtil());

                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                });
                fatDialog.show();
            }
        });


        mFabButton.setOnLongClickListener(view -> {
            return true;
        });

        reloadTasks();
    }

    /**
     * The work waits 600 ms so the check animation can finish. Only a true state does anything:
     * the task is marked completed and dropped from the list. Unchecking changes nothing here.
     * Removal looks the task up in taskList when the delay ends, and does nothing if it is no
     * longer there.
     */
    private void onTaskChecked(Tasks curTask, int position, boolean state) {
        // 延迟处理，等待勾选动画结束
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task is found again by identity or key instead of the bound position because
                // rows can shift during the delay; for example, if row 0 is removed first, a task
                // checked at position 1 is now found at 0.
                int index = indexOfTask(curTask);
                if (state && index >= 0) {
                    // Completion is stored through FuncOptionUtils before the row is taken out of
                    // the list.
                    FuncOptionUtils.setTaskCompleted(curTask, state);
                    taskList.remove(index);
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                }
            }
        }, 600);
    }

    /**
     * Linear search for the first row that is the same object or has an equal non-null task key,
     * returning -1 when none does. A task with a null key matches only itself; a reloaded copy
     * with the same key matches the old object.
     */
    private int indexOfTask(Tasks task) {
        for (int i = 0; i < taskList.size(); i++) {
            Tasks item = taskList.get(i);
            if (item == task || (task.getTaskKey() != null && task.getTaskKey().equals(item.getTaskKey()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a task from the input text, inserts it, uploads it, and adds it to the sorted list.
     */
    private void addTaskFromInput() {
        if (!Utils.isClickAllowed()) {
            return;
        }
        // Checked again here because the collect button calls this method directly, without the
        // editor's empty check.
        if (collectTaskEditView.getText().toString().isEmpty()) {
            XToastUtils.info("请输入任务的名字");
            return;
        }

        // 添加任务到数据库
        Tasks newTask = new Tasks();
        // State 1 and the empty create time set below keep the task inside the reloadTasks filter,
        // so it stays in the collect box after a reload.
        newTask.setTaskState(1);
        newTask.setIsMIT(false);
        newTask.setIsAutoMIT(false);
        newTask.setTomatoCount(0);
        newTask.setUsrKey(SettingUtils.getUserKey());
        newTask.setIsTemplete(false);
        if (labelList.size() != 0) {
            newTask.setLabelKey(labelList.get(0).getLabelKey());
        }
        newTask.setTaskName(collectTaskEditView.getText().toString());
        // Both keys come from the current time through Utils.toDateTimeKey; indexOfTask later
        // matches rows on this task key.
        newTask.setTaskKey(Utils.toDateTimeKey(new Date()));
        newTask.setSortKey(Utils.toDateTimeKey(new Date()));
        newTask.setTask4time(SettingUtils.getDefaultTaskFour());
        newTask.setRewardValue(SettingUtils.getDefaultReward());
        newTask.setTaskCreateTime("");
        newTask.setRemindType(SettingUtils.getTaskRemindType());
        newTask.setAttachmentNum(0);
        newTask.setSubTaskNum(0);
        // Any flag other than "D" keeps the task in the reloadTasks query.
        newTask.setSyncFlag("I");
        newTask.setLatestVersion(-1L);

        // The row is inserted locally first, then the same object is handed to
        // SyncServiceUtil.uploadTask.
        tasksDao.insert(newTask);
        SyncServiceUtil.uploadTask(newTask);

        taskList.add(newTask);

        // 启用事项按照排序约定进行排序
        Collections.sort(taskList, new SortTaskBySortKeyUtil());

        adapter.notifyDataSetChanged();
        // The input is cleared only after a successful add; the early returns above leave the text
        // in place.
        collectTaskEditView.getText().clear();
        XToastUtils.success("任务收集成功~");

        // 根据列表数量，更新空白页面
        updateEmptyView();
    }

    /**
     * 根据列表的数量，更新空白页面
     */
    private void updateEmptyView() {
        // 任务数量为0，则显示空白页面
        if (taskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // 为收集箱重新载入任务
    private void reloadTasks() {
        // Cleared in place so the adapter's reference stays valid.
        taskList.clear();

        // 根据需要，添加查询条件
        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();

        // All conditions must hold: not flagged "D", not a template, state not 0, and a create
        // time matching like(""); without wildcards that matches only an empty string, which
        // addTaskFromInput sets.
        qbTask.where(TasksDao.Properties.SyncFlag.notEq("D"),
                new WhereCondition[]{TasksDao.Properties.IsTemplete.notEq(true),
                        TasksDao.Properties.TaskState.notEq(0),
                        TasksDao.Properties.TaskCreateTime.like("")
                });

        taskList.addAll(qbTask.list());

        // 启用事项按照排序约定进行排序
        Collections.sort(taskList, new SortTaskBySortKeyUtil());

        // The notify must follow the refill; the first call in initViews comes after the adapter
        // exists, and the dialog dismiss path calls this again.
        adapter.notifyDataSetChanged();

        // 根据列表数量，更新空白页面
        updateEmptyView();
    }

    @Override
    protected void initRefreshLayout() {
        // Refresh and load-more load nothing; they only close their indicators after 200 ms and
        // 600 ms, while the list itself comes from reloadTasks.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshLayout.getLayout().postDelayed(refreshLayout::finishRefresh, 200));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> refreshLayout.getLayout().postDelayed(refreshLayout::finishLoadMore, 600));
        // Plays the refresh indicator once when the page opens.
        refreshLayout.autoRefresh();
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Each menu item is dp_50 wide and the full row height. Items are added in order, so
            // left is remind 0 and reward 1, and right is time quadrant 0 and delete 1, which is
            // the menuPosition that menuItemClickListener checks.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem remindItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_goldyellow) //设置背景图
                    .setImage(R.drawable.ic_action_alarm)
                    .setWidth(width).setHeight(height);
            swipeLeftMenu.addMenuItem(remindItem);

            SwipeMenuItem rewardItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_purple) //设置背景图
                    .setImage(R.drawable.ic_action_reward)
                    .setWidth(width).setHeight(height);
            swipeLeftMenu.addMenuItem(rewardItem);

            SwipeMenuItem timeFourItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_green) //设置背景图
                    .setImage(R.drawable.ic_action_timefour)
                    .setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(timeFourItem);


            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_red) //设置背景图
                    .setImage(R.drawable.ic_action_delete)
                    .setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    /**
     * 侧滑菜单的点击事件
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed first so the row is back in place before any dialog opens.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();

            // direction -1 is the right menu and 1 the left; menuPosition is the index in the
            // order swipeMenuCreator added the items.
            if (direction == -1) // Item右侧的菜单。
            {
                // 时间四象限
                if (menuPosition == 0) {
                    SelectTimeFourDialog mDialog = new SelectTimeFourDialog(getActivity());
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                        // The quadrant is applied on every dismiss, using whatever
                        // getSelectedPosition returns at that moment.
                        mDialog.setOnDismissListener(dialog -> {
                            FuncOptionUtils.setTaskTimeFour(taskList, adapter, adapterPosition, mDialog.getSelectedPosition());
                        });
                    }
                }
                // 删除任务
                else if (menuPosition == 1) {
                    String deleteContent = ResUtils.getString(R.string.delete_task_content);
                    new MaterialDialog.Builder(getContext())
                            .iconRes(R.mipmap.ic_launcher)
                            .title(R.string.delete_task)
                            .content(deleteContent)
                            .positiveText(R.string.sure_str)
                            .negativeText(R.string.cancle_str)
                            .onPositive((dialog, which) -> {
                                // Deletion happens only on the positive button, using the
                                // adapterPosition captured when the menu item was tapped; the
                                // calendar is then told to refresh.
                                dialog.dismiss();
                                FuncOptionUtils.deleteTask(taskList, adapter, adapterPosition);

                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            })
                            .show();


                }
            } else if (direction == 1) // Item左侧的菜单。
            {
                // 设置日期与提醒
                if (menuPosition == 0) {
                    SetDateTimeDialog mDialog = new SetDateTimeDialog();
                    mDialog.show(getActivity().getSupportFragmentManager(), "set_date_time_dialog");

                    // 显示上次的计划时间
                    DateTimeResultItem showItem = new DateTimeResultItem();
                    // The dialog is prefilled with the task's current start, repeat and remind
                    // values.
                    showItem.setStartDateTime(taskList.get(adapterPosition).getTaskCreateTime());
                    showItem.setRepeatRule(taskList.get(adapterPosition).getTaskRepeatDate());
                    showItem.setRemindTime(taskList.get(adapterPosition).getTaskReminderDate());
                    mDialog.setShowItem(showItem);
                    mDialog.setOnConfirmListener(() -> {
                        DateTimeResultItem resultItem = mDialog.getResultItem();
                        // Confirming with no start date does nothing, so the task stays in the
                        // collect box.
                        if (resultItem != null && resultItem.getStartDateTime() != null && !resultItem.getStartDateTime().isEmpty()) {
                            FuncOptionUtils.updateTaskDateTime(taskList, adapterPosition, resultItem);

                            // 判断计划的日时是否小于等于本日的日期
                            if (resultItem.getStartDateTime().compareTo(AppConstants.DATE_FORMAT.format(new Date())) <= 0) {
                                // The start date is compared as text with today's date formatted
                                // by AppConstants.DATE_FORMAT; equal or smaller text hands the
                                // task to the execute list, larger text only refreshes the
                                // calendar. The event is built before the removal below, so it
                                // still refers to this task.
                                EventBus.getDefault().post(new EventBusUtils.AddTaskToExecuteEvent(taskList.get(adapterPosition)));
                            } else {
                                // 告知更新Calendar
                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            }

                            // The size check stops the removal if the list has shrunk below this
                            // position since the menu was opened; otherwise the scheduled task
                            // leaves the collect box.
                            if (taskList.size() > adapterPosition) {
                                taskList.remove(adapterPosition);
                                adapter.notifyDataSetChanged();
                            }

                            XToastUtils.success("任务已经移到到指定日期");
                        }
                    });
                }
                // 设置奖励点数
                else if (menuPosition == 1) {
                    GetRewardDialog rewardDialog = new GetRewardDialog(getActivity());
                    // The reward dialog opens preset to the task's current reward and saves
                    // whatever amount it holds on dismiss.
                    Integer curReward = taskList.get(adapterPosition).getRewardValue();
                    // A task with no stored reward starts the dialog at the default reward
                    // setting.
                    rewardDialog.setRewardAmount(curReward != null ? curReward : SettingUtils.getDefaultReward());
                    rewardDialog.show();
                    // The listener is attached after show; the amount held at dismiss is saved
                    // even when it was not changed.
                    rewardDialog.setOnDismissListener(dialog -> {
                        int rewardValue = rewardDialog.getRewardAmount();
                        FuncOptionUtils.updateTaskReward(taskList, adapter, adapterPosition, rewardValue);
                    });
                }
            }
        }
    };


    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // While a row is dragged, pull-to-refresh and load-more are turned off so the vertical
            // drag goes to the list, and the row is tinted; IDLE turns both back on and restores
            // the row background. The swipe branch is empty, as item swipe is off.
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                viewHolder.itemView.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.menu_white_pressed)
                );
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);

                ViewCompat.setBackground(viewHolder.itemView,
                        ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };

    /**
     * Item拖拽/移动监听器。
     */
    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // Header views shift adapter positions, so the header count is subtracted to get
                // taskList indexes; with one header, dragging adapter position 3 onto 2 swaps list
                // items 2 and 1.
                int fromPosition = srcHolder.getAdapterPosition() - cListView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - cListView.getHeaderCount();
                // The sort keys are swapped through FuncOptionUtils with the DAO before the
                // adapter animates the move.
                FuncOptionUtils.swapTaskSortKey(tasksDao, taskList, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Called when a row is swiped away, which initViews turns off. The row is removed
                // from taskList and the adapter only; no DAO call is made here.
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - cListView.getHeaderCount();
                if (cListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    taskList.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


    /**
     * 广播接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshCollectBoxEvent event) {
        // 事件没有携带任务时，重新载入整个列表
        if (event.getTask() == null) {
            reloadTasks();
            return;
        }


        // A carried task is appended without sorting, unlike the other add paths, so it shows at
        // the end until the next reload.
        taskList.add(event.getTask());
        adapter.notifyDataSetChanged();

        // 根据列表数量，更新空白页面
        updateEmptyView();

        // 在Log中显示
        Logger.e("收到了收集添加任务的广播~");
    }

    @Override
    public void onDestroy() {
        // Matches the register in initViews; after this, onEvent is no longer delivered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
