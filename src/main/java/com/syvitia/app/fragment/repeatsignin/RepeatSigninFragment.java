/*
 * Shows the tasks that have a repeat rule as a draggable list. loadTasks reads them from the
 * greenDAO Tasks table into taskList, which the adapter renders and which every listener indexes
 * by adapter position. Each row has two left swipe menu items. The first opens SetDateTimeDialog
 * prefilled from the task; on confirm it passes the result to FuncOptionUtils and posts EventBus
 * refresh events. The second deletes the task after a confirmation dialog, unless the task matches
 * the current timing WorkState. A long-press drag reorders rows through
 * FuncOptionUtils.swapTaskSortKey, and pull-to-refresh and load-more are turned off while a drag
 * is in progress.
 */
package com.syvitia.app.fragment.repeatsignin;

import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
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
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddTargetDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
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
import org.greenrobot.greendao.query.QueryBuilder;

/**
 *重复打卡列表页面
 */
@Page(name = "重复打卡")
public class RepeatSigninFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {


    /**
     * These four view fields are filled by the generated binding class after the layout is
     * inflated and set back to null on unbind, so they are usable only between those two points.
     */
    @BindView(R.id.repeat_toolbar)
    Toolbar toolbar;
    @BindView(R.id.repeat_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.repeat_recycler_view)
    SwipeRecyclerView mListView;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * Built in initViews over the taskList object itself, so taskList must be changed in place
     * with clear and addAll; reassigning the field would leave the adapter showing the old list.
     */
    private CommonAdapter<Tasks> adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private AddTargetDialog addTargetDialog;
    /**
     * Fetched from the app's DAO session in initViews; loadTasks and the drag listener both read
     * it, so it must be set before either runs.
     */
    private TasksDao tasksDao;
    /**
     * Listener positions are used directly as indexes into this list, so its order must match what
     * the adapter shows.
     */
    private List<Tasks> taskList = new ArrayList<>();
    private Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repeat_signin;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        addTargetDialog = new AddTargetDialog(getActivity());
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(v -> {
            popToBack();
        });
        //资料和隐私协议
        toolbar.setOnMenuItemClickListener(this);

        // Obtained here, before loadTasks runs at the end of this method and queries through it.
        tasksDao = MyApp.getDaoSession().getTasksDao();

