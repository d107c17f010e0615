/*
 * Walks the user through pending tasks one page at a time in a book-flip ViewPager and lets them
 * complete, edit, delete or schedule each one. loadTasks reads the list from the database, with
 * the argument flag choosing between tasks created before today and tasks with an empty creation
 * time, and installs a fresh TaskBookPagerAdapter over it. The bottom buttons act on the task at
 * currentPosition, which onPageSelected keeps in step with the pager. Completing, deleting and
 * scheduling each save the task, post refresh events, flip to the next page and call
 * checkLastTask, which opens PlanCompleteFragment once the last task is handled.
 */
package com.syvitia.app.fragment.plan;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.guidview.GuideCaseQueue;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xupdate.widget.NumberProgressBar;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.ShowTaskInfoDialog;
import com.syvitia.app.easyflipviewpager.BookFlipPageTransformer;
import com.syvitia.app.easyflipviewpager.BookPageIntroFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

@Page(name = "task_plan")
public class PlanFragment extends BaseFragment {

    @BindView(R.id.plan_progressbar_view)
    NumberProgressBar mProgressbar; // Show plan progress

    @BindView(R.id.view_book_page)
    ViewPager mBookPager; // Use ViewPager to show task list

    @BindView(R.id.close_page_btn)
    MaterialRippleLayout closeBtn; // close plan page

    @BindView(R.id.your_name_view)
    TextView yourNameView; // show your name

    @BindView(R.id.plan_task_count_view)
    TextView planTaskCountView; // counts

    private TasksDao tasksDao; // Tasks dao
    private SubTaskDao subTaskDao;

    /**
     * Index into tasks of the page on screen. It is set by onPageSelected and by the edit dialog's
     * dismiss handler, and it is read by the task actions.
     */
    private Integer currentPosition = 0; // The current item in viewpager
    /**
     * Read from the fragment arguments. true selects tasks created before today; false selects
     * tasks with an empty creation time and also makes each action post RefreshCollectBoxEvent.
     */
    private Boolean fromPlan = true; // plan from calendar or collectbox
    /**
     * Query result that the pager pages index into one to one, since the adapter builds one page
     * per entry.
     */
    private List<Tasks> tasks = new ArrayList<>(); // Tasks list
    private DatePickerDialog datePickerDialog = null; // date set
    /**
     * Built once in initData with the current hour and minute. Option 2 shows it, and
     * timeSetListener applies the choice.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Replaced on every loadTasks call.
     */
    private TaskBookPagerAdapter bookAdapter; // Adapter of book
    /**
     * Each new adapter increments it and puts the value in its item ids.
     */
    private long pagerGeneration = 0; // Keeps page fragment tags distinct between adapters

    @BindView(R.id.plan1_bottom0_opt_view)
    LinearLayout completeBtn;

    @BindView(R.id.plan1_bottom1_opt_view)
    LinearLayout editBtn;

    @BindView(R.id.plan1_bottom4_opt_view)
    LinearLayout deleteBtn;

    @BindView(R.id.plan1_bottom3_opt_view)
    LinearLayout otherBtn;

    @BindView(R.id.plan1_bottom2_opt_view)
    LinearLayout todayBtn;

    @BindView(R.id.plan_bottom1_layout_view)
    LinearLayout plan1Layout;

    @BindView(R.id.plan2_bottom1_opt_view)
    LinearLayout today2Btn;

    @BindView(R.id.plan2_bottom5_opt_view)
    LinearLayout back2Btn;

    @BindView(R.id.plan2_bottom4_opt_view)
    LinearLayout afternoonBtn;

    @BindView(R.id.plan2_bottom3_opt_view)
    LinearLayout morningBtn;

    @BindView(R.id.plan2_bottom2_opt_view)
    LinearLayout sometimeBtn;

    @BindView(R.id.plan2_bottom2_layout_view)
    LinearLayout plan2Layout;

    @BindView(R.id.plan3_bottom4_opt_view)
    LinearLayout clearBtn;

    @BindView(R.id.plan3_bottom3_opt_view)
    LinearLayout otherdayBtn;

    @BindView(R.id.plan3_bottom3_layout_view)
    LinearLayout plan3Layout;

    @BindView(R.id.plan3_bottom2_opt_view)
    LinearLayout nextWeekBtn;

    @BindView(R.id.plan3_bottom1_opt_view)
    LinearLayout tomorrowBtn;

