/*
 * Drives a screen that lists open tasks due by today, optionally followed by tasks completed
 * today, with a header strip of MIT tasks and subtasks and a recording card. The card runs either
 * a count-up timer or a tomato countdown for one item. initData opens the DAOs, registers with
 * EventBus, wires the list, restores any running recording through reloadLatestTimeRecord, and
 * then fills the header and the list. The fields workState and currentMitItem hold the active
 * recording: the start paths set them and call applyRecordState, and stopRecording resets them.
 * Other screens reach this one through the EventBus subscribers at the end, and it posts refresh
 * events back after its own changes.
 */
package com.syvitia.app.fragment.execute;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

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
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.guidview.GuideCaseQueue;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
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
import com.syvitia.app.activity.TomatoClockScreenActivity;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.adapter.MITHeaderRecyclerAdapter;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddRecordItemDialog;
import com.syvitia.app.dialog.FastAddTaskDialog;
import com.syvitia.app.dialog.SelectTimeFourDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.dialog.ShowTaskInfoDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.greendao.WorkStateDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FlashHelper;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.PlaySoundUtil;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortTaskBySortKeyUtil;
import com.syvitia.app.views.HorizontalListLayout;
import com.syvitia.app.views.RoundProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

@Page(anim = CoreAnim.none)
public class ExecuteFragment extends BaseFragment {

    @BindView(R.id.execute_add_btn)
    FloatingActionButton mFabButton;

    @BindView(R.id.execute_recycler_view)
    SwipeRecyclerView execListView;

    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * Horizontal strip of MIT header items. updateMitVisibility decides whether it shows, and
     * updateRecordViews hides it whenever a recording card is shown.
     */
    @BindView(R.id.mit_horizontal_layout)
    HorizontalListLayout mitHorizontal;

    @BindView(R.id.working_round_progressbar)
    RoundProgressBar mProgressBar;

    @BindView(R.id.mit_bk_image)
    ImageView recordImageView;

    /**
     * Seconds counter for the count-up progress ring. It is static, so every instance of this
     * fragment shares one value; stopTimers and stopRecording reset it to zero.
     */
    private static int progressTicks = 0;
    /**
     * Active tomato countdown, or null. applyRecordState creates it, stopTimers and stopRecording
     * finish and drop it, and onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.exec_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mit_checkbox_view)
    SmoothCheckBox mitCheckBoxView;

    @BindView(R.id.mit_value_view)
    AutoFitTextView mitValueView;

    @BindView(R.id.mit_type_view)
    TextView mitTypeView;

    @BindView(R.id.mit_name_view)
    TextView mitNameView;

    @BindView(R.id.mit_create_view)
    AutoFitTextView mitCreateTimeView;

    @BindView(R.id.mit_time_record_view)
    Chronometer timeRecordView;

    @BindView(R.id.mit_tomato_record_view)
    TextView tomatoRecordView;

    @BindView(R.id.mit_record_text_view)
    TextView showRecordTextView;

    /**
     * Its tag string records whether the timer is running (pause tag) or paused (restart tag). The
     * timeBtn2View listener calls getTag().toString(), so the view needs an initial tag before the
     * first tap.
     */
    @BindView(R.id.time_pause_restart_view)
    ImageView timePauseRestartView;

    @BindView(R.id.time_action_layout)
    LinearLayout timeActionLayout;

    @BindView(R.id.time_action_1_btn)
    LinearLayout timeBtn1View;

    @BindView(R.id.time_action_2_btn)
    LinearLayout timeBtn2View;

    @BindView(R.id.time_action_3_btn)
    LinearLayout timeBtn3View;

    @BindView(R.id.time_action_4_btn)
    LinearLayout timeBtn4View;

    @BindView(R.id.tomato_action_layout)
    LinearLayout tomatoActionLayout;

    @BindView(R.id.tomato_action_1_btn)
    LinearLayout tomatoBtn1View;

    @BindView(R.id.tomato_action_2_btn)
    LinearLayout tomatoBtn2View;

    @BindView(R.id.tomato_action_3_btn)
    LinearLayout tomatoBtn3View;

    @BindView(R.id.tomato_action_4_btn)
    LinearLayout tomatoBtn4View;

    @BindView(R.id.tomato_action_5_btn)
    LinearLayout tomatoBtn5View;

    @BindView(R.id.record_layout)
    CardView recordLayout;

    /**
     * Passed to FlashHelper.startFlick each time a recording state is applied.
     */
    @BindView(R.id.flick_indicator_view)
    View flickView;

    /**
     * Backing list of taskAdapter: open tasks first, then done tasks appended at the tail.
     * Positions given by the click, swipe-menu and move listeners index straight into it.
     */
    private CommonAdapter<Tasks> taskAdapter;
    private List<Tasks> taskList = new ArrayList<>();
    /**
     * Tasks treated as done on this screen. Every path that adds to this list also appends the
     * same task to the tail of taskList.
     */
    private List<Tasks> doneTaskList = new ArrayList<>();

    /**
     * mitItems holds type 0 entries wrapping a Tasks and type 1 entries wrapping a SubTask. Some
     * paths update mitAdapter in place with appendItem or removeItemAt; others replace it with a
     * new adapter over mitItems.
     */
    private MITHeaderRecyclerAdapter mitAdapter;
    private List<MITHeaderItem> mitItems = new ArrayList<>();

    private TasksDao tasksDao;
    private SubTaskDao subTasksDao;
    private WorkStateDao workStateDao;

    /**
     * Main-thread handler used only to show the FAB again 300 ms after a scroll change.
     */
    private Handler handler = new Handler();
    /**
     * Item the current recording belongs to. reloadLatestTimeRecord always assigns a fresh item,
     * so this is non-null after initData even when nothing is recording.
     */
    private MITHeaderItem currentMitItem;
    /**
     * Current recording state; -1 as work type means nothing is recording. It is null only until
     * reloadLatestTimeRecord replaces it. Many listeners and updateMitVisibility dereference it
     * without a check, so that reload must run before any of them can fire.
     */
    private WorkState workState = null;

    /**
     * Timer that advances the progress ring once a second. Each applyRecordState replaces it.
     */
    private Timer progressTimer = null;