        layoutManager = new LinearLayoutManager(getActivity());
        itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.xui_config_color_background_phone));
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(itemDecoration);
        mListView.addItemDecoration(new SpacesItemDecoration(25));

        // 设置是否可以被长按拖拽。
        mListView.setLongPressDragEnabled(true);
        // 设置是否可以被左右滑动。
        mListView.setItemViewSwipeEnabled(false);
        mListView.setOnItemMenuClickListener(onItemMenuClickListener);
        // 设置Item的Menu创建器。
        mListView.setSwipeMenuCreator(swipeMenuCreator);

        // 设置Item拖拽移动监听。
        mListView.setOnItemMoveListener(createItemMoveListener());
        // 设置Item的Menu拖拽状态改变监听。
        mListView.setOnItemStateChangedListener(onItemStateChangedListener);

        mListView.setOnItemLongClickListener(((view, adapterPosition) -> {
        }));

        // convert fills each row with the task name and a text form of the raw repeat rule string
        // produced by Utils.describeRepeatRule.
        adapter = new CommonAdapter<Tasks>(getContext(), R.layout.repeat_list_item, taskList) {
            @Override
            protected void convert(ViewHolder holder, Tasks task, int position) {
                holder.setText(R.id.repeat_title, task.getTaskName());
                holder.setText(R.id.repeat_rule_view, Utils.describeRepeatRule(task.getTaskRepeatDate()));
            }
        };
        mListView.setAdapter(adapter);

        // Runs only once the adapter exists, because loadTasks calls adapter.notifyDataSetChanged
        // and would throw a NullPointerException before that.
        loadTasks();
    }

    /**
     * 更新空白界面状态
     */
    private void updateEmptyView() {
        // Called after each load or delete so the placeholder image is shown exactly when taskList
        // has no rows.
        if (taskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    private void loadTasks() {
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        taskList.clear();
        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        // All four conditions must hold: repeat rule not null, repeat rule not empty, state not 0,
        // and sync flag not "D". For example, a task with state 1 and a repeat rule of "" is left
        // out.
        qbTask.where(
                TasksDao.Properties.TaskRepeatDate.isNotNull(),
                TasksDao.Properties.TaskRepeatDate.notEq(""),
                TasksDao.Properties.TaskState.notEq(0),
                TasksDao.Properties.SyncFlag.notEq("D"));
        taskList.addAll(qbTask.list());
        // Sorting happens in memory with SortTaskBySortKeyUtil after the query, so the order the
        // query returns has no effect on the display.
        Collections.sort(taskList, new SortTaskBySortKeyUtil());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    protected void initListeners() {

        // Neither listener reloads taskList. Refresh only ends its animation after 200 ms, and
        // load-more ends after 600 ms.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishRefresh();
            }, 200);
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishLoadMore();
            }, 600);
        });
        // Plays the refresh animation and fires the listener above once when the page opens.
        refreshLayout.autoRefresh();
    }

    /**
     * 侧滑菜单
     */
    private SwipeMenuCreator swipeMenuCreator = ((swipeLeftMenu, swipeRightMenu, viewType) -> {
        // Each row gets two left items, dp_55 wide and the full row height. Their order here sets
        // menuPosition: 0 is the green repeat item and 1 is the red delete item in
        // onItemMenuClickListener.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        SwipeMenuItem addItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_green).setImage(R.drawable.ic_white_repeat).setWidth(width).setHeight(height);
        swipeLeftMenu.addMenuItem(addItem);
        SwipeMenuItem closeItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_red).setImage(R.drawable.ic_action_delete).setWidth(width).setHeight(height);
        swipeLeftMenu.addMenuItem(closeItem);
    });
    /**
     * 菜单事件
     */
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单错位
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();
            // Only left-direction clicks are handled, and the creator adds nothing to the right
            // menu.
            if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                if (menuPosition == 0) {
                    // Without a network connection the click returns quietly and no dialog opens.
                    Boolean isConnect = Utils.isNetworkConnected(getActivity());
                    if (!isConnect) {
                        return;
                    }
                    SetDateTimeDialog mDialog = new SetDateTimeDialog();
                    mDialog.show(getActivity().getSupportFragmentManager(), "set_date_time_dialog");

                    // The dialog is prefilled from the task at adapterPosition: its creation time
                    // as the start, its repeat rule and its reminder date.
                    DateTimeResultItem showItem = new DateTimeResultItem();
                    showItem.setStartDateTime(taskList.get(adapterPosition).getTaskCreateTime());
                    showItem.setRepeatRule(taskList.get(adapterPosition).getTaskRepeatDate());
                    showItem.setRemindTime(taskList.get(adapterPosition).getTaskReminderDate());
                    mDialog.setShowItem(showItem);
                    // The callback reuses the adapterPosition captured at click time, so it
                    // expects taskList to keep the same order and length while the dialog is open.
                    mDialog.setOnConfirmListener(() -> {
                        DateTimeResultItem resultItem = mDialog.getResultItem();
                        FuncOptionUtils.updateTaskDateTime(taskList, adapterPosition, resultItem);
                        // A non-empty start date means the task was given a date. Otherwise the
                        // task is posted in a RefreshCollectBoxEvent, and the calendar is
                        // refreshed.
                        if (resultItem != null && resultItem.getStartDateTime() != null && !resultItem.getStartDateTime().isEmpty()) {
                            FuncOptionUtils.updateTaskDateTime(taskList, adapterPosition, resultItem);
                            // Compared as strings against today formatted with
                            // AppConstants.DATE_FORMAT. A start on or before today refreshes both
                            // the execute list and the calendar; a later start refreshes only the
                            // calendar.
                            if (resultItem.getStartDateTime().compareTo(AppConstants.DATE_FORMAT.format(new Date())) <= 0) {
                                //刷新数据
                                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            } else {
                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            }
                            XToastUtils.success("任务已经移到到指定日期");
                        } else {
                            //移到收集箱
                            EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(taskList.get(adapterPosition)));
                            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                        }
                        updateEmptyView();
                    });
                } else if (menuPosition == 1) {
                    // Deletion is refused when a work state is active (its type is not -1) and its
                    // match key equals this task's key.
                    WorkState wsItem = FuncOptionUtils.getCurrentWorkState();
                    if (wsItem.getWorkType() != -1 && taskList.get(adapterPosition).getTaskKey().equals(wsItem.getMatchKey())) {
                        XToastUtils.warning("当前任务正在执行计时无法删除。");
                        return;
                    }
                    // The task is removed only in the positive-button callback, through
                    // FuncOptionUtils.deleteTask with the list, the adapter and the position;
                    // cancelling leaves everything unchanged.
                    new MaterialDialog.Builder(getContext()).iconRes(R.mipmap.ic_launcher).title(R.string.delete_task)
                            .content("确定删除该任务吗？")
                            .positiveText(R.string.sure_str).negativeText(R.string.cancle_str).onPositive((mdialog, mwhich) -> {
                        mdialog.dismiss();
                        FuncOptionUtils.deleteTask(taskList, adapter, adapterPosition);
                        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                        updateEmptyView();
                    }).show();
                }
            }
        }
    };
    /**
     * Item拖拽状态改变的监听
     */
    private OnItemStateChangedListener onItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Refresh and load-more are turned off for the length of a drag so the vertical drag
            // is not handled as a pull, and both are turned back on when the state returns to
            // idle.
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                // 拖拽时禁用下拉刷新和上拉加载
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                // 拖拽结束后恢复下拉刷新和上拉加载
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    };

    /**
     * Item的拖拽移动和侧滑删除监听。
     */
    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同ViewType之间不允许交换
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // 位置需减去Header的数量。
                int srcPosition = srcHolder.getAdapterPosition() - mListView.getHeaderCount();
                int targetPosition = targetHolder.getAdapterPosition() - mListView.getHeaderCount();

                // 更新内存中的位置。
                FuncOptionUtils.swapTaskSortKey(tasksDao, taskList, srcPosition, targetPosition);
                // 通知Adapter
                adapter.notifyItemMoved(srcPosition, targetPosition);
                // 返回true，表示数据交换成功，ItemView可以交换位置。
                return true;
            }

            @Override
            public void onItemDismiss( RecyclerView.ViewHolder srcHolder) {
                // With headers present, adapter position 0 is a header rather than a task and only
                // shows a toast. Any other row is removed from taskList at its header-adjusted
                // index.
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - mListView.getHeaderCount();

                if (mListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    taskList.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the privacy item is handled. Returning false reports the click as not consumed.
        if (item.getItemId() == R.id.action_privacy) {
            Utils.showPrivacyDialog(getActivity(), null);
        }
        return (false);
    }

}
