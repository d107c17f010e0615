/*
 * Shows a month calendar with two tabs for the selected day: a task list and a list of time
 * records, both read through greenDAO. LoadCalendarDataTask runs loadMonthData off the main
 * thread. It queries the shown month and splits the results into per-day lists, indexed by day
 * minus one. Its onPostExecute then builds the calendar's count marks for the current tab and
 * copies the selected day's items into taskList and recordList, which the two adapters draw. Day
 * selection, month changes, added tasks and EventBus events reread or patch those lists. The
 * background load and the main-thread rebuilds after it lock the dayTaskLists object, and
 * dataLoaded keeps day selection off the lists while a load is pending.
 */
package com.syvitia.app.fragment.calendarview;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.logger.Logger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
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
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.bean.UpdateProjectParam;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddRecordItemDialog;
import com.syvitia.app.dialog.AfterthoughtDialog;
import com.syvitia.app.dialog.FastAddTaskDialog;
import com.syvitia.app.dialog.SelectTimeFourDialog;
import com.syvitia.app.dialog.SetDateTimeDialog;
import com.syvitia.app.dialog.ShowTaskInfoDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.greendao.TimeLineDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SizeUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortTaskBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 日历
 */
@Page(anim = CoreAnim.none)
public class CalendarViewFragment extends BaseFragment
    implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener{

    /**
     * The calendar view reports selections and month and year changes to this fragment, wired in
     * initListeners. It also receives the per-day marks that refreshCalendarSchemes builds.
     */
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendar_add_btn)
    FloatingActionButton mFabButton;

    @BindView(R.id.task_list_item)
    TextView taskListView;
    @BindView(R.id.list_indicator)
    TextView listIndicator;
    @BindView(R.id.task_record_item)
    TextView taskRecordView;
    @BindView(R.id.record_indicator)
    TextView recordIndicator;
    @BindView(R.id.task_list_layout)
    LinearLayout taskListLayout;
    @BindView(R.id.task_record_layout)
    LinearLayout taskRecordLayout;
    /**
     * cListView draws taskList for tab 0 and recordListView draws recordList for tab 1; switchTab
     * keeps exactly one of them visible.
     */
    @BindView(R.id.calendar_recycler_view)
    SwipeRecyclerView cListView;
    @BindView(R.id.calendar_record_view)
    SwipeRecyclerView recordListView;

    /**
     * The adapters are built over taskList and recordList. Those lists are therefore cleared and
     * refilled in place and never reassigned, so the adapters keep drawing the current data.
     */
    private CommonAdapter<Tasks> taskAdapter;
    private CommonAdapter<TimeLine> recordAdapter;
    private TasksDao tasksDao;
    private TimeLineDao timeLineDao;
    private List<Tasks> taskList = new ArrayList<>();
    private List<TimeLine> recordList = new ArrayList<>();

    /**
     * curYear and curMonth name the month whose data fills the month and day lists. curMonth is
     * used as is in the date strings built in loadMonthData and in the month filter of the
     * OptTimeLineRecordEvent handler.
     */
    private int curYear;
    private int curMonth;

    /**
     * The month lists hold the raw query results for that month. loadMonthData spreads them into
     * dayTaskLists and dayTimeLineLists, where slot i holds day i + 1, so day 7 lives at index 6.
     */
    private List<Tasks> monthTaskList = new ArrayList<>();
    private List<TimeLine> monthTimeLineList = new ArrayList<>();
    /**
     * dayTaskLists is also the lock object for the load and for the rebuilds that follow it. It is
     * only cleared, never reassigned, so every synchronized block locks the same instance.
     */
    private List<List<Tasks> > dayTaskLists = new ArrayList<List<Tasks> >();
    private List<List<TimeLine>> dayTimeLineLists = new ArrayList<List<TimeLine>>();
    /**
     * This Handler is created with the fragment and posts the delayed FAB show on the thread whose
     * looper it was bound to when the fragment was built.
     */
    private Handler handler = new Handler();
    /**
     * dateText and lunarText keep the last title text, so onYearChange can put the year in front
     * of it without a new selection.
     */
    private String dateText = null;
    /**
     * selectedDate joins year, month and day with slashes. Its third slash-separated field is
     * parsed as the day of the month to pick a slot in the day lists.
     */
    private String selectedDate = null;
    private String lunarText = null;
    /**
     * dataLoaded is false from onPreExecute until onPostExecute has rebuilt the lists, so
     * onCalendarSelect does not read day lists that are being refilled.
     */
    private boolean dataLoaded = false;
    /**
     * tabIndex is 0 for tasks and 1 for records. It decides what the calendar marks count and
     * which dialog the FAB opens.
     */
    private int tabIndex = 0;
    /**
     * editPosition is the recordList index picked from the record edit menu. It stays -1 until
     * that menu is used, and the edit branch of the OptTimeLineRecordEvent handler reads it.
     */
    private int editPosition = -1;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_view;
    }

    /**
     * Sets everything up in order. The DAOs are fetched before the load that uses them, then the
     * fragment registers on EventBus, today becomes the selection, the calendar is set up, the
     * load starts and the lists and adapters are built.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {

        tasksDao = MyApp.getDaoSession().getTasksDao();
        timeLineDao = MyApp.getDaoSession().getTimeLineDao();

        //注册EventBus
        EventBus.getDefault().register(this);

        taskListLayout.setOnClickListener(view -> switchTab(0));
        taskRecordLayout.setOnClickListener(view -> switchTab(1));

        //初始化当前年和月份
        curYear = mCalendarView.getCurYear();
        curMonth = mCalendarView.getCurMonth();
        //设置当前选中日期
        dateText = mCalendarView.getCurMonth() + "月" +
                mCalendarView.getCurDay() + "日";
        // Today is the first selection, built in the same year/month/day shape that
        // onCalendarSelect and onMonthChange produce, so the first load's onPostExecute fills
        // today's lists.
        selectedDate = curYear + "/" + Utils.padTwoDigits(mCalendarView.getCurMonth()) + "/"
                        + Utils.padTwoDigits(mCalendarView.getCurDay());
        // The lunar text of today's selection is posted with the date so the title can show both,
        // unless the lunar setting is off.
        lunarText = SettingUtils.isShowLunaCalendar() ? mCalendarView.getSelectedCalendar().getLunar() : "";
        // The title is shown outside this fragment and receives the date and lunar text only
        // through this event.
        EventBus.getDefault().post(new EventBusUtils.ShowCalendarSelectedDateEvent(dateText, lunarText));

        mCalendarView.setFixMode();

        // 设置周起始
        applyWeekStart();
        mCalendarView.setCalendarItemHeight(130);
        mCalendarLayout.setSoundEffectsEnabled(true);
        //异步加载数据并刷新日历的标识
        new LoadCalendarDataTask().execute();
        // setupListViews runs after execute() has started the load. That is enough: onPostExecute,
        // the first code that notifies the adapters, is posted to the main thread and cannot run
        // before initData returns.
        setupListViews();
        //初始化切换为任务列表
        switchTab(0);
    }

    /**
     * Configures both swipe lists with their menus, listeners and adapters, and then the FAB. The
     * record list has drag and item swipe turned off; the task list allows long-press drag, which
     * goes through getTaskItemMoveListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupListViews() {
        recordListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //要不要支持'拖拽'功能
        recordListView.setLongPressDragEnabled(false);
        //要不要支持'侧滑'功能
        recordListView.setItemViewSwipeEnabled(false);
        //注册菜单点击监听
        recordListView.setOnItemMenuClickListener(recordMenuClickListener);
        //注册侧滑菜单
        recordListView.setSwipeMenuCreator(recordSwipeMenuCreator);
        //注册拖拽监听
        recordListView.setOnItemMoveListener(getRecordItemMoveListener());
        //注册拖拽和滑动状态监听
        recordListView.setOnItemStateChangedListener(itemStateChangedListener);
        //注册长按监听
        recordListView.setOnItemLongClickListener( (view, adapterPosition) -> {
        });
        //注册点击监听
        recordListView.setOnItemClickListener((view, adapterPosition) -> {
            // For record rows the click-rate check is the whole handler, so tapping a record opens
            // nothing.
            if (!Utils.isClickAllowed()) {
                return;
            }
        });
        //监听滑动，滑动时隐藏按钮，延迟300毫秒后再显示出来
        recordListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // Each scroll callback hides the FAB and queues another show 300 ms later. During
                // a long scroll many shows are queued, and the button stays visible from about 300
                // ms after the first event.
                mFabButton.hide();
                //执行延迟操作
                handler.postDelayed(() -> mFabButton.show(), 300);
            }
        });
        recordAdapter = new CommonAdapter<TimeLine>(getContext(), R.layout.time_line_list_item, recordList) {
            @Override
            protected void convert(ViewHolder holder, TimeLine item, int position) {
                XUILinearLayout bkView = holder.getView(R.id.tlt_time_bk_view);
                TextView timeStartView = holder.getView(R.id.tlt_start_time_view);
                TextView timeEndView = holder.getView(R.id.tlt_end_time_view);
                AutoFitTextView nameView = holder.getView(R.id.tlt_name_view);
                TextView descView = holder.getView(R.id.tlt_desc_view);
                TextView dueTimeView = holder.getView(R.id.tlt_due_time_view);
                // Row colors cycle through Utils.shuffledThemeColors by position. With six colors,
                // for example, row 7 would use colors[7 % 6], which is colors[1].
                Integer[] colors = Utils.shuffledThemeColors;
                bkView.setBackgroundColor(ResUtils.getColor(colors[position % colors.length]));
                bkView.setAlpha(0.8f);
                bkView.setRadius(SizeUtils.dp2px(45.0F));

                nameView.setText(item.getTlName());
                // Start and end are split at the first space into date and time, and the time is
                // split on colons; only hours and minutes are shown. A stored value without a
                // space would throw an index error here.
                String[] startTimeStr = item.getStartTime().split(" ")[1].split(":");
                String[] endTimeStr = item.getEndTime().split(" ")[1].split(":");
                // Equal start and end mark a record with no duration. It shows two fixed labels
                // instead of times, and its due-time slot shows the record type instead of a span.
                if(item.getStartTime().equals(item.getEndTime())) {
                    timeStartView.setText("弹窗");
                    timeEndView.setText("补充");
                }
                else {
                    // When both ends fall on the same date, both cells show hours:minutes.
                    if(item.getStartTime().split(" ")[0].equals(item.getEndTime().split(" ")[0])) {
                        timeStartView.setText(startTimeStr[0] + ":" + startTimeStr[1]);
                        timeEndView.setText(endTimeStr[0] + ":" + endTimeStr[1]);
                    }
                    else {
                        // A record that started before the selected day shows its start date. A
                        // record that starts on the selected day runs into the next day, so it
                        // shows its end date.
                        if(!item.getStartTime().split(" ")[0].equals(selectedDate)) {
                            // The date part is split on slashes, and fields 1 and 2 give the
                            // month.day text shown in place of a time.
                            String[] dateParamStr = item.getStartTime().split(" ")[0].split("/");
                            timeStartView.setText(dateParamStr[1] + "." + dateParamStr[2]);
                            timeEndView.setText(endTimeStr[0] + ":" + endTimeStr[1]);
                        }
                        else  {
                            String[] dateParamStr = item.getEndTime().split(" ")[0].split("/");
                            timeStartView.setText(startTimeStr[0] + ":" + startTimeStr[1]);
                            timeEndView.setText(dateParamStr[1] + "." + dateParamStr[2]);
                        }
                    }
                }

                // The description wins over the type. With neither, the line is hidden so a
                // recycled row does not keep an older text.
                if(item.getTlDesc() != null && !item.getTlDesc().isEmpty()) {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(item.getTlDesc());
                }
                else if(item.getTlType() != null && !item.getTlType().isEmpty()) {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText("类型：" + item.getTlType());
                }
                else {
                    descView.setVisibility(View.GONE);
                }

                //耗时设置
                if(item.getStartTime().equals(item.getEndTime()))
                    dueTimeView.setText(item.getTlType());
                else
                    dueTimeView.setText("[耗时·" + Utils.formatTimeSpan(item.getStartTime(), item.getEndTime()) + "]");
            }
        };
        recordListView.setAdapter(recordAdapter);

        cListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //要不要支持'拖拽'功能
        cListView.setLongPressDragEnabled(true);
        //要不要支持'侧滑'功能
        cListView.setItemViewSwipeEnabled(false);
        //注册菜单点击监听
        cListView.setOnItemMenuClickListener(taskMenuClickListener);
        //注册侧滑菜单
        cListView.setSwipeMenuCreator(taskSwipeMenuCreator);
        //注册拖拽监听
        cListView.setOnItemMoveListener(getTaskItemMoveListener());
        //注册拖拽和滑动状态监听
        cListView.setOnItemStateChangedListener(itemStateChangedListener);
        //注册长按监听
        cListView.setOnItemLongClickListener( (view, adapterPosition) -> {
        });
        //注册点击监听
        cListView.setOnItemClickListener((view, adapterPosition) -> {
            if (!Utils.isClickAllowed()) {
                return;
            }
            ShowTaskInfoDialog mDialog = new ShowTaskInfoDialog(getActivity());
            mDialog.bindTask(taskList.get(adapterPosition));
            if (!mDialog.isShowing()) {
                mDialog.show();
                mDialog.setOnDismissListener(dialogInterface -> {

                });
            }
        });
        //监听滑动，滑动时隐藏按钮，延迟300毫秒后再显示出来
        cListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                mFabButton.hide();
                //执行延迟操作
                handler.postDelayed(() -> mFabButton.show(), 300);
            }
        });
        taskAdapter = new CommonAdapter<Tasks>(getContext(), R.layout.execute_list_item, taskList) {
            @Override
            protected void convert(ViewHolder holder, Tasks task, int position) {
                SmoothCheckBox impturgtCheckBoxView = holder.getView(R.id.impturgt_checkbox_view);
                SmoothCheckBox imptnrgtCheckBoxView = holder.getView(R.id.imptnrgt_checkbox_view);
                SmoothCheckBox nmpturgtCheckBoxView = holder.getView(R.id.nmpturgt_checkbox_view);
                SmoothCheckBox nmptnrgtCheckBoxView = holder.getView(R.id.nmptnrgt_checkbox_view);
                // getTask4time values 0 to 3 pick which one of the four check boxes is visible and
                // carries the task state. Any other value matches no branch, so the visibility
                // left from the view's previous binding stays.
                if(task.getTask4time() == 0) {
                    Utils.setCheckedState(impturgtCheckBoxView, task.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.VISIBLE);
                    imptnrgtCheckBoxView.setVisibility(View.GONE);
                    nmpturgtCheckBoxView.setVisibility(View.GONE);
                    nmptnrgtCheckBoxView.setVisibility(View.GONE);
                }
                else if(task.getTask4time() == 1) {
                    Utils.setCheckedState(imptnrgtCheckBoxView, task.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.GONE);
                    imptnrgtCheckBoxView.setVisibility(View.VISIBLE);
                    nmpturgtCheckBoxView.setVisibility(View.GONE);
                    nmptnrgtCheckBoxView.setVisibility(View.GONE);
                }
                else if(task.getTask4time() == 2) {
                    Utils.setCheckedState(nmpturgtCheckBoxView, task.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.GONE);
                    imptnrgtCheckBoxView.setVisibility(View.GONE);
                    nmpturgtCheckBoxView.setVisibility(View.VISIBLE);
                    nmptnrgtCheckBoxView.setVisibility(View.GONE);
                }
                else if(task.getTask4time() == 3) {
                    Utils.setCheckedState(nmptnrgtCheckBoxView, task.getTaskState());
                    impturgtCheckBoxView.setVisibility(View.GONE);
                    imptnrgtCheckBoxView.setVisibility(View.GONE);
                    nmpturgtCheckBoxView.setVisibility(View.GONE);
                    nmptnrgtCheckBoxView.setVisibility(View.VISIBLE);
                }

                // All four boxes get the same listener, bound to this task and row position, so
                // whichever box is visible reports to onTaskChecked.
                impturgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> onTaskChecked(task, position, isChecked));
                imptnrgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> onTaskChecked(task, position, isChecked));
                nmpturgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> onTaskChecked(task, position, isChecked));
                nmptnrgtCheckBoxView.setOnCheckedChangeListener((checkBox, isChecked) -> onTaskChecked(task, position, isChecked));

                holder.setText(R.id.mit_title, task.getTaskName());
                // State 0 is the done state, the one loadMonthData queries by completion time, so
                // done titles are drawn gray and open ones in the main text color.
                if(task.getTaskState() == 0)
                    holder.setTextColor(R.id.mit_title, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                else
                    holder.setTextColor(R.id.mit_title, ResUtils.getColor(R.color.main_text_color));

                // getIsMIT returns a nullable Boolean; null is treated like false.
                if(task.getIsMIT() != null && task.getIsMIT()) {
                    holder.setVisible(R.id.task_publish_view, true);
                }
                else {
                    holder.setVisible(R.id.task_publish_view, false);
                }


                // A tap anywhere in the state area toggles the visible box through
                // onExecuteItemClicked, so the user need not hit the box itself.
                holder.setOnClickListener(R.id.exec_state_layout, view -> onExecuteItemClicked(impturgtCheckBoxView,
                        imptnrgtCheckBoxView, nmpturgtCheckBoxView, nmptnrgtCheckBoxView, task, position, view));

                if(task.getTaskCreateTime() != null && !task.getTaskCreateTime().isEmpty()) {
                    holder.setText(R.id.mit_time_view, Utils.formatTaskDate(task.getTaskCreateTime(), task.getTaskReminderDate()));
                    holder.setVisible(R.id.mit_time_view, true);
                    // A date before today turns red only while the task is open; done tasks keep
                    // the gray color.
                    if(Utils.isBeforeToday(task.getTaskCreateTime())) {
                        if(task.getTaskState() == 0)
                            holder.setTextColor(R.id.mit_time_view, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                        else
                            holder.setTextColor(R.id.mit_time_view, ResUtils.getColor(R.color.color_red));
                    }
                    else
                        holder.setTextColor(R.id.mit_time_view, ResUtils.getColor(R.color.xui_btn_gray_normal_color));
                }
                else {
                    holder.setVisible(R.id.mit_time_view, false);
                }

                if(task.getTaskReminderDate() != null && !task.getTaskReminderDate().isEmpty()) {
                    holder.setVisible(R.id.task_remind_view, true);
                }
                else {
                    holder.setVisible(R.id.task_remind_view, false);
                }

                if(task.getTaskRepeatDate() != null && !task.getTaskRepeatDate().isEmpty()) {
                    holder.setVisible(R.id.task_repeat_view, true);
                }
                else {
                    holder.setVisible(R.id.task_repeat_view, false);
                }

                // Unlike the other markers, the subtask marker also depends on a setting, and a
                // null or zero count hides it.
                if(SettingUtils.isShowSubtask() && task.getSubTaskNum() != null && task.getSubTaskNum() != 0) {
                    holder.setVisible(R.id.sub_task_view, true);
                }
                else {
                    holder.setVisible(R.id.sub_task_view, false);
                }

                if(task.getAttachmentNum() != null && task.getAttachmentNum() != 0) {
                    holder.setVisible(R.id.task_attachment_view, true);
                }
                else {
                    holder.setVisible(R.id.task_attachment_view, false);
                }

                if(task.getTaskDesc() != null && !task.getTaskDesc().isEmpty()) {
                    holder.setVisible(R.id.task_desc_view, true);
                }
                else {
                    holder.setVisible(R.id.task_desc_view, false);
                }

            }

            // Flips whichever box is visible, with animation, and passes its new checked value to
            // onTaskChecked. If no box is visible, taskState keeps its start value and
            // onTaskChecked receives false.
            public void onExecuteItemClicked(SmoothCheckBox impturgtCheckBoxView,
                                             SmoothCheckBox imptnrgtCheckBoxView,
                                             SmoothCheckBox nmpturgtCheckBoxView,
                                             SmoothCheckBox nmptnrgtCheckBoxView,
                                             Tasks task,
                                             int position, View view) {
                boolean taskState = false;
                if(impturgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if(impturgtCheckBoxView.isChecked()) {
                        impturgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    }
                    else  {
                        impturgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }
                if(imptnrgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if(imptnrgtCheckBoxView.isChecked()) {
                        imptnrgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    }
                    else {
                        imptnrgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }
                if(nmpturgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if(nmpturgtCheckBoxView.isChecked()) {
                        nmpturgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    }
                    else {
                        nmpturgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }
                if(nmptnrgtCheckBoxView.getVisibility() == View.VISIBLE) {
                    if(nmptnrgtCheckBoxView.isChecked()) {
                        nmptnrgtCheckBoxView.setChecked(false, true);
                        taskState = false;
                    }
                    else {
                        nmptnrgtCheckBoxView.setChecked(true, true);
                        taskState = true;
                    }
                }
                onTaskChecked(task, position, taskState);
            }
        };
        cListView.setAdapter(taskAdapter);

        // After the click-rate check, the FAB opens quick add on tab 0 and the record dialog on
        // any other tab.
        mFabButton.setOnClickListener(view -> {
            if (!Utils.isClickAllowed()) {
                return;
            }
            if(getTabIndex() == 0)
                showAddTaskDialog();
            else
                showAfterthoughtDialog();
        });

        //设置长按返回事件
        mFabButton.setOnLongClickListener(view -> true);
    }

    /**
     * The dialog is preset to selectedDate. When it closes with new tasks, they are added both to
     * the visible taskList, which is re-sorted by sort key, and to the selected day's slot; then
     * the marks are rebuilt from task counts. Adding two tasks on day 9, for example, appends them
     * to dayTaskLists index 8, and that day's mark count rises by two.
     */
    private void showAddTaskDialog() {
        FastAddTaskDialog fatDialog = new FastAddTaskDialog((XPageActivity) getActivity());
        if (!fatDialog.isShowing()) {
            fatDialog.setSelectedDateTime(
                    new DateTimeResultItem(Utils.formatTaskDate(selectedDate, null),
                            selectedDate, null, null, null)
            );
            fatDialog.setOnDismissListener(dialogInterface -> {
                if(fatDialog.takeTaskList().size() == 0)
                    return;
                taskList.addAll(fatDialog.takeTaskList());
                Collections.sort(taskList, new SortTaskBySortKeyUtil());
                // The slot comes from selectedDate's third field, so the selected day must belong
                // to the loaded month for the index to be in range.
                Integer selectedDay = Integer.parseInt(selectedDate.split("/")[2]);
                dayTaskLists.get(selectedDay - 1).addAll(fatDialog.takeTaskList());
                // Mode 0 is passed rather than tabIndex; the FAB opens this dialog only while
                // tabIndex is 0, so the two agree.
                refreshCalendarSchemes(0);
                taskAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                if(fatDialog.isRewardChanged())
                    EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());


            });
            fatDialog.show();
        }
    }

    /**
     * Opens the record dialog at the bottom of the view for selectedDate, parsed with the legacy
     * Date(String) constructor. That constructor throws IllegalArgumentException on text it cannot
     * parse.
     */
    private void showAfterthoughtDialog() {
        Calendar mCalendar = Calendar.getInstance();
        Date date = new Date(selectedDate);
        mCalendar.setTime(date);
        AfterthoughtDialog mRecordDialog = new AfterthoughtDialog(getActivity(), mCalendar);
        mRecordDialog.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the same dialog as showAfterthoughtDialog, prefilled with the record. The menu handler
     * stores editPosition right after this call, and the edit branch of OptTimeLineRecordEvent
     * uses it to find the old item.
     */
    private void editRecord(TimeLine editItem) {
        Calendar mCalendar = Calendar.getInstance();
        Date date = new Date(selectedDate);
        mCalendar.setTime(date);
        AfterthoughtDialog mRecordDialog = new AfterthoughtDialog(getActivity(), mCalendar);
        mRecordDialog.bindTimeLine(editItem);
        mRecordDialog.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * After the click-rate check, the work waits 600 ms on a new Handler bound to the calling
     * thread's looper, and then the completion state is stored. Completing a task also opens the
     * record dialog with the task as a header item of type 0, moves the task to the end of the
     * list and, if it has a reminder, posts the alarm refresh. Each call, completing or reopening,
     * ends by posting a refresh of the execute list.
     */
    private void onTaskChecked(Tasks curTask, int position, boolean state) {
        if (!Utils.isClickAllowed()) {
            return;
        }
        new Handler().postDelayed(() -> {
            FuncOptionUtils.setTaskCompleted(curTask, state);
            if(state) {
                AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();
                recordItemDialog.show(getFragmentManager(), "new_record_item");
                MITHeaderItem taskItem = new MITHeaderItem();
                taskItem.setType(0);
                taskItem.setTaskItem(curTask);
                recordItemDialog.bindHeaderItem(taskItem, 0);
                // A completed task moves to the end of the list, matching refreshTaskList's order
                // of open tasks before completed ones, if it is still in the list.
                if (taskList.remove(curTask)) {
                    taskList.add(curTask);
                }
                taskAdapter.notifyDataSetChanged();

                if(curTask.getTaskReminderDate() != null && !curTask.getTaskReminderDate().isEmpty()) {
                    EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
                }
            }
            EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
        }, 600);


    }


    /**
     * Setting 0 means Monday, 1 Saturday and 2 Sunday; any other value leaves the calendar's
     * current week start as it is. Runs at setup and on CalendarWeekStartEvent.
     */
    private void applyWeekStart() {
        int weekStartValue = SettingUtils.getCalendarWeekStart();
        if(weekStartValue == 0) {
            mCalendarView.setWeekStarWithMon();
        }
        else if(weekStartValue == 1) {
            mCalendarView.setWeekStarWithSat();
        }
        else if(weekStartValue == 2) {
            mCalendarView.setWeekStarWithSun();
        }
    }

    /**
     * Rebuilds taskList from the day's slot: open tasks first, then done tasks (state 0), each
     * group sorted by SortTaskBySortKeyUtil. A day holding open tasks A and B and a done task C
     * ends as A and B in sort-key order, then C. A null date leaves the list untouched.
     */
    private void refreshTaskList(String selectedDateStr) {
        if(selectedDateStr == null)
            return;
        taskList.clear();
        // A selected day ending in "/07" parses to 7 and reads slot 6. A day past the loaded
        // month's slot count would be out of range.
        Integer monthDay = Integer.parseInt(selectedDateStr.split("/")[2]);

        List<Tasks> sTaskList = dayTaskLists.get(monthDay - 1);
        List<Tasks> doneTaskList = new ArrayList<>();
        for(int i = 0; i < sTaskList.size(); i++) {
            if(sTaskList.get(i).getTaskState() == 0)
                doneTaskList.add(sTaskList.get(i));
            else
                taskList.add(sTaskList.get(i));
        }
        Collections.sort(taskList, new SortTaskBySortKeyUtil());
        Collections.sort(doneTaskList, new SortTaskBySortKeyUtil());
        taskList.addAll(doneTaskList);
        this.taskAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the selected day's records into recordList in their stored order. That order is what
     * edit index matching depends on.
     */
    private void refreshTimeLineList(String dateStr) {
        recordList.clear();
        Integer monthDay = Integer.parseInt(dateStr.split("/")[2]);
        recordList.addAll(dayTimeLineLists.get(monthDay - 1));
        Logger.d("selectDateTimeLineSize:" + recordList.size());
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Only 0 and 1 change the tab; any other value keeps the current one but still rebuilds its
     * marks. The marks always follow the visible list: task counts on tab 0, record counts on tab
     * 1.
     */
    private void switchTab(int position) {
        if(position == 0) {
            tabIndex = 0;
            taskListView.setTextColor(getAccentColor());
            taskRecordView.setTextColor(ResUtils.getColor(R.color.xui_config_color_content_text));
            listIndicator.setVisibility(View.VISIBLE);
            recordIndicator.setVisibility(View.GONE);
            cListView.setVisibility(View.VISIBLE);
            recordListView.setVisibility(View.GONE);
        }
        else if(position == 1) {
            tabIndex = 1;
            taskRecordView.setTextColor(getAccentColor());
            taskListView.setTextColor(ResUtils.getColor(R.color.xui_config_color_content_text));
            recordIndicator.setVisibility(View.VISIBLE);
            listIndicator.setVisibility(View.GONE);
            cListView.setVisibility(View.GONE);
            recordListView.setVisibility(View.VISIBLE);
        }
        refreshCalendarSchemes(tabIndex);
    }

    private Integer getTabIndex() {
        return tabIndex;
    }

    /**
     * Reads colorAccent from the current theme and falls back to the colorAccent color resource
     * when the theme has no value. The TypedArray is recycled after reading, as the API requires.
     */
    private int getAccentColor() {
        int[] attribute = new int[]{R.attr.colorAccent};
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attribute);
        int color = array.getColor(0, ResUtils.getColor(R.color.colorAccent));
        array.recycle();
        return color;
    }

    /**
     * Three items go on the left and three on the right. taskMenuClickListener acts on right-side
     * positions 0, 1 and 2 in the order they are added here, so reordering the right items changes
     * which action each one runs.
     */
    private SwipeMenuCreator taskSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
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
     * Both items go on the left. recordMenuClickListener maps left position 0 to edit and position
     * 1 to delete, following this order.
     */
    private SwipeMenuCreator recordSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        //左侧添加菜单
        SwipeMenuItem editItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_green)
                .setImage(R.drawable.white_action_edit)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(editItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(deleteItem);
    };

    /**
     * Closes the open menu first, then dispatches by side and by item position; position is the
     * row's index in taskList.
     */
    private OnItemMenuClickListener taskMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();

            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();
            if(direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // 任务起始时间
                if(menuPosition == 0) {
                    // The dialog is prefilled with the task's start time, repeat rule and
                    // reminder. On confirm, an empty result posts the task to the collect box and
                    // reloads the calendar. Otherwise the new start is compared as a string with
                    // today formatted by DATE_FORMAT, and when it is today or earlier the execute
                    // list is refreshed as well.
                    SetDateTimeDialog mDialog = new SetDateTimeDialog();
                    mDialog.show(getFragmentManager(), "set_date_time_dialog");
                    DateTimeResultItem showItem = new DateTimeResultItem();
                    showItem.setStartDateTime(taskList.get(position).getTaskCreateTime());
                    showItem.setRepeatRule(taskList.get(position).getTaskRepeatDate());
                    showItem.setRemindTime(taskList.get(position).getTaskReminderDate());
                    mDialog.setShowItem(showItem);
                    mDialog.setOnConfirmListener(() -> {
                        DateTimeResultItem resultItem = mDialog.getResultItem();
                        FuncOptionUtils.updateTaskDateTime(taskList, position, resultItem);
                        if(resultItem == null || resultItem.getStartDateTime() == null || resultItem.getStartDateTime().isEmpty()) {
                            EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(taskList.get(position)));
                            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                        }
                        else {
                            FuncOptionUtils.updateTaskDateTime(taskList, position, resultItem);

                            if(resultItem.getStartDateTime().compareTo(AppConstants.DATE_FORMAT.format(new Date())) <= 0) {
                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                            }
                            else {
                                EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                            }
                            XToastUtils.success("任务已经移到到指定日期");
                        }

                    });
                }
                else if(menuPosition == 1) {
                    SelectTimeFourDialog mDialog = new SelectTimeFourDialog(getActivity());
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                        // The selected position is read when the dialog is dismissed and passed to
                        // setTaskTimeFour together with the list, the adapter and the row
                        // position; then the execute list is refreshed.
                        mDialog.setOnDismissListener(dialog -> {
                            FuncOptionUtils.setTaskTimeFour(taskList, taskAdapter, position, mDialog.getSelectedPosition());
                            EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                        });
                    }
                }
                else if(menuPosition == 2) {
                    // A task cannot be deleted while the current work state is active (work type
                    // not -1) and its match key equals this task's key. Otherwise deletion runs
                    // only after the confirm dialog.
                    WorkState wsItem = FuncOptionUtils.getCurrentWorkState();
                    if(wsItem.getWorkType() != -1 && taskList.get(position).getTaskKey().equals(wsItem.getMatchKey())) {
                        XToastUtils.error("当前任务正在执行计时无法删除。");
                        return;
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
                                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                            })
                            .show();
                }
            }
        }
    };

    private OnItemMenuClickListener recordMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {

            // 先关闭菜单
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();

            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            // The record menu creator adds no right-side items, so this branch only shows a toast
            // with the row and item positions.
            if(direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(), "list第" + position + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
            else if(direction == SwipeRecyclerView.LEFT_DIRECTION) {
                if(menuPosition == 0) {
                    // editPosition is set here, when the edit dialog opens, so the
                    // OptTimeLineRecordEvent handler can look up the record being replaced.
                    editRecord(recordList.get(position));
                    editPosition = position;
                }
                else if(menuPosition == 1) {
                    new MaterialDialog.Builder(getContext())
                            .iconRes(R.mipmap.ic_launcher)
                            .title(R.string.delete_record)
                            .content(R.string.delete_record_content)
                            .positiveText(R.string.sure_str)
                            .negativeText(R.string.cancle_str)
                            .onPositive((mdialog, mwhich) -> {
                                // Deletion is soft. The record leaves recordList at once, gets
                                // flag "D" and version -1, and is saved and uploaded.
                                // loadMonthData's queries skip flag "D", so the record stays out
                                // after the next load. If it belongs to a project, its duration
                                // from diffMillis is subtracted (addOrSub false) from that
                                // project's stats.
                                TimeLine delItem = recordList.get(position);
                                recordList.remove(position);
                                recordAdapter.notifyDataSetChanged();
                                delItem.setSyncFlag("D");
                                delItem.setLatestVersion((long)-1);
                                timeLineDao.update(delItem);
                                SyncServiceUtil.uploadTimeLine(delItem);
                                if(delItem.getProjectKey() != null && delItem.getProjectKey() != 0) {
                                    UpdateProjectParam param = new UpdateProjectParam();
                                    param.setAddOrSub(false);
                                    param.setProjectKey(delItem.getProjectKey());
                                    param.setOrderType(3);
                                    param.setTime(Utils.diffMillis(delItem.getStartTime(), delItem.getEndTime()));
                                    FuncOptionUtils.updateProjectStats(param);
                                }
                                XToastUtils.success("删除成功~");
                                mdialog.dismiss();
                            })
                            .show();
                }

            }
        }
    };

    /**
     * Shared by both lists. A dragged row gets the pressed color, and returning to idle restores
     * the white selector, so a recycled row does not keep the highlight.
     */
    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView,
                        ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };

    /**
     * Registers this fragment as the calendar's selection, year and month listener;
     * onCalendarSelect and onMonthChange then drive the reloads.
     */
    @Override
    protected void initListeners() {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
    }

    /**
     *  加载月数据的方法
     */
    private void loadMonthData() {
        // Runs on the AsyncTask worker thread while holding the dayTaskLists lock. The lists are
        // cleared first, so a rebuild that holds the lock never sees a mix of two months.
        monthTaskList.clear();
        dayTaskLists.clear();

        monthTimeLineList.clear();
        dayTimeLineLists.clear();
        // The three Utils month helpers receive curMonth minus one, while the date strings built
        // further down use curMonth itself.
        int sMonth = curMonth - 1;
        String monthStartDate = Utils.getFirstDayOfMonth(curYear, sMonth);
        String monthEndDate = Utils.getLastDayOfMonth(curYear, sMonth);
        Integer dayOfMonth = Utils.getDaysInMonth(curYear, sMonth);
        // Open tasks are those not flagged "D", not templates, not in state 0, and with a
        // non-empty create time inside the month's bounds. The bounds are compared as text.
        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        qbTask.where(TasksDao.Properties.SyncFlag.notEq("D"),
                TasksDao.Properties.IsTemplete.notEq(true), TasksDao.Properties.TaskState.notEq(0),
                TasksDao.Properties.TaskCreateTime.ge(monthStartDate),
                TasksDao.Properties.TaskCreateTime.le(monthEndDate),
                TasksDao.Properties.TaskCreateTime.notEq(""), TasksDao.Properties.TaskCreateTime.isNotNull());
        monthTaskList.addAll(qbTask.list());

        QueryBuilder<TimeLine> qbTimeLine = timeLineDao.queryBuilder();
        // Only records that start on or after the first day's midnight and end by the last day's
        // 23:59:59 are loaded. A record that crosses a month boundary is not included. They are
        // kept in ascending start-time order.
        qbTimeLine.where(TimeLineDao.Properties.StartTime.ge(monthStartDate + " 00:00:00"),
                TimeLineDao.Properties.SyncFlag.notEq("D"),
                TimeLineDao.Properties.EndTime.le(monthEndDate + " 23:59:59") )
                .orderAsc(TimeLineDao.Properties.StartTime);
        monthTimeLineList.addAll(qbTimeLine.list());
        Logger.d("allTimeLineList:" + monthTimeLineList.size());

        // With the done-task setting on, done tasks are added by their completion time instead, so
        // each appears on the day it was completed.
        if(SettingUtils.isShowCalendarDoneTask()) {
            QueryBuilder<Tasks> qbDoneTask = tasksDao.queryBuilder();
            qbDoneTask.where(TasksDao.Properties.SyncFlag.notEq("D"),
                    TasksDao.Properties.TaskState.eq(0),
                    TasksDao.Properties.TaskCompletedTime.ge(monthStartDate),
                    TasksDao.Properties.TaskCompletedTime.le(monthEndDate));
            monthTaskList.addAll(qbDoneTask.list());
        }

        // One empty list per day is made for each kind, so dayOfMonth sets the valid slot range,
        // for example 30 slots for a 30-day month.
        for(int i = 0; i < dayOfMonth; i++) {
            List<Tasks> itemList = new ArrayList<>();
            dayTaskLists.add(itemList);

            List<TimeLine> tlList = new ArrayList<>();
            dayTimeLineLists.add(tlList);
        }
        // Each record is tested against every day of the month, where index i stands for day i +
        // 1.
        for(int i = 0; i < dayTimeLineLists.size(); i++) {
            for(int j = 0; j < monthTimeLineList.size(); j++) {
                TimeLine item = monthTimeLineList.get(j);
                String curDateStr = curYear + "/" + Utils.padTwoDigits(curMonth)  + "/" + Utils.padTwoDigits(i + 1);
                String startDateStr = curDateStr + " 00:00:00";
                String endDateStr = curDateStr + " 23:59:59";
                Date dayDate = null;
                try {
                    dayDate = AppConstants.DATE_FORMAT.parse(curDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The same Date is moved back one day to get beforeDate, then forward two days
                // from there to get afterDate. The neighboring days are thus computed by the date
                // arithmetic of the Date class, which also handles month ends.
                dayDate.setDate(dayDate.getDate()-1);
                Date beforeDate = new Date();
                beforeDate.setTime(dayDate.getTime());
                dayDate.setDate(dayDate.getDate()+2);
                Date afterDate = new Date();
                afterDate.setTime(dayDate.getTime());
                // First test: the record started by the end of the previous day and is still
                // running at this day's start. Second test: it started by this day's end and is
                // still running at the next day's start. Third test: it lies wholly inside the
                // day. Each one compares the stored text with the built strings.
                if(item.getStartTime().compareTo(AppConstants.DATE_FORMAT.format(beforeDate) + " 23:59:59") <= 0
                        && item.getEndTime().compareTo(curDateStr + " 00:00:00") >= 0 )
                    dayTimeLineLists.get(i).add(item);
                if(item.getStartTime().compareTo(curDateStr + " 23:59:59") <= 0
                        && item.getEndTime().compareTo(AppConstants.DATE_FORMAT.format(afterDate) + " 00:00:00") >= 0 )
                    dayTimeLineLists.get(i).add(item);
                if(item.getStartTime().compareTo(startDateStr) >= 0 && item.getEndTime().compareTo(endDateStr) <= 0 )
                    dayTimeLineLists.get(i).add(item);

            }
        }


        // Each task goes to one day. Done tasks use the day field of their completion time and
        // open tasks the day field of their create time, so a create time on day 15 lands in slot
        // 14.
        for(int i = 0; i < dayTaskLists.size(); i++) {
            for(int j = 0; j < monthTaskList.size(); j++) {
                Tasks curTask = monthTaskList.get(j);
                // With the repeat setting off, tasks with a repeat rule (and the occurrences made
                // from them, which keep the rule) are left out.
                if(!SettingUtils.isShowRepeatTask() && curTask.getTaskRepeatDate() != null && !curTask.getTaskRepeatDate().isEmpty())
                    continue;
                if(curTask.getTaskState() == 0) {
                    Integer finishTaskDay = Integer.parseInt(curTask.getTaskCompletedTime().split("/")[2]);
                    if(i + 1 == finishTaskDay)
                        dayTaskLists.get(i).add(curTask);
                }
                else {
                    Integer notFinishTaskDay = Integer.parseInt(curTask.getTaskCreateTime().split("/")[2]);
                    if(i + 1 == notFinishTaskDay)
                        dayTaskLists.get(i).add(curTask);
                }
            }
        }
    }

    /**
     * Builds one mark for each non-empty day in the chosen mode, labeled with the count and
     * colored from Utils.themeColors by day index. With five colors, day 12 would use colors[11 %
     * 5]. Days with no items get no mark, and modes other than 0 and 1 give an empty map.
     */
    private void refreshCalendarSchemes(int value) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        synchronized (dayTaskLists) {
        if(value == 0) {
            for(int i = 0; i < dayTaskLists.size(); i++) {
                if(dayTaskLists.get(i).size() != 0) {
                    Integer[] colors = Utils.themeColors;
                    com.haibin.calendarview.Calendar mCalendar = createScheme(curYear, curMonth, i + 1,
                            ResUtils.getColor(colors[i % colors.length]),
                            String.valueOf(dayTaskLists.get(i).size())
                    );
                    map.put(mCalendar.toString(), mCalendar);
                }
            }
        }
        else if(value == 1) {
            for(int i = 0; i < dayTimeLineLists.size(); i++) {
                if(dayTimeLineLists.get(i).size() != 0) {
                    Integer[] colors = Utils.themeColors;
                    com.haibin.calendarview.Calendar mCalendar = createScheme(curYear, curMonth, i + 1,
                            ResUtils.getColor(colors[i % colors.length]),
                            String.valueOf(dayTimeLineLists.get(i).size())
                    );
                    map.put(mCalendar.toString(), mCalendar);
                }
            }
        }
        }
        // The map is local, so handing it to the view happens outside the lock.
        mCalendarView.setSchemeDate(map);
    }

    /**
     * The scheme text is the count as a string; the color and date come from the caller.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color,
                                      String taskNum) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(taskNum);
        return calendar;
    }

    /**
     * 单击事件处理主体方法
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

        // Posts the new title, then updates curYear and selectedDate. curMonth is left to
        // onMonthChange, which also reloads the data. The lists are refreshed only after a load
        // has finished and has produced day slots.
        dateText = calendar.getMonth() + "月" + calendar.getDay() + "日";
        lunarText = SettingUtils.isShowLunaCalendar() ? calendar.getLunar() : "";
        EventBus.getDefault().post(new EventBusUtils.ShowCalendarSelectedDateEvent(dateText, lunarText));
        curYear = calendar.getYear();
        selectedDate = curYear + "/" + Utils.padTwoDigits(calendar.getMonth()) + "/"
                + Utils.padTwoDigits((calendar.getDay()));
        if(dataLoaded && dayTaskLists != null && dayTaskLists.size() != 0) {
            refreshTaskList(selectedDate);
            refreshTimeLineList(selectedDate);
        }

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
        // The year is put in front of the last day text, and the lunar text that went with that
        // day is kept.
        String yearDateStr = year + "年" + dateText;
        EventBus.getDefault().post(new EventBusUtils.ShowCalendarSelectedDateEvent(yearDateStr, lunarText));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.TitleBarClickEvent event) {
        //设置默认到今天的日期并刷新列表
        mCalendarView.scrollToCurrent(true);
        // After the scroll back to today, the year picker is closed in case it was open.
        mCalendarView.closeYearSelectLayout();
        XToastUtils.success("已切回到今天的日期");
    }

    /**
     * 标题日期点击的响应方法
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.CalendarTitleDateClickEvent event) {
        // A click on the title date toggles the year picker, opening it at curYear.
        if (mCalendarView.isYearSelectLayoutVisible())
            mCalendarView.closeYearSelectLayout();
        else
            mCalendarView.showYearSelectLayout(curYear);
    }


    /**
     * execute() runs onPreExecute on this thread before it returns, so dataLoaded is already false
     * when onCalendarSelect runs next. That call only posts the title again; onPostExecute
     * refreshes the lists once the reload is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshCalendarTaskListEvent event) {
        //重新加载月数据
        new LoadCalendarDataTask().execute();
        // The selection is posted again so the title follows the lunar setting.
        onCalendarSelect(mCalendarView.getSelectedCalendar(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.OptTimeLineRecordEvent event) {
        Logger.d("selectedMonth: " + curMonth);
        // The start time is a date and a time separated by a space; the date fields are year,
        // month and day separated by slashes.
        String[] dateTimeParam = event.getTimeLine().getStartTime().split(" ");
        String[] dateParam = dateTimeParam[0].split("/");
        Logger.d("TimeLineMonth:" + dateParam[1]);
        // The year and month are compared with the shown month. A record for any other month is
        // ignored, because dayTimeLineLists only has slots for curMonth.
        if(curYear != Integer.parseInt(dateParam[0]) || curMonth != Integer.parseInt(dateParam[1]))
            return;
        // A load running in the background refills these lists: the record is added before or after it.
        synchronized (dayTaskLists) {
        if(event.isAddOrEditFlag()) {
            // An added record is appended to its start day's slot, so a start on day 3 goes to
            // index 2. In this branch a record spanning several days is added only to its start
            // day.
            dayTimeLineLists.get(Integer.parseInt(dateParam[2]) - 1).add(event.getTimeLine());
        }
        else {
            // Replaces the record chosen from the record menu wherever it appears in the month's
            // day lists. editPosition must have been set by the edit menu first.
            TimeLine oldItem = recordList.get(editPosition);
            // The replacement looks up the old item with equals in every day list, so a record
            // shown on several days is replaced on each of them.
            for(List<TimeLine> dayList : dayTimeLineLists) {
                int index = dayList.indexOf(oldItem);
                if(index != -1)
                    dayList.set(index, event.getTimeLine());
            }
        }
        // The marks follow the current tab, and the selected day's record list is copied again
        // from the day lists.
        refreshCalendarSchemes(tabIndex);
        refreshTimeLineList(selectedDate);
        }
    }

    /**
     * 切换周起始的事件处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.CalendarWeekStartEvent event) {
        // Applies the week start again from settings when the setting changes.
        applyWeekStart();
    }

    /**
     * Unregistering here pairs with the registration in initData, so the fragment stops receiving
     * events once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //别忘了解注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 异步加载日历标识和任务数据
     */
    private class LoadCalendarDataTask extends AsyncTask<Void, String, String> {
        @Override
        protected void onPreExecute() {
            // Cleared on the main thread before the background work starts, so onCalendarSelect
            // skips the day lists until onPostExecute sets it again.
            dataLoaded = false;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A load may run while an earlier one's result is still being shown: they share the lists.
            synchronized (dayTaskLists) {
            // Holds the lock for the whole query-and-split, so a main-thread rebuild that also
            // locks waits for a complete month.
            loadMonthData();
            }
            // The result is not used; onPostExecute reads the fields directly.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result)
        {
            synchronized (dayTaskLists) {
            // The marks and both day lists are rebuilt under the lock, from one complete month.
            // dataLoaded turns true only after that.
            refreshCalendarSchemes(tabIndex);
            if(dayTaskLists != null && dayTaskLists.size() != 0) {
                refreshTaskList(selectedDate);
                refreshTimeLineList(selectedDate);
            }
            }
            dataLoaded = true;
            super.onPostExecute(result);
        }
    }

    /**
     * Scrolls to day 1 of the new month, records it as the loaded month and the selection, and
     * starts a load whose onPostExecute fills the lists for day 01. loadMonthData reads curYear
     * and curMonth when it runs, so a queued load uses the latest month.
     */
    @Override
    public void onMonthChange(int year, int month) {
        mCalendarView.scrollToCalendar(year, month, 1);
        curYear = year;
        curMonth = month;
        selectedDate = curYear + "/" + Utils.padTwoDigits(curMonth)  + "/01";
        new LoadCalendarDataTask().execute();
    }

    //任务项拖拽监听
    protected OnItemMoveListener getTaskItemMoveListener() {
        // Only rows of the same view type swap. Adapter positions minus the header count index
        // taskList, the sort keys are swapped through FuncOptionUtils with the DAO, and the
        // adapter is told the row moved; returning true lets the row follow the finger.
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;
                int fromPosition = srcHolder.getAdapterPosition() - cListView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - cListView.getHeaderCount();

                FuncOptionUtils.swapTaskSortKey(tasksDao, taskList, fromPosition, toPosition);
                taskAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true，表示数据交换成功，ItemView可以交换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // On swipe-dismiss, a header at position 0 only gets a toast; any other row is
                // removed from taskList and from the adapter at the header-adjusted position.
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - cListView.getHeaderCount();
                // 当Item被滑走的时候，将数据移除。
                if (cListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(),
                            "HeaderView被删除。",
                            Toast.LENGTH_SHORT).show();
                } else {
                    taskList.remove(position);
                    taskAdapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(),
                            "现在的第" + position + "条被删除。",
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    //时间线拖拽监听
    protected OnItemMoveListener getRecordItemMoveListener() {

        // Uses the same header-offset arithmetic as the task listener, based on recordListView's
        // header count.
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;
                int fromPosition = srcHolder.getAdapterPosition() - recordListView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - recordListView.getHeaderCount();

                FuncOptionUtils.swapTaskSortKey(tasksDao, taskList, fromPosition, toPosition);
                recordAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true，表示数据交换成功，ItemView可以交换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - recordListView.getHeaderCount();
                // 当Item被滑走的时候，将数据移除。
                if (recordListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(),
                            "HeaderView被删除。",
                            Toast.LENGTH_SHORT).show();
                } else {
                    taskList.remove(position);
                    recordAdapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(),
                            "现在的第" + position + "条被删除。",
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

}