    /**
     * Length in minutes of the current tomato phase, read from settings in applyRecordState. Both
     * the countdown and the ring are derived from it.
     */
    private int timerMinutes = 0;
    /**
     * False while a countdown ticks and true after its onFinish. It selects the wording of the
     * stop dialog under tomatoBtn3View.
     */
    private boolean periodFinished = false;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_execute;
    }

    /**
     * Rebuilds the header from the database. Tasks are included when the sync flag is not D, they
     * are not templates, the state is not 0, the create time is set and no later than today, and
     * they are MIT. Subtasks are included when the sync flag is not D, they are not templates,
     * they were created by today, they are not completed, and they are MIT. Tasks are added first
     * as type 0 and subtasks after as type 1. A new adapter is installed, the global MIT count is
     * set to the total, and visibility is recomputed.
     */
    private void loadMitItems() {
        mitItems.clear();

        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        // The "le" bound compares strings against today formatted with AppConstants.DATE_FORMAT,
        // so it orders correctly only when stored create times use that same format.
        qbTask.where(TasksDao.Properties.SyncFlag.notEq("D"),
                TasksDao.Properties.IsTemplete.notEq(true),
                TasksDao.Properties.TaskState.notEq(0),
                TasksDao.Properties.TaskCreateTime.isNotNull(),
                TasksDao.Properties.TaskCreateTime.notEq(""),
                TasksDao.Properties.TaskCreateTime.le(AppConstants.DATE_FORMAT.format(new Date())),
                TasksDao.Properties.IsMIT.eq(true));

        List<Tasks> taskList = qbTask.list();

        QueryBuilder<SubTask> qbSubTask = subTasksDao.queryBuilder();
        qbSubTask.where(SubTaskDao.Properties.SyncFlag.notEq("D"),
                SubTaskDao.Properties.IsTemplete.notEq(true),
                SubTaskDao.Properties.CreateTime.le(AppConstants.DATE_FORMAT.format(new Date())),
                SubTaskDao.Properties.SubTaskState.eq(false),
                SubTaskDao.Properties.IsMIT.eq(true));
        List<SubTask> subTaskList = qbSubTask.list();

        for (int i=0; i<taskList.size(); i++) {
            MITHeaderItem item = new MITHeaderItem();
            item.setTaskItem(taskList.get(i));
            item.setType(0);
            mitItems.add(item);
        }

        for (int j=0; j<subTaskList.size();j++) {
            MITHeaderItem item = new MITHeaderItem();
            item.setSubTaskItem(subTaskList.get(j));
            item.setType(1);
            mitItems.add(item);
        }

        Logger.e("mitListSize。。。。。。。。。。。" + mitItems.size());

        // The field is assigned inline, so later appendItem and removeItemAt calls act on this new
        // adapter.
        mitHorizontal.setAdapter(mitAdapter = new MITHeaderRecyclerAdapter(getActivity(), mitItems));
        mitHorizontal.setScrollInterval(SettingUtils.getMitScrollInterval());

        // Global MIT count that the pin action in the swipe menu compares with
        // SettingUtils.getMitNumLimit().
        AppConstants.DEFAULT_COUNT = mitItems.size();

        updateMitVisibility();
    }

    /**
     * Shows the header only when there are items, no recording runs (work type -1) and the MIT
     * setting is on; every other case hides it. With an empty list it returns before reading
     * workState; otherwise workState must already be set.
     */
    private void updateMitVisibility() {
        if (mitItems.size() == 0) {
            mitHorizontal.setVisibility(View.GONE);
        } else {
            if (workState.getWorkType() == -1) {
                mitHorizontal.setVisibility(View.VISIBLE);
            } else {
                mitHorizontal.setVisibility(View.GONE);
            }

            // Checked after the work-type branch so that the setting can override a visible
            // result.
            if (!SettingUtils.isMitState()) {
                mitHorizontal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queues four spotlight steps over the timer card's controls. startTimeRecord shows it once,
     * guarded by a stored settings flag.
     */
    private void showTimeGuide() {
        GuideCaseView guide_step_1 = new GuideCaseView.Builder(getActivity())
                .title("点击可以完成任务").focusOn(mitCheckBoxView).build();

        GuideCaseView guide_step_2 = new GuideCaseView.Builder(getActivity())
                .title("点击进入全屏界面").focusOn(timeBtn1View).build();

        GuideCaseView guide_step_3 = new GuideCaseView.Builder(getActivity())
                .title("点击可以设置背景音效").focusOn(timeBtn4View).build();

        GuideCaseView guide_step_4 = new GuideCaseView.Builder(getActivity())
                .title("点击可以停止计时").focusOn(timeBtn3View).build();

        GuideCaseQueue mQueue = new GuideCaseQueue();
        mQueue.add(guide_step_1).add(guide_step_2).add(guide_step_3).add(guide_step_4).show();
    }

    /**
     * Same kind of walk-through for the tomato card, in six steps. startTomatoRecord shows it
     * once, guarded by its own flag.
     */
    private void showTomatoGuide() {
        GuideCaseView guide_step_1 = new GuideCaseView.Builder(getActivity())
                .title("点击可以完成任务").focusOn(mitCheckBoxView).build();

        GuideCaseView guide_step_2 = new GuideCaseView.Builder(getActivity())
                .title("点击切换番茄时钟周期").focusOn(tomatoBtn2View).build();

        GuideCaseView guide_step_3 = new GuideCaseView.Builder(getActivity())
                .title("点击设置背景音效").focusOn(tomatoBtn1View).build();

        GuideCaseView guide_step_4 = new GuideCaseView.Builder(getActivity())
                .title("点击设置番茄时钟时长").focusOn(tomatoBtn4View).build();

        GuideCaseView guide_step_5 = new GuideCaseView.Builder(getActivity())
                .title("点击进入全屏计时界面").focusOn(tomatoBtn5View).build();

        GuideCaseView guide_step_6 = new GuideCaseView.Builder(getActivity())
                .title("点击可以删除该任务").focusOn(tomatoBtn3View).build();

        GuideCaseQueue mQueue = new GuideCaseQueue();
        mQueue.add(guide_step_1).add(guide_step_2).add(guide_step_3).add(guide_step_4).
                add(guide_step_5).add(guide_step_6).show();
    }

    /**
     * The setup order matters. The DAOs must exist before any query, and registration must come
     * before events can arrive. The adapter must be set before loadTasks notifies it.
     * reloadLatestTimeRecord must run before loadMitItems and loadTasks, because both end in
     * updateMitVisibility, which dereferences workState.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {

        tasksDao = MyApp.getDaoSession().getTasksDao();
        subTasksDao = MyApp.getDaoSession().getSubTaskDao();
        workStateDao = MyApp.getDaoSession().getWorkStateDao();

        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        mitHorizontal.setLoopEnabled(false);
        // Starting interval only; loadMitItems replaces it with the value from settings.
        mitHorizontal.setScrollInterval(5000);

        execListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A long press starts a drag handled by createItemMoveListener. Item swipe is off, so a
        // swipe gesture never reaches onItemDismiss.
        execListView.setLongPressDragEnabled(true);
        execListView.setItemViewSwipeEnabled(false);
        execListView.setOnItemMenuClickListener(menuClickListener);
        execListView.setSwipeMenuCreator(menuCreator);
        execListView.setOnItemMoveListener(createItemMoveListener());
        execListView.setOnItemStateChangedListener(itemStateListener);

        // A tap opens the detail dialog for the task at that position. On dismiss, the list is
        // reloaded from the database and the calendar and collect-box screens are told to refresh.
        // The header is rebuilt only if the dialog reports an MIT change.
        execListView.setOnItemClickListener((view, adapterPosition) -> {

            // Utils.isClickAllowed throttles repeated taps; a rejected tap does nothing.
            if (!Utils.isClickAllowed()) {
                return;
            }

            ShowTaskInfoDialog mTaskInfoDialog = new ShowTaskInfoDialog(getActivity());
            mTaskInfoDialog.bindTask(taskList.get(adapterPosition));
            if (!mTaskInfoDialog.isShowing()) {
                mTaskInfoDialog.show();
            }

            mTaskInfoDialog.setOnDismissListener(dialogInterface -> {
                loadTasks();
                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
                if (mTaskInfoDialog.isMitChanged()) {
                    loadMitItems();
                }
            });
        });

        execListView.setOnItemLongClickListener((view, adapterPosition) -> {

        });

        // Hides the FAB on every scroll change and posts a show 300 ms later. A continuous scroll
        // therefore queues one delayed show per change.
        execListView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            mFabButton.hide();
            handler.postDelayed(() -> mFabButton.show(), 300);
        });

        // Binds one row per task. Exactly one of four checkboxes is shown, chosen by task4time 0
        // to 3. The title and date colours follow the task state, and indicator icons show for
        // MIT, reminder, repeat, subtasks, attachments and description.
        taskAdapter = new CommonAdapter<Tasks>(getContext(), R.layout.execute_list_item, taskList) {
            @Override
            protected void convert(ViewHolder holder, Tasks s, int position) {
                SmoothCheckBox impturgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.impturgt_checkbox_view);
                SmoothCheckBox imptnrgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.imptnrgt_checkbox_view);
                SmoothCheckBox nmpturgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.nmpturgt_checkbox_view);
                SmoothCheckBox nmptnrgtCheckBoxView = (SmoothCheckBox) holder.getView(R.id.nmptnrgt_checkbox_view);

                // A task4time outside 0 to 3 matches no branch, so the four checkboxes keep
                // whatever visibility the recycled holder had.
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

                // The listeners capture this bind's task and position. They are set again on every
                // bind, so a recycled holder acts on its current task.
                impturgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> setTaskChecked(s, position, isChecked));
                imptnrgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> setTaskChecked(s, position, isChecked));
                nmpturgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> setTaskChecked(s, position, isChecked));
                nmptnrgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> setTaskChecked(s, position, isChecked));

                holder.setText(R.id.mit_title, s.getTaskName());
                // Throughout this class state 0 is the completed state (the done query selects
                // it), so a completed title is drawn grey.
                if (s.getTaskState() == 0) {
                    // 设置text颜色
                    holder.setTextColor(R.id.mit_title, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                } else {
                    holder.setTextColor(R.id.mit_title, ResUtils.getColor(R.color.main_text_color));
                }

                if (s.getIsMIT() != null && (s.getIsMIT())) {
                    holder.setVisible(R.id.task_publish_view, true);
                } else {
                    holder.setVisible(R.id.task_publish_view, false);
                }

                holder.setOnClickListener(R.id.exec_state_layout, view -> toggleCheckBoxes(
                        impturgtCheckBoxView, imptnrgtCheckBoxView,
                        nmpturgtCheckBoxView, nmptnrgtCheckBoxView, s, position, view));

                // An open task dated before today gets a red date, a completed or current one a
                // grey date. A task without a create time hides the date view.
                if (s.getTaskCreateTime() !=null && !s.getTaskCreateTime().isEmpty()) {
                    holder.setText(R.id.mit_time_view, Utils.formatTaskDate(s.getTaskCreateTime(), s.getTaskReminderDate()));
                    holder.setVisible(R.id.mit_time_view, true);

                    if (Utils.isBeforeToday(s.getTaskCreateTime())) {
                        if (s.getTaskState() == 0) {
                            holder.setTextColor(R.id.mit_time_view, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                        } else {
                            holder.setTextColor(R.id.mit_time_view, ResUtils.getColor(R.color.color_red));
                        }
                    } else {
                        holder.setTextColor(R.id.mit_time_view, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                    }


                } else {
                    holder.setVisible(R.id.mit_time_view, false);
                }

                if (s.getTaskReminderDate() !=null && !s.getTaskReminderDate().isEmpty()) {
                    holder.setVisible(R.id.task_remind_view, true);
                } else {
                    holder.setVisible(R.id.task_remind_view, false);
                }

                if (s.getTaskRepeatDate() !=null && !s.getTaskRepeatDate().isEmpty()) {
                    holder.setVisible(R.id.task_repeat_view, true);
                } else {
                    holder.setVisible(R.id.task_repeat_view, false);
                }

                // These counts are boxed Integers; both null and zero hide the icon.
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

                if (s.getTaskDesc() !=null && !s.getTaskDesc().isEmpty()) {
                    holder.setVisible(R.id.task_desc_view, true);
                } else {
                    holder.setVisible(R.id.task_desc_view, false);
                }

            }

            // Flips whichever checkbox is visible, with animation, and passes the new checked
            // value to setTaskChecked. If none is visible, taskState stays false and the task is
            // reported as unchecked.
            public void toggleCheckBoxes(SmoothCheckBox impturgtCheckBoxView,
                                          SmoothCheckBox imptnrgtCheckBoxView,
                                          SmoothCheckBox nmpturgtCheckBoxView,
                                          SmoothCheckBox nmptnrgtCheckBoxView,
                                          Tasks s, int position, View view) {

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

                setTaskChecked(s, position, taskState);
            }
        };

        execListView.setAdapter(taskAdapter);

        // Opens the quick-add dialog. On dismiss, only new tasks whose create time is today or
        // earlier join taskList, so a task dated tomorrow stays off this screen. The calendar
        // refresh is still posted.
        mFabButton.setOnClickListener(view -> {

            if (!Utils.isClickAllowed()) {
                return;
            }

            FastAddTaskDialog fatDialog = new FastAddTaskDialog((XPageActivity)getActivity());
            if (!fatDialog.isShowing()) {
                fatDialog.reset();
                fatDialog.setOnDismissListener(dialogInterface -> {
                    // Nothing was added, so no resort, redraw or event follows.
                    if (fatDialog.takeTaskList().size() == 0) {
                        return;
                    }

                    for (int i=0; i<fatDialog.takeTaskList().size(); i++) {
                        if (fatDialog.takeTaskList().get(i).getTaskCreateTime().
                                compareTo(AppConstants.DATE_FORMAT.format(new Date())) <= 0) {
                            taskList.add(fatDialog.takeTaskList().get(i));
                        }
                    }

                    // The whole list is resorted with SortTaskBySortKeyUtil, including any done
                    // tasks at its tail.
                    Collections.sort(taskList, new SortTaskBySortKeyUtil());
                    updateEmptyState();
                    taskAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                    if (fatDialog.isRewardChanged()) {
                        loadMitItems();
                    }
                });
                fatDialog.show();
            }
        });

        mFabButton.setOnLongClickListener(view -> {
            return true;
        });

        // Restores a recording left running before this view was created. This also guarantees
        // workState is non-null for the loads below.
        reloadLatestTimeRecord();

        bindActionListeners();

        loadMitItems();

        loadTasks();
    }

    /**
     * Completes the recorded item after the card checkbox is confirmed. For a task: marks it
     * completed, posts an MitOptionEvent remove action with its key, moves it to the done tail
     * here and removes it from the header. For a subtask: completes it through the subtask DAO and
     * removes it from the header. A reminder refresh is posted only when the item had a reminder,
     * and the recording is then stopped with saving. The type checks read mItem first and then
     * currentMitItem; the one caller passes currentMitItem, so both agree.
     */
    private void finishMitItem(MITHeaderItem mItem) {
        if (mItem == null) {
            return;
        }

        if (mItem.getType() == 0) {
            FuncOptionUtils.setTaskCompleted(currentMitItem.getTaskItem(), true);
            EventBus.getDefault().post(new EventBusUtils.MitOptionEvent(currentMitItem.getTaskItem().getTaskKey(),
                    AppConstants.MitListActionType.MIT_REMOVE_ACTION.ordinal(), null));
        } else if (mItem.getType() == 1) {
            FuncOptionUtils.setSubTaskCompleted(subTasksDao, currentMitItem.getSubTaskItem(), true);
        }

        if (currentMitItem.getType() == 0) {
            removeTaskFromExecute(mItem.getTaskItem().getTaskKey());
            removeMitItem(mItem.getTaskItem().getTaskKey());
            if (currentMitItem.getTaskItem().getTaskReminderDate() != null &&
                    !currentMitItem.getTaskItem().getTaskReminderDate().isEmpty()) {
                EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
            }
        } else if (currentMitItem.getType() == 1) {
            removeMitItem(mItem.getSubTaskItem().getSubTaskKey());
            if (currentMitItem.getSubTaskItem().getSubTaskReminder() != null &&
                    !currentMitItem.getSubTaskItem().getSubTaskReminder().isEmpty()) {
                EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
            }
        }
        // Stops with saving, which may show the progress dialog before the work state is reset.
        stopRecording(true);
        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
    }

    /**
     * Wires the card controls once. Each listener reads currentMitItem and workState at click time
     * instead of capturing them, so it follows whatever recording is active.
     */
    private void bindActionListeners() {
        // Only checking the box asks for confirmation, and the message stays empty when the work
        // type is neither 0 nor 1. Cancel unchecks the box with animation. Confirm completes the
        // item and then clears the box with setCheckedSilent.
        mitCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {

                String content = "";
                if (workState.getWorkType() == 0) {
                    content = "当前任务正在执行计时，确定停止计时并完成这个任务吗？";
                } else if (workState.getWorkType() == 1) {
                    content = "当前任务正在执行番茄工作法，确定停止计时并完成这个任务吗？";
                }

                new MaterialDialog.Builder(getActivity())
                        .iconRes(R.mipmap.ic_launcher)
                        .title("提示")
                        .content(content)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onNegative((dialog, which) -> mitCheckBoxView.setChecked(false,true))
                        .onPositive((mdialog, mwhich) -> {
                            finishMitItem(currentMitItem);
                            mitCheckBoxView.setCheckedSilent(false);
                            mdialog. dismiss();
                        }).show();
            }
        });

        // Opens the full-screen clock with the current item as a serializable extra.
        // tomatoBtn5View launches the same screen under the same extra key.
        timeBtn1View.setOnClickListener(view -> {
            Intent mIntent = new Intent(getActivity(), TomatoClockScreenActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("com.syvitia.app.tomato_clock_intent_value", currentMitItem);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        });

        // Toggles pause and resume using the view tag as the state. Both directions only stop or
        // start the Chronometer display; its base, the stored start time and progressTimer are
        // left as they were.
        timeBtn2View.setOnClickListener(view -> {
            if (timePauseRestartView.getTag().toString().equals("time_pause_tag")) {
                timePauseRestartView.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_action_restart));
                timePauseRestartView.setTag("time_restart_tag");
                pauseChronometer();
            } else {
                timePauseRestartView.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_action_pause));
                timePauseRestartView.setTag("time_pause_tag");
                resumeChronometer();
            }
        });

        timeBtn3View.setOnClickListener(view -> {
            stopRecording(true);
        });

        // Sound picker for the timer: the tapped cell's integer tag indexes Utils.soundUris, and
        // the chosen sound is saved as the timer sound and previewed.
        timeBtn4View.setOnClickListener(view -> {
            BottomSheet.BottomGridSheetBuilder mBuilder = Utils.showSoundPicker(getActivity());
            mBuilder.setOnSheetItemClickListener((dialog, itemView) -> {
                dialog.dismiss();
                int tag = (int) itemView.getTag();
                SettingUtils.setTimeRecordSound(Utils.soundUris[tag]);
                PlaySoundUtil.getInstance().play(Utils.soundUris[tag]);
            });
        });

        // Same picker, but the choice is saved as the tomato work sound.
        tomatoBtn1View.setOnClickListener(view -> {
            BottomSheet.BottomGridSheetBuilder mBuilder = Utils.showSoundPicker(getActivity());
            mBuilder.setOnSheetItemClickListener((dialog, itemView) -> {
                dialog.dismiss();
                int tag = (int) itemView.getTag();
                SettingUtils.setTomatoWorkSound(Utils.soundUris[tag]);
                PlaySoundUtil.getInstance().play(Utils.soundUris[tag]);
            });
        });

        // Skips the current tomato phase after confirmation. Leaving the working phase goes to a
        // long rest when the round equals the configured rest round, otherwise to a short rest;
        // for example, rest round 4 at round 4 gives a long rest and round 2 a short one. Leaving
        // any rest goes back to working. startTomatoRecord with false then redraws from the new
        // workState without resetting it.
        tomatoBtn2View.setOnClickListener(view -> {
            String content;
            if (workState.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                content = "当前番茄时钟处于工作中，确定直接跳过工作时间进入休息吗？";
            } else {
                content = "当前番茄时钟处于休息中，确定直接跳过休息进入工作时间吗？";
            }

            new MaterialDialog.Builder(getActivity())
                    .iconRes(R.mipmap.ic_launcher)
                    .title("番茄时钟")
                    .content(content)
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> {
                        // Runs while workState and currentMitItem still describe the phase being
                        // skipped, before updateWorkState replaces the state.
                        FuncOptionUtils.saveTimeLineFromMit(currentMitItem);
                        JPushInterface.removeLocalNotification(getContext(),workState.getMatchKey());

                        if (workState.getTomatoState() ==
                                AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                            if (workState.getTomatoRound() == SettingUtils.getTomatoRestRound()) {
                                workState = FuncOptionUtils.updateWorkState(currentMitItem,
                                        1, AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal());
                            } else {
                                workState = FuncOptionUtils.updateWorkState(currentMitItem,
                                        1, AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal());
                            }
                        } else {
                            workState = FuncOptionUtils.updateWorkState(currentMitItem,
                                    1, AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal());
                        }

                        startTomatoRecord(currentMitItem, false);
                        mdialog.dismiss();
                    }).show();
        });

        // After the duration dialog closes, the pending notification for the current item is
        // removed. The tomato then restarts in the working phase with the new durations, because
        // startedOrReload is true.
        tomatoBtn4View.setOnClickListener(view -> {
            MaterialDialog mDialog = Utils.showTomatoClockDialog(getActivity());
            mDialog.setOnDismissListener(dialogInterface -> {
                JPushInterface.removeLocalNotification(getContext(),workState.getMatchKey());
                startTomatoRecord(currentMitItem, true);
            });
        });

        tomatoBtn5View.setOnClickListener(view -> {
            Intent mIntent = new Intent(getActivity(), TomatoClockScreenActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("com.syvitia.app.tomato_clock_intent_value", currentMitItem);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        });

        // Stop dialog: the positive button saves the time line and the negative one discards it.
        // Both remove the pending notification and stop the recording.
        tomatoBtn3View.setOnClickListener(view -> {
            String deleteContent;
            if (periodFinished == false) {
                deleteContent = "当前番茄时钟周期尚未完成确定停止并保存吗？";
            } else {
                deleteContent = "当前番茄时钟周期已经完成确定停止并保存吗？";
            }

            new MaterialDialog.Builder(getActivity())
                    .iconRes(R.mipmap.ic_launcher)
                    .title("番茄时钟")
                    .content(deleteContent)
                    .positiveText(R.string.save_str)
                    .negativeText(R.string.abandon)
                    .onNegative((dialog, which) -> {
                        JPushInterface.removeLocalNotification(getActivity(),workState.getMatchKey());
                        stopRecording(false);
                        dialog.dismiss();
                    })
                    .onPositive((mdialog, mwhich) -> {
                        JPushInterface.removeLocalNotification(getActivity(),workState.getMatchKey());
                        stopRecording(true);
                        mdialog.dismiss();
                    }).show();
        });
    }

    /**
     * Persists the new completion state at once, then rearranges the lists 600 ms later.
     * Unchecking sets state 1, moves the task to the top, drops it from doneTaskList and re-adds
     * it to the header if it is MIT. Checking removes it from the header, optionally opens the
     * progress dialog, moves it to the tail of taskList and adds it to doneTaskList. A call
     * rejected by isClickAllowed changes nothing.
     */
    private void setTaskChecked(Tasks curTask, int position, boolean state) {

        if (!Utils.isClickAllowed()) {
            return;
        }

        FuncOptionUtils.setTaskCompleted(curTask, state);
        new Handler().postDelayed(() -> {

            if (!state) {
                taskList.remove(curTask);
                for (int i=0; i<doneTaskList.size(); i++) {
                    if (doneTaskList.get(i).getTaskKey().equals(curTask.getTaskKey())) {
                        doneTaskList.remove(i);
                        break;
                    }
                }
                curTask.setTaskState(1);
                taskList.add(0, curTask);
                taskAdapter.notifyDataSetChanged();

                if (curTask.getIsMIT()) {
                    MITHeaderItem mItem = new MITHeaderItem();
                    mItem.setType(0);
                    mItem.setTaskItem(curTask);
                    mitItems.add(mItem);
                    mitAdapter.appendItem(mItem);
                }
            } else {
                removeMitItem(curTask.getTaskKey());

                if (SettingUtils.isShowTaskProgressDialog()) {
                    AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                    recordItemDialog.show(getFragmentManager(), "task_complete_tag");
                    MITHeaderItem taskItem = new MITHeaderItem();
                    taskItem.setType(0);
                    taskItem.setTaskItem(curTask);
                    recordItemDialog.bindHeaderItem(taskItem, 0);
                }

                // Removing and then appending moves the task to the tail, after the open tasks.
                taskList.remove(curTask);
                doneTaskList.add(curTask);
                taskList.add(curTask);
                taskAdapter.notifyDataSetChanged();
                if (curTask.getTaskReminderDate() != null &&
                        !curTask.getTaskReminderDate().isEmpty()) {
                    EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
                }
            }

            updateEmptyState();
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        }, 600);
    }

    @Override
    public void onDestroyView() {
        // The countdown writes to this view's text views, which are unbound below.
        if (countDownTimer != null) countDownTimer.cancel();
        // progressTimer also writes to mProgressBar once a second from the Timer's own thread.
        if (progressTimer != null) progressTimer.cancel();
        super.onDestroyView();
        // Unregisters after the views are released, so subscribers stop reaching this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from the database. Open tasks are loaded first: not templates, sync flag not D,
     * state not 0, create time set and no later than today; they are then sorted. When the setting
     * is on, tasks completed today are appended after them. doneTaskList holds only that second
     * set, so with the setting off it starts empty.
     */
    private void loadTasks() {
        taskList.clear();
        doneTaskList.clear();

        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        qbTask.where(TasksDao.Properties.IsTemplete.notEq(true),
                TasksDao.Properties.SyncFlag.notEq("D"),
                TasksDao.Properties.TaskState.notEq(0),
                TasksDao.Properties.TaskCreateTime.le(AppConstants.DATE_FORMAT.format(new Date())),
                TasksDao.Properties.TaskCreateTime.notEq(""),
                TasksDao.Properties.TaskCreateTime.isNotNull());
        taskList.addAll(qbTask.list());

        Collections.sort(taskList, new SortTaskBySortKeyUtil());

        if (SettingUtils.isOptExecuteTaskVisiable()) {
            QueryBuilder<Tasks> qbDoneTask = tasksDao.queryBuilder();
            qbDoneTask.where(TasksDao.Properties.IsTemplete.notEq(true),
                    TasksDao.Properties.SyncFlag.notEq("D"),
                    TasksDao.Properties.TaskState.eq(0),
                    TasksDao.Properties.TaskCompletedTime.eq(
                            (Object) AppConstants.DATE_FORMAT.format(new Date())),
                    TasksDao.Properties.TaskCreateTime.notEq(""),
                    TasksDao.Properties.TaskCreateTime.isNotNull());
            doneTaskList.addAll(qbDoneTask.list());

            Collections.sort(doneTaskList, new SortTaskBySortKeyUtil());
            taskList.addAll(doneTaskList);
        }

        updateEmptyState();
        taskAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the list for the empty image when taskList is empty, then rechecks header visibility.
     * Every add or remove path in this class ends here or in loadTasks.
     */
    private void updateEmptyState() {
        if (taskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            execListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            execListView.setVisibility(View.VISIBLE);
        }
        updateMitVisibility();
    }

    /**
     * Pull-to-refresh and load-more only close their indicators after 200 ms and 600 ms; no data
     * is reloaded here. autoRefresh plays the refresh animation once at start.
     */
    @Override
    protected void initListeners() {
        // 动画刷新的回调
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
        refreshLayout.autoRefresh();
    }

    /**
     * Handles drag reordering, allowing moves only between rows of the same view type. Adapter
     * positions are reduced by the header count to index taskList. FuncOptionUtils.swapTaskSortKey
     * updates the pair, and only that single move is animated; with no headers, dragging row 3
     * onto row 2 passes 3 and 2.
     */
    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                int fromPosition = srcHolder.getAdapterPosition() - execListView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - execListView.getHeaderCount();

                FuncOptionUtils.swapTaskSortKey(tasksDao, taskList, fromPosition, toPosition);
                taskAdapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            // Reached only through the swipe-dismiss callback, which initData turns off. It
            // removes the row from taskList and the adapter and writes nothing to the database.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - execListView.getHeaderCount();

                if (execListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    taskList.remove(position);
                    taskAdapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(),
                            "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Builds the same menus for every row. The left menu holds MIT pin, time record and tomato at
     * positions 0, 1 and 2; the right menu holds date/time, quadrant and delete at 0, 1 and 2.
     * menuClickListener dispatches on these positions, so reordering items here changes which
     * action runs.
     */
    private SwipeMenuCreator menuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        SwipeMenuItem mitItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_blue)
                .setImage(R.drawable.ic_action_publish)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(mitItem);

        SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_lightgreen)
                .setImage(R.drawable.ic_action_timer)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(closeItem);

        SwipeMenuItem recordItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_purple)
                .setImage(R.drawable.ic_action_tomato)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(recordItem);

        SwipeMenuItem closeItem1 = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_goldyellow)
                .setImage(R.drawable.ic_action_alarm)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(closeItem1);

        SwipeMenuItem testItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_green)
                .setImage(R.drawable.ic_action_timefour)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(testItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * Handles every swipe-menu tap; direction and menu position together select the action for the
     * task at position.
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                    // When Utils.ensureTrackingPermission returns false, no dialog opens.
                    if (!Utils.ensureTrackingPermission(getActivity())) {
                        return;
                    }

                    SetDateTimeDialog mDialog = new SetDateTimeDialog();
                    mDialog.show(getActivity().getSupportFragmentManager(),"set_date_time_dialog");

                    // Prefills the dialog with the task's current start, repeat and reminder
                    // values.
                    DateTimeResultItem showItem = new DateTimeResultItem();
                    showItem.setStartDateTime(taskList.get(position).getTaskCreateTime());
                    showItem.setRepeatRule(taskList.get(position).getTaskRepeatDate());
                    showItem.setRemindTime(taskList.get(position).getTaskReminderDate());
                    mDialog.setShowItem(showItem);

                    mDialog.setOnConfirmListener(() -> {
                        DateTimeResultItem resultItem = mDialog.getResultItem();

                        // After the update there are three outcomes. A start date of today or
                        // earlier keeps the task here and only redraws it. A later start refreshes
                        // the calendar and removes the task from this list. No start at all sends
                        // the task to the collect box and removes it. The size checks keep the
                        // remove in range.
                        FuncOptionUtils.updateTaskDateTime(taskList, position, resultItem);

                        if (resultItem != null && resultItem.getStartDateTime() != null &&
                                !resultItem.getStartDateTime().isEmpty()) {
                            if (resultItem.getStartDateTime().
                                    compareTo(AppConstants.DATE_FORMAT.format(new Date())) <= 0) {
                                taskAdapter.notifyDataSetChanged();
                            } else {
                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                                if (taskList.size() > position) {
                                    taskList.remove(position);
                                    taskAdapter.notifyDataSetChanged();
                                }
                            }
                            XToastUtils.success("任务已经移到到指定日期");
                        } else {
                            if (taskList.size() > position) {
                                EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(taskList.get(position)));
                                taskList.remove(position);
                                taskAdapter.notifyDataSetChanged();
                            }
                        }
                        updateEmptyState();
                    });
                } else if (menuPosition == 1) {
                    // Quadrant picker: every dismiss, including one without a choice, passes the
                    // dialog's selected position for this task to FuncOptionUtils.setTaskTimeFour.
                    SelectTimeFourDialog mDialog = new SelectTimeFourDialog(getActivity());
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                        mDialog.setOnDismissListener(dialog -> {
                            FuncOptionUtils.setTaskTimeFour(taskList, taskAdapter, position, mDialog.getSelectedPosition());
                            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                        });
                    }
                } else if (menuPosition == 2) {
                    // The task the running recording belongs to, whose key equals workState's
                    // match key, cannot be deleted while work type is not -1.
                    if (workState.getWorkType() != -1) {
                        if (taskList.get(position).getTaskKey()
                                .equals(workState.getMatchKey())) {
                            XToastUtils.info("当前任务正在执行计时无法删除。");
                            return;
                        }
                    }

                    String deleteContent = ResUtils.getString(R.string.delete_task_content);
                    new MaterialDialog.Builder(getContext())
                            .iconRes(R.mipmap.ic_launcher)
                            .title(R.string.delete_task)
                            .content(deleteContent)
                            .positiveText(R.string.sure_str)
                            .negativeText(R.string.cancle_str)
                            .onPositive((mdialog, mwhich) -> {
                                mdialog.dismiss();

                               FuncOptionUtils.deleteTask(taskList, taskAdapter, position);
                               updateEmptyState();
                               EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            }).show();
                }
            } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                // Pin toggle. Pinning a task that is not yet MIT is refused once the global count
                // reaches the limit; with a limit of 3 and DEFAULT_COUNT 3, a fourth is blocked.
                // Unpinning removes the matching type 0 header item. Pinning appends one unless
                // the task is completed (state 0), in which case the flag flips back. Every path
                // not refused writes the flag, sets sync flag M and version -1, updates the row
                // and uploads it.
                if (menuPosition == 0) {
                    // Boolean.TRUE.equals treats a null flag as not pinned.
                    boolean isMitFlag = Boolean.TRUE.equals(taskList.get(position).getIsMIT());
                    if (!isMitFlag) {
                        if (AppConstants.DEFAULT_COUNT >= SettingUtils.getMitNumLimit()) {
                            XToastUtils.warning("当前置顶MIT数量已经超过每日设定最高值");
                            return;
                        }
                    }

                    isMitFlag = !isMitFlag;

                    if (!isMitFlag) {
                        for (int i=0; i<mitItems.size(); i++) {
                            if ((mitItems.get(i).getType() == 0)
                                    && (mitItems.get(i).getTaskItem().getTaskKey().
                                    equals(taskList.get(position).getTaskKey()))) {
                                mitItems.remove(i);
                                mitAdapter.removeItemAt(i);
                                updateMitVisibility();
                                // The count follows the adapter's item count after the change.
                                AppConstants.DEFAULT_COUNT = mitAdapter.getItemCount();
                                XToastUtils.success("任务已经置顶");
                                break;
                            }
                        }
                    } else {
                        if (taskList.get(position).getTaskState() !=0) {
                            MITHeaderItem item = new MITHeaderItem();
                            item.setType(0);
                            item.setTaskItem(taskList.get(position));
                            mitItems.add(item);
                            mitAdapter.appendItem(item);
                            updateMitVisibility();
                            AppConstants.DEFAULT_COUNT = mitAdapter.getItemCount();
                            XToastUtils.success("任务置顶成功");
                        } else {
                            XToastUtils.info("已完成的任务无需置顶~");
                            isMitFlag = !isMitFlag;
                        }
                    }

                    taskList.get(position).setIsMIT(isMitFlag);
                    taskList.get(position).setSyncFlag("M");
                    taskList.get(position).setLatestVersion(-1L);
                    tasksDao.update(taskList.get(position));
                    SyncServiceUtil.uploadTask(taskList.get(position));
                    taskAdapter.notifyDataSetChanged();
                } else if (menuPosition == 1) {
                    // Left positions 1 and 2 start a time record or a tomato for this task.
                    startRecording(0, taskList.get(position));
                } else if (menuPosition == 2) {
                    startRecording(1, taskList.get(position));
                }
            }
        }
    };

    /**
     * While a row is dragged, refresh and load-more are disabled and the row gets a pressed
     * background. On return to idle, both are enabled again and the selector background is
     * restored.
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };

    /**
     * Starts a time record (0) or a tomato (1) for a task from the swipe menu. When nothing runs
     * (work type -1) it starts at once; otherwise it asks first. For type 0 the work state is
     * written here and startTimeRecord is told not to write it again. For type 1,
     * startTomatoRecord writes the state itself.
     */
    private void startRecording(Integer recordType, Tasks tItem) {

        MITHeaderItem mItem = new MITHeaderItem();
        mItem.setType(0);
        mItem.setTaskItem(tItem);

        if (workState.getWorkType() == -1) {
            if (recordType == 0) {
                workState = FuncOptionUtils.updateWorkState(mItem, 0, null);
                startTimeRecord(mItem, false);
            } else if (recordType == 1){
                startTomatoRecord(mItem, true);
            }
        } else {
            String content = "当前计时尚未结束，确定结束当前计时并开始新的计时吗？";
            new MaterialDialog.Builder(getActivity())
                    .iconRes(R.mipmap.ic_launcher)
                    .title("提示")
                    .content(content)
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> {
                        // currentMitItem still names the old recording here, because the start
                        // methods replace it only afterwards; so the save and the notification
                        // removal apply to the old item.
                        FuncOptionUtils.saveTimeLineFromMit(currentMitItem);
                        JPushInterface.removeLocalNotification(getContext(),workState.getMatchKey());

                        if (recordType == 0) {
                            workState = FuncOptionUtils.updateWorkState(mItem, 0, null);
                            startTimeRecord(mItem, false);
                        } else if (recordType == 1){
                            startTomatoRecord(mItem, true);
                        }
                        mdialog.dismiss();
                    }).show();
        }
    }

    /**
     * Requests the overlay permission, shows the guide once, makes item current and applies the
     * card state. With startedOrReload true, the time line is saved for item and a fresh timer
     * work state is written. False means workState already holds the right state, as on reload or
     * after startRecording.
     */
    private void startTimeRecord(MITHeaderItem item, boolean startedOrReload) {

        Utils.requestOverlayPermission(getActivity());

        if (!SettingUtils.isGuideTimeRecord()) {
            showTimeGuide();
            SettingUtils.setGuideTimeRecord(true);
        }

        currentMitItem = item;
        Logger.e("startTimeRecord..............");
        if (startedOrReload) {
            FuncOptionUtils.saveTimeLineFromMit(item);
            workState = FuncOptionUtils.updateWorkState(item, 0, null);
        }

        applyRecordState(item, workState);
    }

    /**
     * Tomato counterpart of startTimeRecord. True writes a working-phase state for item; false
     * keeps workState as it is, for example after a phase skip or on reload. After every apply it
     * posts SetTomatoRemindAlarmEvent with the item.
     */
    private void startTomatoRecord(MITHeaderItem item, boolean startedOrReload) {

        Utils.requestOverlayPermission(getActivity());

        if (!SettingUtils.isGuideTimeRecordAlt()) {
            showTomatoGuide();
            SettingUtils.setGuideTimeRecordAlt(true);
        }

        currentMitItem = item;
        if (startedOrReload) {
            workState = FuncOptionUtils.updateWorkState(item, 1,
                    AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal());
        }

        applyRecordState(item, workState);

        EventBus.getDefault().post(new EventBusUtils.SetTomatoRemindAlarmEvent(item));
    }

    /**
     * Redraws the whole recording card from wsItem. It cancels running timers, shows the layout
     * for the work type, starts the flash indicator, fills name, type, date and value, and starts
     * the display for that type. All times derive from wsItem.getStartTime(), so a restored record
     * continues at its real elapsed time.
     */
    private void applyRecordState(MITHeaderItem item, WorkState wsItem) {
        // An item without a type shows an error toast and leaves the card unchanged.
        // reloadLatestTimeRecord builds one when the record type is neither 0 nor 1.
        if (item == null || item.getType() == null) {
            XToastUtils.error("计时模块出问题了~");
            return;
        }

        // Cancels the old timers first so that only one ticker and one countdown exist. stopTimers
        // also invokes the old countdown's onFinish.
        stopTimers();

        updateRecordViews(wsItem.getWorkType());
        FlashHelper.getInstance().startFlick(flickView);

        if (item.getType() == 0) {
            mitTypeView.setText("任务");
            mitNameView.setText(item.getTaskItem().getTaskName());
            mitCreateTimeView.
                    setText(Utils.formatTaskDate(item.getTaskItem().getTaskCreateTime(), item.getTaskItem().getTaskReminderDate()));

            // A null or zero reward leaves the value text as it was.
            if (item.getTaskItem().getRewardValue() !=null && item.getTaskItem().getRewardValue() != 0) {
                mitValueView.setText("价值：" + item.getTaskItem().getRewardValue());
            }
        } else if (item.getType() == 1) {
            mitTypeView.setText("子任务");
            mitNameView.setText(item.getSubTaskItem().getSubTaskName());
            mitCreateTimeView.setText(Utils.formatTaskDate(item.getSubTaskItem().getCreateTime(), item.getSubTaskItem().getSubTaskReminder()));

            if (item.getSubTaskItem().getRewardValue() !=null && item.getSubTaskItem().getRewardValue() != 0) {
                mitValueView.setText("价值：" + item.getSubTaskItem().getRewardValue());
            }
        }

        if (wsItem.getWorkType() == 0) {
            recordImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.time_record_image));
            PlaySoundUtil.getInstance().play(SettingUtils.getTimeRecordSound());

            // Back-dates the base by the time already elapsed. A record started 90 s ago gets a
            // base 90 000 ms before elapsedRealtime, so the chronometer shows 01:30.
            timeRecordView.setBase(SystemClock.elapsedRealtime() -
                    (System.currentTimeMillis() - wsItem.getStartTime()));
            timeRecordView.start();
            showRecordTextView.setText("计时中");

            // The ring is a 60-step seconds sweep: progressTicks counts up from 0 and the ring
            // shows ticks mod 60, so 59 is followed by 0 at the 60th tick.
            mProgressBar.setMax(60);
            mProgressBar.setCricleProgressColor(ResUtils.getColor(R.color.app_color_theme_5));

            progressTimer = new Timer();
            // First tick after 1 s, then one every second.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(++progressTicks % 60);
                    }
                }
            }, 1000, 1000);
        } else if (wsItem.getWorkType() == 1) {

            recordImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.tomato_record_image));
            PlaySoundUtil.getInstance().play(SettingUtils.getTomatoWorkSound());

            // Phase length comes from settings. A tomato state outside the three phases keeps the
            // previous timerMinutes.
            if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                timerMinutes = SettingUtils.getTomatoWorkTime();
                showRecordTextView.setText("工作中");
            } else if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal()) {
                timerMinutes = SettingUtils.getTomatoShortRest();
                showRecordTextView.setText("短休息中");
            } else if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal()){
                timerMinutes = SettingUtils.getTomatoLongRest();
                showRecordTextView.setText("长休息中");
            }

            // Remaining milliseconds of the phase. For example, 25 minutes is 1 500 000 ms, and
            // with 300 000 ms elapsed 1 200 000 remain. The product is computed in int before the
            // cast, which stays in range below about 35 791 minutes. A phase that already ran out
            // gives a negative value.
            Long lastTimeValue = (long)(timerMinutes * 60 * 1000) -
                    (System.currentTimeMillis() - wsItem.getStartTime());

            countDownTimer = new CountDownTimer(lastTimeValue, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    periodFinished = false;

                    // lastTimeValue is fixed when the timer is built. The label updates only if
                    // the phase still had time left at that moment.
                    if (lastTimeValue >= 0) {
                        tomatoRecordView.setText(Utils.formatDurationClock(millisUntilFinished));
                    }
                }

                // stopTimers and stopRecording also call this directly before cancel. So whenever
                // a countdown is replaced, periodFinished becomes true, the label shows the
                // finished text and the sound stops.
                @Override
                public void onFinish() {
                    periodFinished = true;
                    showRecordTextView.setText("时间到");
                    PlaySoundUtil.getInstance().stop();
                }
            }.start();

            // The ring's max is the phase length in seconds and its progress is the seconds left,
            // so it empties over time. For example, 25 minutes gives max 1500, and after 300 s it
            // shows 1200.
            mProgressBar.setMax(timerMinutes * 60);
            mProgressBar.setCricleProgressColor(Color.RED);
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int pValue = (int) ((timerMinutes * 60) -
                            (System.currentTimeMillis() - wsItem.getStartTime()) / 1000);
                    // Once the phase is over, pValue goes negative and the ring stops updating.
                    if (pValue >= 0 && mProgressBar != null) {
                        mProgressBar.setProgress(pValue);
                    }
                }
            }, 1000, 1000);
        }
    }

    /**
     * Restores the recording from the stored work state. When none exists, it creates an idle
     * state: work type -1, tomato stopped. Record type 0 rebuilds a task item from the match key
     * and type 1 a subtask item. Work type 0 or 1 then redraws the card without writing a new
     * state; for -1 nothing more happens.
     */
    private void reloadLatestTimeRecord() {
        Logger.e("reloadLatestTimeRecord");
        workState = FuncOptionUtils.getCurrentWorkState();

        if (workState == null) {
            workState = FuncOptionUtils.updateWorkState(null,
                    -1,
                    AppConstants.TomatoClockState.TOMATO_ON_STOP.ordinal());
        }

        currentMitItem = new MITHeaderItem();
        if (workState.getRecordType() == 0) {
            currentMitItem.setType(0);
            currentMitItem.setTaskItem(FuncOptionUtils.getTaskByKey(workState.getMatchKey()));
        } else if (workState.getRecordType() == 1) {
            currentMitItem.setType(1);
            currentMitItem.setSubTaskItem(FuncOptionUtils.getSubTaskByKey(workState.getMatchKey()));
        }

        if (workState.getWorkType() == 0){
            startTimeRecord(currentMitItem, false);
        } else if (workState.getWorkType() == 1) {
            startTomatoRecord(currentMitItem, false);
        }
    }

    /**
     * Used by applyRecordState before drawing a new state; stopRecording repeats the same steps
     * inline.
     */
    private void stopTimers() {

        progressTicks = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Ends the current recording. It stops the sound and timers, saves the time line for
     * currentMitItem when asked, and shows the matching progress dialog if enabled (kind 1 for the
     * timer, 2 for the tomato). It then resets workState and hides the card. The dialog choice
     * reads workState before the reset, so the reset must stay after it.
     */
    private void stopRecording(boolean isSaveFlag) {

        PlaySoundUtil.getInstance().stop();

        progressTicks = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (isSaveFlag) {
            FuncOptionUtils.saveTimeLineFromMit(currentMitItem);
        }

        if (workState.getWorkType() == 0) {
            if (SettingUtils.isShowTimerecordProgressDialog()) {
                AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                recordItemDialog.show(getFragmentManager(), "time_record_tag");
                recordItemDialog.bindHeaderItem(currentMitItem, 1);
            }
        } else if (workState.getWorkType() == 1) {
            if (SettingUtils.isShowTomatorecordProgressDialog()) {
                AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                recordItemDialog.show(getFragmentManager(), "tomato_record_tag");
                recordItemDialog.bindHeaderItem(currentMitItem, 2);
            }
        }

        // The value returned by resetWorkState becomes workState; updateRecordViews(-1) then
        // relies on it for header visibility.
        workState = FuncOptionUtils.resetWorkState();

        updateRecordViews(-1);
    }

    /**
     * Only the visible chronometer stops; the stored start time is unchanged.
     */
    private void pauseChronometer() {
        timeRecordView.stop();
        showRecordTextView.setText("已暂停");
    }

    private void resumeChronometer() {
        timeRecordView.start();
        showRecordTextView.setText("计时中");
    }

    /**
     * Value 0 shows the card with the chronometer and the timer buttons; 1 shows it with the
     * countdown and the tomato buttons. Both hide the MIT header. Value -1 hides the card and lets
     * updateMitVisibility decide about the header. Any other value changes nothing.
     */
    private void updateRecordViews(int value) {
        if (value == 0) {
            recordLayout.setVisibility(View.VISIBLE);
            timeRecordView.setVisibility(View.VISIBLE);
            tomatoRecordView.setVisibility(View.GONE);
            mitHorizontal.setVisibility(View.GONE);
            timeActionLayout.setVisibility(View.VISIBLE);
            tomatoActionLayout.setVisibility(View.GONE);
        } else if (value == 1) {
            recordLayout.setVisibility(View.VISIBLE);
            timeRecordView.setVisibility(View.GONE);
            tomatoRecordView.setVisibility(View.VISIBLE);
            mitHorizontal.setVisibility(View.GONE);
            timeActionLayout.setVisibility(View.GONE);
            tomatoActionLayout.setVisibility(View.VISIBLE);
        } else if (value == -1) {
            if (recordLayout != null) {
                recordLayout.setVisibility(View.GONE);
            }

            if (timeRecordView != null) {
                timeRecordView.setVisibility(View.GONE);
            }

            tomatoRecordView.setVisibility(View.GONE);
            updateMitVisibility();
        }
    }

    /**
     * Full reload of the list and the header on request from another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshExecuteTaskListEvent event) {
        loadTasks();
        loadMitItems();
        Logger.e("RefreshExecuteTaskListEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshMitHeaderModuleEvent event) {
        loadMitItems();
        Logger.e("RefreshMitHeaderModuleEvent");
    }

    /**
     * Applies MIT actions posted elsewhere to the first task with the event's key; a key not found
     * is ignored. Remove moves the task to the done tail. Is-top clears its MIT flag. Remind
     * copies the new start, repeat, reminder and end values into it and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.MitOptionEvent event) {
        if (event.getActionType() == AppConstants.MitListActionType.MIT_REMOVE_ACTION.ordinal()) {
            removeTaskFromExecute(event.getTaskKey());
        } else if (event.getActionType() == AppConstants.MitListActionType.MIT_IS_TOP_ACTION.ordinal()) {
            clearMitFlag(event.getTaskKey());
        } else if (event.getActionType() == AppConstants.MitListActionType.MIT_REMIND_ACTION.ordinal()) {
            for (int i=0; i<taskList.size(); i++) {
                if (taskList.get(i).getTaskKey().equals(event.getTaskKey())) {

                    taskList.get(i).setTaskCreateTime(event.getDateTimeItem().getStartDateTime());
                    taskList.get(i).setTaskRepeatDate(event.getDateTimeItem().getRepeatRule());
                    taskList.get(i).setTaskReminderDate(event.getDateTimeItem().getRemindTime());
                    taskList.get(i).setTaskEndTime(event.getDateTimeItem().getEndDateTime());

                    taskAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Changes only the in-memory copy and redraws; the first match wins.
     */
    private void clearMitFlag(Long mKey) {
        for (int i=0; i<taskList.size();i++) {
            if (taskList.get(i).getTaskKey().equals(mKey)) {
                taskList.get(i).setIsMIT(false);
                taskAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the first task with this key as completed (state 0) in memory and moves it to the tail
     * while adding it to doneTaskList. This method writes nothing to the database.
     */
    private void removeTaskFromExecute(Long mKey) {
        for (int i=0; i<taskList.size(); i++) {
            if (taskList.get(i).getTaskKey().equals(mKey)) {
                Tasks matchTask = taskList.get(i);
                matchTask.setTaskState(0);
                taskList.remove(i);
                doneTaskList.add(matchTask);
                taskList.add(matchTask);
                taskAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Drops the first header entry whose key equals mKey, reading the task key for type 0 entries
     * and the subtask key for type 1. It then installs a new adapter over mitItems.
     */
    private void removeMitItem(Long mKey) {
        for (int i=0; i<mitItems.size(); i++) {
            if (mitItems.get(i).getType() == 0) {
                if (mitItems.get(i).getTaskItem().getTaskKey().equals(mKey)) {
                    mitItems.remove(i);
                    mitHorizontal.setAdapter(mitAdapter = new MITHeaderRecyclerAdapter(getActivity(), mitItems));
                    return;
                }
            } else if (mitItems.get(i).getType() == 1) {
                if (mitItems.get(i).getSubTaskItem().getSubTaskKey().equals(mKey)) {
                    mitItems.remove(i);
                    mitHorizontal.setAdapter(mitAdapter = new MITHeaderRecyclerAdapter(getActivity(), mitItems));
                    return;
                }
            }
        }
    }

    /**
     * Start or stop requests from other screens: 0 and 1 start fresh with a newly written work
     * state, and -1 stops without saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.OptMitRecordEvent event) {
        if (event.getWorkType() == 0) {
            startTimeRecord(event.getMitItem(), true);
        } else if (event.getWorkType() == 1) {
            startTomatoRecord(event.getMitItem(), true);
        } else if (event.getWorkType() == -1) {
            stopRecording(false);
            Logger.e("收到了停止计时操作。。。");
        }
    }

    /**
     * Adopts the tomato state carried by the event as-is and redraws the card without writing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.ChangeTomatoRecordStateEvent event) {
        workState = event.getWorkState();
        applyRecordState(event.getMitItem(), workState);
    }

    /**
     * Inserts the task at the top of the list without sorting or date filtering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.AddTaskToExecuteEvent event) {
        taskList.add(0, event.getTask());
        updateEmptyState();
        taskAdapter.notifyDataSetChanged();
    }
}