    @BindView(R.id.plan3_bottom5_opt_view)
    LinearLayout back3Btn;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        // The DAOs and the mode flag are set first because loadTasks and the listeners read them.
        tasksDao = MyApp.getDaoSession().getTasksDao();
        subTaskDao = MyApp.getDaoSession().getSubTaskDao();
        fromPlan = getArguments().getBoolean("com.syvitia.app.task_plan_intent_value");
        StatusBarUtils.initStatusBarStyle(getActivity(), false, Color.WHITE);

        // The listeners only read tasks when tapped, so they can be attached before loadTasks
        // fills the list.
        initClickListeners();

        // Date picker
        datePickerDialog = DatePickerDialog.newInstance(dateSetListener,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setYearRange(1985, 2036);

        // Time picker
        timePickerDialog = TimePickerDialog.newInstance(timeSetListener,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE),
                true
        );

        mBookPager.addOnAdapterChangeListener(  new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {

            }
        });

        // loadTasks must run before setMax so that the maximum is the loaded count. With four
        // tasks the bar's maximum is 4, while pages run from 0 to 3.
        loadTasks();
        mProgressbar.setMax(tasks.size());
        mBookPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition on the shown page, since every task action reads it.
                currentPosition = position;
                mProgressbar.setProgress(position);
                if (tasks.size() > 1 && tasks.size() == position) {
                    PageOption.to(PlanCompleteFragment.class)
                            .putBoolean("com.syvitia.app.task_plan_intent_value", fromPlan.booleanValue())
                            .setNewActivity(true)
                            .open(PlanFragment.this);
                    popToBack();
                }
                // Do not allow paging back to an already handled task
                if (lastPosition > position) {
                    // A swipe back to an earlier page is undone by jumping to the furthest page
                    // reached. This call fires onPageSelected again with lastPosition, which then
                    // takes the else branch. For example, after reaching page 3, swiping to page 2
                    // snaps back to 3.
                    mBookPager.setCurrentItem(lastPosition, true);
                } else {
                    lastPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Applies the date picked for option 7 to the task on the current page as its start date, then
     * advances like the other options.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = (dialog, year, month, dayOfMonth) -> {
        // Calendar months start at 0, hence month+1; the parts are joined as year/month/day with
        // slashes.
        final String selectEndDateStr = year + "/" + Utils.padTwoDigits(month+1) + "/" + Utils.padTwoDigits(dayOfMonth);
        DateTimeResultItem dtItem = new DateTimeResultItem();
        dtItem.setStartDateTime(selectEndDateStr);
        FuncOptionUtils.updateTaskDates(tasksDao, tasks.get(currentPosition), dtItem);
        EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        // Collect-box screens are only refreshed in the empty-creation-time mode.
        if(!fromPlan){
            EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
        }
        // The key is read before arrowScroll because the page change runs onPageSelected, which
        // moves currentPosition on to the next task.
        Long handledKey = tasks.get(currentPosition).getTaskKey();
        mBookPager.arrowScroll(View.FOCUS_RIGHT);
        checkLastTask(handledKey);
    };

    /**
     * Applies the time picked for option 2. The start date becomes today, and the reminder becomes
     * today's date plus the picked time; for example, hour 14 and minute 30 give today's date, a
     * space and 14:30.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> {
        String selectedTime = Utils.padTwoDigits(hourOfDay) + ":" + Utils.padTwoDigits(minute);
        DateTimeResultItem dtItem = new DateTimeResultItem();
        dtItem.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
        dtItem.setRemindTime(AppConstants.DATE_FORMAT.format(new Date()) + " " + selectedTime);
        FuncOptionUtils.updateTaskDates(tasksDao, tasks.get(currentPosition), dtItem);
        // Unlike the date listener, this one posts RefreshRemindAlarmEvent because it sets a
        // reminder time.
        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
        EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        if(!fromPlan){
            EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
        }
        // Same key-before-scroll order as in dateSetListener.
        Long handledKey = tasks.get(currentPosition).getTaskKey();
        mBookPager.arrowScroll(View.FOCUS_RIGHT);
        checkLastTask(handledKey);
    };

    /**
     * Rebuilds tasks from the database and sets a new adapter, which puts the pager back on page
     * 0. Both branches drop templates, tasks flagged "D" and tasks with TaskState 0. The plan
     * branch keeps tasks whose TaskCreateTime is set and less than today's date formatted with
     * AppConstants.DATE_FORMAT; the other branch keeps tasks whose TaskCreateTime is the empty
     * string.
     */
    private void loadTasks(){

        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        if (fromPlan)
            qbTask.where(TasksDao.Properties.IsTemplete.notEq(true),
                    TasksDao.Properties.SyncFlag.notEq("D"),
                    TasksDao.Properties.TaskState.notEq(0),
                    TasksDao.Properties.TaskCreateTime.lt(AppConstants.DATE_FORMAT.format(new Date())),
                    TasksDao.Properties.TaskCreateTime.isNotNull(),
                    TasksDao.Properties.TaskCreateTime.notEq(""));
        else
            qbTask.where(TasksDao.Properties.IsTemplete.notEq(true),
                    TasksDao.Properties.SyncFlag.notEq("D"),
                    TasksDao.Properties.TaskState.notEq(0),
                    TasksDao.Properties.TaskCreateTime.eq((Object) ""));
        tasks.clear();
        tasks.addAll(qbTask.list());
        // With nothing to plan, the completion page opens in a new activity and this page is
        // popped; the rest of the method still runs on the empty list.
        if(tasks.size() == 0){
            PageOption.to( PlanCompleteFragment.class)
                    .putBoolean("com.syvitia.app.task_plan_intent_value", fromPlan.booleanValue())
                    .setNewActivity(true)
                    .open(this);
            popToBack();
        }
        yourNameView.setText(SettingUtils.getUserName() + "，您好！");
        planTaskCountView.setText("当前有" + tasks.size() + "个任务需要规划~");
        // A new adapter is built instead of notifying the old one, because each adapter copies
        // tasks into its pages when constructed.
        bookAdapter = new TaskBookPagerAdapter(getChildFragmentManager());
        mBookPager.setClipToPadding(true);
        mBookPager.setAdapter(bookAdapter);
        mBookPager.setPageTransformer(true,
                new BookFlipPageTransformer());
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * Furthest page reached; onPageSelected does not let the pager settle below it. The edit
     * dialog's dismiss handler resets it together with currentPosition.
     */
    private Integer lastPosition = 0;
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initClickListeners(){
        closeBtn.setOnClickListener(view ->
            popToBack());

        completeBtn.setOnClickListener(v -> {
            completeTasks(tasks, currentPosition);
        });

        editBtn.setOnClickListener(v -> {
            showEditDialog(currentPosition);
        });
        // Today and Other switch the bottom bar to the second or third row of options; the back
        // buttons in those rows return to the first row.
        todayBtn.setOnClickListener(v -> switchPlanLayout(1));
        otherBtn.setOnClickListener(v -> switchPlanLayout(2));
        deleteBtn.setOnClickListener(v -> deleteTask(currentPosition));

        // Option codes are decoded in handleOption: 1 is today, 2 opens the time picker, 3 is
        // today with a 09:00 reminder and 4 is today with a 14:00 reminder.
        today2Btn.setOnClickListener(v -> handleOption(1, currentPosition));
        sometimeBtn.setOnClickListener(v -> handleOption(2, currentPosition));
        morningBtn.setOnClickListener(v -> handleOption(3,currentPosition));
        afternoonBtn.setOnClickListener(v -> handleOption(4, currentPosition));
        back2Btn.setOnClickListener(v -> switchPlanLayout(0));

        // Giving the row a listener makes it clickable, so taps on its background stop at the row
        // instead of reaching the views beneath it.
        plan3Layout.setOnClickListener(v -> {});

        // Code 5 uses Utils.getTomorrowDate, 6 uses Utils.getNextMondayDate, 7 opens the date
        // picker and 8 sets an empty start date.
        tomorrowBtn.setOnClickListener(v -> handleOption(5, currentPosition));
        nextWeekBtn.setOnClickListener(v -> handleOption(6, currentPosition));
        otherdayBtn.setOnClickListener(v -> handleOption(7, currentPosition));
        clearBtn.setOnClickListener(v -> handleOption(8, currentPosition));
        back3Btn.setOnClickListener(v -> switchPlanLayout(0));

        // The setting is written right after the guide starts, so the guide appears only once.
        if(! SettingUtils.isGuideTaskPlan()){
            showGuide();
            SettingUtils.setGuideTaskPlan(true);
        }
    }

    /**
     * Queues five spotlight steps over the first row's buttons; the queue shows them one after
     * another in the order added.
     */
    private void showGuide(){
        GuideCaseView guideStep1 = new GuideCaseView.Builder(getActivity())
                .title("点击可以完成任务")
                .focusOn(completeBtn)
                .build();
        GuideCaseView guideStep2 = new GuideCaseView.Builder(getActivity())
                .title("点击编辑任务")
                .focusOn(editBtn)
                .build();
        GuideCaseView guideStep3 = new GuideCaseView.Builder(getActivity())
                .title("点击设置具体时间")
                .focusOn(todayBtn)
                .build();
        GuideCaseView guideStep4 = new GuideCaseView.Builder(getActivity())
                .title("点击设置任务日期")
                .focusOn(otherBtn)
                .build();
        GuideCaseView guideStep5 = new GuideCaseView.Builder(getActivity())
                .title("点击删除任务")
                .focusOn(deleteBtn)
                .build();
        new GuideCaseQueue()
                .add(guideStep1)
                .add(guideStep2)
                .add(guideStep3)
                .add(guideStep4)
                .add(guideStep5)
                .show();
    }

    /**
     * Fills a DateTimeResultItem for the option code and applies it to the task at currentItem.
     * Codes 2 and 7 only open a picker and return early, because their listeners save, refresh and
     * advance on their own. A code outside 1 to 8 leaves the item empty but still passes it to
     * updateTaskDates and advances.
     */
    private void handleOption(int option_val, int currentItem){
        DateTimeResultItem dtItem = new DateTimeResultItem();
        if(option_val == 1){
            dtItem.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
        }else if(option_val == 2){
            timePickerDialog.show(getFragmentManager(), "time_picker_dialog");
        }else if(option_val == 3){
            dtItem.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
            dtItem.setRemindTime(AppConstants.DATE_FORMAT.format(new Date()) + " 09:00");
        }else if(option_val == 4){
            dtItem.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
            dtItem.setRemindTime(AppConstants.DATE_FORMAT.format(new Date()) + " 14:00");
        }else if(option_val == 5){
            dtItem.setStartDateTime(Utils.getTomorrowDate());
        }else if(option_val == 6){
            dtItem.setStartDateTime(Utils.getNextMondayDate());
        }else if(option_val == 7){
            datePickerDialog.show(getFragmentManager(), "date_picker_dialog");
        }else if(option_val == 8){
            dtItem.setStartDateTime("");
        }

        // The pickers apply their result in their own listeners
        if(option_val == 2 || option_val == 7){
            return;
        }else{
            FuncOptionUtils.updateTaskDates(tasksDao, tasks.get(currentItem), dtItem);
            // Every option that reaches this point posts the reminder refresh, including options
            // that set no reminder.
            EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
            EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
            if(!fromPlan){
                EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
            }
        }
        // currentItem was captured when the button was tapped, so tasks.get(currentItem) below
        // still names the handled task after the scroll has moved currentPosition.
        mBookPager.arrowScroll(View.FOCUS_RIGHT);
        checkLastTask(tasks.get(currentItem).getTaskKey());
    }

    /**
     * Asks for confirmation, then keeps the task in the database with SyncFlag "D" and
     * LatestVersion -1 and sends it through SyncServiceUtil.uploadTask. The "D" flag is what makes
     * both task queries skip the task on later loads.
     */
    private void deleteTask(int currentItem){
        String deleteContent = ResUtils.getString(R.string.delete_task_content);
        new MaterialDialog.Builder(getContext())
                .iconRes(R.mipmap.ic_launcher)
                .title(R.string.delete_task)
                .content((CharSequence) deleteContent)
                .positiveText(R.string.sure_str)
                .negativeText(R.string.cancle_str)
                .onPositive((mdialog, mwhich) -> {
                    mdialog.dismiss();
                    tasks.get(currentItem).setSyncFlag("D");
                    tasks.get(currentItem).setLatestVersion(-1L);
                    tasksDao.update(tasks.get(currentItem));
                    SyncServiceUtil.uploadTask(tasks.get(currentItem));
                    XToastUtils.success("删除成功~");
                    mBookPager.arrowScroll(View.FOCUS_RIGHT);
                    checkLastTask(tasks.get(currentItem).getTaskKey());
                    EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                    EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
                    if(!fromPlan){
                        EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
                    }
                }).show();
    }

    /**
     * Marks the task at currentItem completed through FuncOptionUtils, advances, then checks
     * whether it was the last task; mDataList is the tasks field.
     */
    private void completeTasks(List<Tasks> mDataList, int currentItem) {
        FuncOptionUtils.setTaskCompleted(mDataList.get(currentItem), true);
        mBookPager.arrowScroll(View.FOCUS_RIGHT);
        checkLastTask(mDataList.get(currentItem).getTaskKey());
        EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
        EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        if(!fromPlan){
            EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(null));
        }
    }

    /**
     * Show the complete page when there is only one task,
     * or when the given key belongs to the last task in the list
     */
    private void checkLastTask(Long currentItemKey){
        // With a single task, any handled key counts as the last one, so no key is compared.
        if (this.tasks.size() == 1) {
            PageOption.to(PlanCompleteFragment.class)
                    .putBoolean("com.syvitia.app.task_plan_intent_value", fromPlan.booleanValue())
                    .setNewActivity(true)
                    .open(this);
            popToBack();
            return;
        }else
        if (tasks.get(tasks.size() - 1).getTaskKey().equals(currentItemKey)) {
            // The key is compared with the final list entry. With tasks A, B and C, handling C
            // opens the completion page, while handling B only flips to C.
            PageOption.to(PlanCompleteFragment.class)
                    .putBoolean("com.syvitia.app.task_plan_intent_value", fromPlan.booleanValue())
                    .setNewActivity(true)
                    .open(this);
            popToBack();
            return;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showEditDialog(int currentItem){
        // Shows the details of the current task. When the dialog is dismissed, the list is
        // reloaded so edits take effect, and the pager is put back at or after the edited task.
        ShowTaskInfoDialog mTaskInfoDialog = new ShowTaskInfoDialog(getActivity());
        mTaskInfoDialog.bindTask(tasks.get(currentItem));
        if (!mTaskInfoDialog.isShowing()) {
            mTaskInfoDialog.show();
        }
        mTaskInfoDialog.setOnDismissListener(dialogInterface -> {
            // Tasks before the edited one, copied before loadTasks replaces the list.
            List<Tasks> before = new ArrayList<>(tasks.subList(0, currentItem));
            loadTasks();
            // The reload drops handled tasks and swaps in a new adapter at page 0, so the edited
            // task (or, if it dropped out, the next one) is at the count of reloaded tasks that
            // were before it. Both positions are set here, as page 0 fires no onPageSelected.
            int position = 0;
            // Example: before holds A, B and C, and the reload gives B, D and E, where D is the
            // edited task. Only B matches, so position is 1, which is D's new index. If D itself
            // had dropped out, position 1 would point at E.
            for (Tasks task : tasks) {
                for (Tasks earlier : before) {
                    if (earlier.getTaskKey().equals(task.getTaskKey())) position++;
                }
            }
            // The clamp keeps position inside the reloaded list when every task after the matched
            // ones has dropped out.
            currentPosition = lastPosition = Math.min(position, tasks.size() - 1);
            mBookPager.setCurrentItem(currentPosition, true);
            mTaskInfoDialog.isMitChanged();
        });
    }

    /**
     * Shows exactly one of the three option rows: 0 shows the first row, 1 the row with today's
     * options and 2 the row with tomorrow, next week, other day and clear. Any other value changes
     * nothing.
     */
    private void switchPlanLayout(int layout_flag){
        if(layout_flag == 0){
            plan1Layout.setVisibility(View.VISIBLE);
            plan2Layout.setVisibility(View.GONE);
            plan3Layout.setVisibility(View.GONE);
        }else if(layout_flag == 1){
            plan1Layout.setVisibility(View.GONE);
            plan2Layout.setVisibility(View.VISIBLE);
            plan3Layout.setVisibility(View.GONE);
        }else if(layout_flag == 2){
            plan1Layout.setVisibility(View.GONE);
            plan2Layout.setVisibility(View.GONE);
            plan3Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The book pager adapter to bind book items
     */
    private class TaskBookPagerAdapter extends FragmentPagerAdapter {
        /**
         * One page fragment per task, created when the adapter is constructed; later changes to
         * tasks show only after a new adapter is built.
         */
        List<BookPageIntroFragment> fragments = new ArrayList<>();
        /**
         * Each adapter takes the next generation number, starting at 1 for the first adapter.
         */
        private final long generation = ++pagerGeneration;

        /**
         * Constructor of <code>FragmentPagerAdapter</code> that will
         * Load all fragments
         *
         * @param fm the {@link FragmentManager} that will work with this adapter
         */
        public TaskBookPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            for (int i = 0; i < tasks.size(); i++) {
                fragments.add(BookPageIntroFragment.newInstance((tasks.get(i))));
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags and looks up page fragments by item id, so putting the
            // generation in the upper 32 bits stops a new adapter from reusing the previous
            // adapter's fragments at the same positions. For example, generation 2 and position 3
            // give 2 × 4294967296 + 3 = 8589934595.
            return (generation << 32) + position;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

}
