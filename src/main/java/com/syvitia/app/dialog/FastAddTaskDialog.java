/*
 * Shows a bottom-sheet dialog for adding tasks one after another: the user types a name and may
 * pick a date preset, a label, one of four quadrant options and a reward before sending. Each send
 * builds a Tasks row from the shared fields timeOption, rewardValue, labelKey, projectKey,
 * subProjectKey and selectedDateTime. The row is inserted through greenDAO, announced over
 * EventBus, queued for upload and appended to the in-dialog list. The constructor fetches the DAOs
 * before initViews, because view setup ends by loading labels. Dismissing saves any name still
 * typed, unregisters from EventBus and stops the background message thread; takeTaskList then
 * returns the added tasks minus those routed to the collect box.
 */
package com.syvitia.app.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.layout.ExpandableLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.UpdateProjectParam;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SizeUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortLabelBySortKeyUtil;
import com.syvitia.app.views.BarrageView;
import com.syvitia.app.views.ListViewForScrollView;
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

public class FastAddTaskDialog extends BottomSheetDialog {

    /**
     * Fetched in the constructor before initViews, since loadLabels queries labelDao during view
     * setup.
     */
    private TasksDao tasksDao;
    private LabelDao labelDao;
    private EditText taskNameEdit;

    private View contentView;

    private SuperTextView imptUrgtView;
    private SuperTextView imptNrgtView;
    private SuperTextView nmptUrgtView;
    private SuperTextView nmptNrgtView;

    private ScrollView scrollView;

    private ListViewForScrollView topTaskList;
    private SwipeRecyclerView timeSetRecycler;

    /**
     * Both adapters wrap the mutable lists dateTimeItems and taskList directly, so list changes
     * appear only after the matching notifyDataSetChanged call.
     */
    private CommonAdapter<DateTimeResultItem> dateTimeAdapter;
    private com.zhy.adapter.abslistview.CommonAdapter<Tasks> taskAdapter;

    private XPageActivity activity;

    private BarrageView barrageView;

    private ImageView timeFourImage;

    private LinearLayout timeFourLayout;

    private ImageView taskFlagImage;

    private ImageView tfImage = null;

    private SwipeRecyclerView sortRecycler;
    private CommonAdapter<Label> labelAdapter;

    /**
     * Row view last highlighted in the date strip; its background is reset when another row is
     * clicked, so only one row looks selected.
     */
    private View selectedItemView = null;

    /**
     * Written by the barrage thread on each loop pass and read on the UI thread to pick a colour
     * from shuffledThemeColors by modulo.
     */
    private int barrageIndex = 0;

    /**
     * Volatile so the worker thread and the runnables it posts see the true written by dismiss and
     * stop adding messages.
     */
    private volatile boolean barrageStopped = false;

    /**
     * Tasks saved while this dialog is open, in save order; shown by topTaskList and returned,
     * filtered, by takeTaskList.
     */
    private List<Tasks> taskList = new ArrayList<>();

    /**
     * Quadrant choice from 0 to 3, written by selectTimeOption and stored as the new task's
     * task4time.
     */
    private int timeOption = 0;;

    /**
     * Starts from SettingUtils.getDefaultReward during initViews and is replaced whenever the
     * reward dialog is dismissed; every task saved afterwards uses it.
     */
    private int rewardValue = 0;

    /**
     * Label given to new tasks; set to the first list entry by loadLabels and changed by tapping a
     * stored label in the grid.
     */
    private Long labelKey = null;

    /**
     * Optional; when set, each task saved afterwards is attached to the project and one project
     * stats update is requested per task.
     */
    private Long projectKey = null;
    private Long subProjectKey = null;

    /**
     * Zero until the first show triggers a measurement; recomputed whenever the label grid or
     * quadrant panel is toggled.
     */
    private int peekHeight = 0;

    private List<DateTimeResultItem> dateTimeItems = new ArrayList<>();

    private List<Label> labels = new ArrayList<>();

    /**
     * Preset or custom date applied to every saved task; defaults to index 1 of dateTimeItems. A
     * null value means no date, which routes the task to the collect box.
     */
    private DateTimeResultItem selectedDateTime = null;

    /**
     * Becomes true once any task-info dialog opened from the list reports isMitChanged, and is
     * never set back to false.
     */
    private boolean rewardChanged = false;


    /**
     * Order matters here: the content view is set before the sheet container is looked up by id,
     * and the DAOs are fetched before initViews because loadLabels reads labelDao. The EventBus
     * registration made here is undone in dismiss.
     */
    @SuppressLint("SimpleDateFormat")
    public FastAddTaskDialog(final XPageActivity context) {
        super(context,R.style.BottomSheetEdit);

        contentView = LayoutInflater.from(context).inflate(R.layout.fast_add_task_layout, null);
        activity = context;
        EventBus.getDefault().register(this);
        setContentView(contentView);
        // Makes the Material bottom-sheet container transparent so only the inflated layout draws
        // a background.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        tasksDao = MyApp.getDaoSession().getTasksDao();
        labelDao = MyApp.getDaoSession().getLabelDao();

        initViews();
        taskNameEdit.requestFocus();

        Utils.toggleSoftKeyboard();

    }

    /**
     * Builds the fixed preset strip shown in timeSetRecycler. Index 0 is a placeholder for the
     * custom picker whose label is rewritten later; indexes 1 to 7 carry a start date, and the
     * ones with a clock time also carry a remind time made of the date plus a fixed suffix such as
     * " 09:00". The last entry has neither, so choosing it sends tasks to the collect box. All
     * dates are computed once, when the dialog is built.
     */
    private void initDateTimeOptions(){


        DateTimeResultItem customFDT = new DateTimeResultItem();
        customFDT.setShowName("自定义");
        dateTimeItems.add(customFDT);

        DateTimeResultItem today = new DateTimeResultItem();
        today.setShowName("今天全天");
        today.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
        dateTimeItems.add(today);

        DateTimeResultItem today9 = new DateTimeResultItem();
        today9.setShowName("今早9点");
        today9.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
        today9.setRemindTime(AppConstants.DATE_FORMAT.format(new Date())+" 09:00");
        dateTimeItems.add(today9);

        DateTimeResultItem today14 = new DateTimeResultItem();
        today14.setShowName("下午2点");
        today14.setStartDateTime(AppConstants.DATE_FORMAT.format(new Date()));
        today14.setRemindTime(AppConstants.DATE_FORMAT.format(new Date())+" 14:00");
        dateTimeItems.add(today14);

        DateTimeResultItem tomorrow = new DateTimeResultItem();
        tomorrow.setShowName("明天全天");
        tomorrow.setStartDateTime(Utils.getTomorrowDate());
        dateTimeItems.add(tomorrow);

        DateTimeResultItem tomorrow9 = new DateTimeResultItem();
        tomorrow9.setShowName("明早9点");
        tomorrow9.setStartDateTime(Utils.getTomorrowDate());
        tomorrow9.setRemindTime(Utils.getTomorrowDate()+" 09:00");
        dateTimeItems.add(tomorrow9);

        DateTimeResultItem tomorrow14 = new DateTimeResultItem();
        tomorrow14.setShowName("明天下午");
        tomorrow14.setStartDateTime(Utils.getTomorrowDate());
        tomorrow14.setRemindTime(Utils.getTomorrowDate()+" 14:00");
        dateTimeItems.add(tomorrow14);

        DateTimeResultItem nextWeek = new DateTimeResultItem();
        nextWeek.setShowName("下周一");
        nextWeek.setStartDateTime(Utils.getNextMondayDate());
        nextWeek.setRemindTime(Utils.getNextMondayDate()+" 09:00");
        dateTimeItems.add(nextWeek);

        DateTimeResultItem otherDay = new DateTimeResultItem();
        otherDay.setShowName("以后再说");
        dateTimeItems.add(otherDay);

        // Index 1 has a start date but no remind time, so by default tasks are dated today without
        // a reminder.
        selectedDateTime = dateTimeItems.get(1);

    }

    /**
     * Rebuilds labels from the database, leaving out rows whose SyncFlag is "D", and sorts them
     * with SortLabelBySortKeyUtil. Two synthetic entries are then appended; the grid recognises
     * them only by icon index, 72 for add and 73 for edit. This must run after labelAdapter
     * exists, since it notifies that adapter.
     */
    private void loadLabels(){

        labels.clear();
        QueryBuilder<Label> qbLabel = labelDao.queryBuilder();
        qbLabel.where(LabelDao.Properties.SyncFlag.notEq("D"));
        labels.addAll(qbLabel.list());
        Collections.sort(labels,new SortLabelBySortKeyUtil());

        Label addLabel = new Label();
        addLabel.setLabelName("添加分类");
        addLabel.setIconColor("#9DA7B0");
        addLabel.setIconIndex(72);
        Label editLabel = new Label();
        editLabel.setLabelName("编辑分类");
        editLabel.setIconColor("#9DA7B0");
        editLabel.setIconIndex(73);

        labels.add(addLabel);
        labels.add(editLabel);

        labelAdapter.notifyDataSetChanged();

        // With no stored labels, index 0 is the synthetic add entry, so the key is read from that
        // blank Label.
        labelKey = labels.get(0).getLabelKey();

    }

    /**
     * Looks up every view, wires listeners and adapters, then loads labels, applies the default
     * quadrant and reward, starts the barrage and sets the default flag icon. taskFlagImage is
     * assigned late, which works because the label click reads it only when tapped and
     * initDefaultIcon runs after the assignment.
     */
    private void initViews(){

        topTaskList = (ListViewForScrollView) contentView.findViewById(R.id.top_task_edit_list);
        timeSetRecycler = (SwipeRecyclerView) contentView.findViewById(R.id.time_set_recyclerview);
        scrollView = contentView.findViewById(R.id.fast_add_scrollview);

        imptUrgtView  = (SuperTextView) contentView.findViewById(R.id.impt_urgt_view);
        imptNrgtView = (SuperTextView) contentView.findViewById(R.id.impt_nrgt_view);
        nmptUrgtView = (SuperTextView) contentView.findViewById(R.id.nmpt_urgt_view);
        nmptNrgtView = (SuperTextView) contentView.findViewById(R.id.nmpt_nrgt_view);

        timeFourImage = (ImageView) contentView.findViewById(R.id.time_four_imageview);

        taskNameEdit = (EditText) contentView.findViewById(R.id.fat_task_name_view);

        tfImage = contentView.findViewById(R.id.fat_tf_imageview);

        timeFourLayout = contentView.findViewById(R.id.time_four_dialog_view);

        barrageView = (BarrageView) contentView.findViewById(R.id.barrageview);
        barrageView.setBackgroundResource(0);

        // Visibility follows the recommend-task setting as read once, at construction.
        if(SettingUtils.isIntelRecommendTask()){
            barrageView.setVisibility(View.VISIBLE);
        }else{
            barrageView.setVisibility(View.GONE);
        }

        // Only the send action saves; the lambda returns true for every action, so the editor
        // never runs its own handling for any of them.
        taskNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEND){
                if(taskNameEdit.getText().toString().isEmpty()){
                    XToastUtils.warning("请输入任务的名字");
                }else{
                    saveNewTask();
                }
            }
            return true;//记得要加，消费掉事件
        });

        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeSetRecycler.setLayoutManager(llManager);
        timeSetRecycler.addItemDecoration(new SpacesItemDecoration(15));
        timeSetRecycler.setLongPressDragEnabled(false);
        timeSetRecycler.setItemViewSwipeEnabled(false);
        // Moves the highlight to the clicked preset and selects it. Positions 1 to 8 simply select
        // the matching preset; position 0 opens SetDateTimeDialog instead.
        timeSetRecycler.setOnItemClickListener((view, adapterPosition) -> {

            //取消其他的selected状态
            if(selectedItemView != null){
                selectedItemView.setBackground(ResUtils.getDrawable(R.drawable.fast_datetime_bk_bg));
            }

            view.setBackground(ResUtils.getDrawable(R.drawable.fast_datetime_click_bk_bg));
            selectedItemView = view;

            if(adapterPosition == 0){//自定义
                // The selection only changes when the picker confirms; until then selectedDateTime
                // keeps its earlier value, although the highlight has already moved to slot 0.
                SetDateTimeDialog mDialog = new SetDateTimeDialog();
                mDialog.show(activity.getSupportFragmentManager(),"set_date_time_dialog");
                mDialog.setOnConfirmListener(() -> {

                    DateTimeResultItem item = mDialog.getResultItem();
                    // selectedDateTime becomes the picker's own result object, not slot 0; slot 0
                    // is only updated for display and never receives the remind time.
                    selectedDateTime = item;

                    if(selectedDateTime != null && selectedDateTime.getStartDateTime() != null){

                        // A null remind time is turned into an empty string, which saveNewTask
                        // stores as the reminder date but which does not trigger the alarm refresh
                        // event.
                        if(selectedDateTime.getRemindTime() == null){
                            selectedDateTime.setRemindTime("");
                        }

                        dateTimeItems.get(0).setShowName(Utils.formatTaskDate(selectedDateTime.getStartDateTime(),selectedDateTime.getRemindTime()));
                        dateTimeItems.get(0).setStartDateTime(selectedDateTime.getStartDateTime());
                        dateTimeItems.get(0).setEndDateTime(selectedDateTime.getEndDateTime());
                        dateTimeAdapter.notifyDataSetChanged();
                    }else{
                        dateTimeItems.get(0).setShowName("自定义");
                        dateTimeAdapter.notifyDataSetChanged();
                    }
                });
            }else if(adapterPosition == 1){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 2){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 3){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 4){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 5){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 6){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 7){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }else if(adapterPosition == 8){
                selectedDateTime = dateTimeItems.get(adapterPosition);

            }
        });

        // Fills dateTimeItems before the adapter below wraps that same list.
        initDateTimeOptions();

        dateTimeAdapter = new CommonAdapter<DateTimeResultItem>(activity,R.layout.fast_date_time_item,dateTimeItems) {
            @Override
            protected void convert(ViewHolder holder, DateTimeResultItem dateTimeItem, int position) {

                holder.setText(R.id.fdt_name_view,dateTimeItem.getShowName());

            }
        };

        timeSetRecycler.setAdapter(dateTimeAdapter);

        // When the scroll view's bottom edge moves up by more than 100 px, for example from 1800
        // to 1600, the content is scrolled to its end so the input stays in view. Zero values are
        // skipped so the first layout pass does not trigger it.
        scrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > 100)) {

                View decorView = activity.getWindow().getDecorView();
                Utils.scrollToEnd(decorView, v);

            }
        });

        // Renders the tasks saved in this session: each row gets its label's icon and colour, a
        // background chosen by task4time, and a click that opens ShowTaskInfoDialog for that task.
        taskAdapter = new com.zhy.adapter.abslistview.CommonAdapter<Tasks>(activity,R.layout.edit_task_list_item,taskList) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, Tasks item, int position) {
                View rootView = viewHolder.getConvertView();

                XUILinearLayout labelBkLayout = (XUILinearLayout) rootView.findViewById(R.id.edit_task_label_layout);
                ImageView labelImageView = (ImageView) rootView.findViewById(R.id.edit_task_label_icon_view);

                //设置label背景color
                Label mLabel = FuncOptionUtils.getLabelByKey(item.getLabelKey());
                if(mLabel != null){
                    if(mLabel.getIconColor() == null || mLabel.getIconColor().isEmpty()){
                        labelBkLayout.setBackground(ResUtils.getDrawable(R.drawable.circle_icon_normal_bk_bg));
                    }else{
                        // Stored labels keep their colour as a decimal integer string, parsed
                        // straight into an ARGB int, unlike the synthetic entries, which use a hex
                        // string.
                        labelBkLayout.setBackgroundColor(Integer.parseInt(mLabel.getIconColor()));
                    }
                    labelImageView.setImageDrawable(ResUtils.getDrawable(Utils.sortIconIds[mLabel.getIconIndex()]));
                    (labelImageView.getDrawable()).setTint(Color.WHITE);
                }

                rootView.setOnClickListener(v -> {

                    final ShowTaskInfoDialog mEditTaskDialog = new ShowTaskInfoDialog((FragmentActivity) activity);
                    mEditTaskDialog.bindTask(item);
                    mEditTaskDialog.show();
                    mEditTaskDialog.setOnDismissListener(dialogInterface -> {
                        if(mEditTaskDialog.isMitChanged()){
                            rewardChanged = mEditTaskDialog.isMitChanged();
                        }
                    });

                });

                XUILinearLayout label = viewHolder.getView(R.id.edit_task_label_layout);
                label.setRadius(60);

                // Null and 1 share one background, so a task without a quadrant looks like option
                // 1; any value outside 0 to 3 keeps whatever background the reused row view
                // already had.
                if(item.getTask4time() == null){
                    rootView.setBackground(ResUtils.getDrawable(R.drawable.imptnrgt_bk_bg));
                }else if(item.getTask4time() == 0){
                    rootView.setBackground(ResUtils.getDrawable(R.drawable.impturgt_bk_bg));
                }else if(item.getTask4time() == 1){
                    rootView.setBackground(ResUtils.getDrawable(R.drawable.imptnrgt_bk_bg));
                }else if(item.getTask4time() == 2){
                    rootView.setBackground(ResUtils.getDrawable(R.drawable.nmpturgt_bk_bg));
                }else if(item.getTask4time() == 3){
                    rootView.setBackground(ResUtils.getDrawable(R.drawable.nmptnrgt_bk_bg));
                }

                viewHolder.setText(R.id.edit_task_name_view,item.getTaskName());
                ExpandableLayout taskNameLayout = (ExpandableLayout) viewHolder.getView(R.id.edit_task_expandable_layout);
                taskNameLayout.expand(true);
            }
        };

        topTaskList.setAdapter(taskAdapter);

        sortRecycler = (SwipeRecyclerView) contentView.findViewById(R.id.sort_recyclerview);

        // Two rows laid out horizontally, so labels fill column by column and the grid scrolls
        // sideways.
        sortRecycler.setLayoutManager(new GridLayoutManager(ContextHolder.getContext(),2,RecyclerView.HORIZONTAL,false));

        sortRecycler.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(5)));

        // Any tap closes the grid. The synthetic add and edit entries are told apart from stored
        // labels by icon index alone.
        sortRecycler.setOnItemClickListener((view, adapterPosition) -> {

            sortRecycler.setVisibility(View.GONE);
            Label sLabel = labels.get(adapterPosition);

            if(sLabel.getIconIndex() == 72){
                AddSortDialog mDialog = new AddSortDialog();
                mDialog.show(activity.getSupportFragmentManager(),"add_sort_dialog");
                mDialog.setDismissCallBack((nl, isEditFlag) -> {
                    if(nl != null){
                        if(isEditFlag){
                            labels.set(adapterPosition,nl);
                            labelAdapter.notifyDataSetChanged();
                        }else{
                            // New labels go just before the two synthetic entries: with three
                            // stored labels the list holds five items and the new one is inserted
                            // at index 3.
                            labels.add(labels.size()-2,nl);
                            labelAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }else if(sLabel.getIconIndex() == 73){
                activity.openPage("sort_fragment",null, CoreAnim.present,true,true);
            }else{
                // Picks the label for later saves and repaints the flag icon; when the label has
                // no colour, the tint is left unchanged.
                labelKey = labels.get(adapterPosition).getLabelKey();
                taskFlagImage.setImageDrawable(ResUtils.getDrawable(Utils.sortIconIds[labels.get(adapterPosition).getIconIndex()]));
                Drawable dImage = taskFlagImage.getDrawable();
                if(labels.get(adapterPosition).getIconColor() != null && !labels.get(adapterPosition).getIconColor().isEmpty()){
                    dImage.setTint(Integer.parseInt(labels.get(adapterPosition).getIconColor()));
                }
            }
        });

        sortRecycler.setOnItemLongClickListener((itemView, adapterPosition) -> {

        });

        // Synthetic entries carry a hex string for Color.parseColor, while stored labels carry an
        // integer string for Integer.parseInt; a stored label with no colour falls back to the
        // normal circle drawable. Every icon is tinted white.
        labelAdapter = new CommonAdapter<Label>(ContextHolder.getContext(),R.layout.sort_recyclerlist_item,labels) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Label label, int position) {

                XUILinearLayout bkLayout = (XUILinearLayout) holder.getView(R.id.sort_label_layout);
                bkLayout.setRadius(SizeUtils.dp2px(40.0F));

                if(label.getIconIndex() == 72 || label.getIconIndex() == 73){
                    bkLayout.setBackgroundColor(Color.parseColor(label.getIconColor()));
                }else{
                    if(label.getIconColor() == null || (label.getIconColor().isEmpty())){
                        bkLayout.setBackground(ResUtils.getDrawable(R.drawable.circle_icon_normal_bk_bg));
                    }else{
                        bkLayout.setBackgroundColor(Integer.parseInt(label.getIconColor()));
                    }
                }

                holder.setImageResource(R.id.sort_icon_view,Utils.sortIconIds[label.getIconIndex()]);
                holder.setText(R.id.sort_name_view,label.getLabelName());
                ImageView iImage = (ImageView) holder.getView(R.id.sort_icon_view);
                iImage.getDrawable().setTint(Color.WHITE);

            }
        };

        sortRecycler.setAdapter(labelAdapter);

        loadLabels();

        // The four quadrant rows act as one radio group through selectTimeOption.
        imptUrgtView.setOnSuperTextViewClickListener(superTextView -> selectTimeOption(0));
        imptNrgtView.setOnSuperTextViewClickListener(superTextView -> selectTimeOption(1));
        nmptUrgtView.setOnSuperTextViewClickListener(superTextView -> selectTimeOption(2));
        nmptNrgtView.setOnSuperTextViewClickListener(superTextView -> selectTimeOption(3));

        // A setting outside 0 to 3 leaves every row unchecked and timeOption at its initial 0.
        selectTimeOption(SettingUtils.getDefaultTaskFour());

        rewardValue = SettingUtils.getDefaultReward();

        taskNameEdit.requestFocus();

        LinearLayout createTimeBtn = (LinearLayout) contentView.findViewById(R.id.fat_time_view);
        createTimeBtn.setOnClickListener(arg0 -> {
        });

        taskFlagImage = (ImageView) contentView.findViewById(R.id.fat_tf_imageview);

        LinearLayout sortBtn = (LinearLayout) contentView.findViewById(R.id.fat_sort_view);
        // The label grid and quadrant panel exclude each other: opening one hides the other. The
        // scroll is posted so it runs after the new visibility is laid out, and the peek height is
        // measured again to fit.
        sortBtn.setOnClickListener(arg0 -> {

            timeFourLayout.setVisibility(View.GONE);
            if(sortRecycler.getVisibility() == View.VISIBLE){
                sortRecycler.setVisibility(View.GONE);
            }else{
                sortRecycler.setVisibility(View.VISIBLE);

            }

            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));

            updatePeekHeight();

        });

        LinearLayout timeFourBtn = (LinearLayout) contentView.findViewById(R.id.fat_timefour_btn);
        // Mirrors the label button: hides the grid, toggles the quadrant panel, scrolls down after
        // layout and refits the peek height.
        timeFourBtn.setOnClickListener(arg0 -> {
            sortRecycler.setVisibility(View.GONE);

            if(timeFourLayout.getVisibility() == View.VISIBLE){
                timeFourLayout.setVisibility(View.GONE);
            }else{
                timeFourLayout.setVisibility(View.VISIBLE);

            }

            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            updatePeekHeight();

        });

        LinearLayout rewardBtn = (LinearLayout) contentView.findViewById(R.id.fat_reward_btn);
        // The reward dialog always opens at the default setting rather than the current
        // rewardValue; whatever amount it holds when dismissed becomes rewardValue for later
        // tasks.
        rewardBtn.setOnClickListener(v -> {

            if(!Utils.isClickAllowed()){
                return;
            }

            final GetRewardDialog rewardDialog = new GetRewardDialog(activity);
            rewardDialog.setRewardAmount(SettingUtils.getDefaultReward());
            rewardDialog.show();
            rewardDialog.setOnDismissListener(dialog -> {

                rewardValue = rewardDialog.getRewardAmount();

            });
        });

        LinearLayout fastSureBtn = (LinearLayout) contentView.findViewById(R.id.fat_sure_btn);

        //屏蔽长按功能
        fastSureBtn.setOnLongClickListener(v -> {
            return true;//记得要加，消费掉这个事件
        });

        // Saving leaves the dialog open, so several tasks can be added in a row.
        fastSureBtn.setOnClickListener(arg0 -> {

            if(!Utils.isClickAllowed()){
                return;
            }

            if(taskNameEdit.getText().toString().isEmpty()){
                XToastUtils.warning("请输入任务的名字");
            }else{
                saveNewTask();
            }

        });


        startBarrage();

        initDefaultIcon();

    }

    @Override
    public void show() {
        super.show();

        if(peekHeight == 0){
            updatePeekHeight();
        }
    }

    private void updatePeekHeight(){
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's full
        // natural height; using it as the peek height lets the collapsed sheet show as much
        // content as fits.
        contentView.measure(0, 0);
        peekHeight = contentView.getMeasuredHeight();

        FrameLayout bottomSheet = (FrameLayout) this.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(peekHeight);
    }

    private void initDefaultIcon(){

        // Default flag icon shown until a label is tapped, tinted with a fixed opaque ARGB colour.
        taskFlagImage.setImageDrawable(ResUtils.getDrawable(Utils.sortIconIds[18]));
        (taskFlagImage.getDrawable()).setTint(0XFF00C8FF);
    }

    /**
     * Reveals the saved-task list; saveNewTask calls it with true after each save.
     */
    private void setTimeFourVisible(boolean state){
        if(state){
            topTaskList.setVisibility(View.VISIBLE);
        }else{
            topTaskList.setVisibility(View.GONE);
        }
    }

    /**
     * Affects only tasks saved after the call.
     */
    public void setProjectKey(Long ptKey){
        this.projectKey = ptKey;
    }

    public boolean isRewardChanged() {
        return rewardChanged;
    }

    public void setSubProjectKey(Long spKey){
        this.subProjectKey = spKey;
    }

    /**
     * An empty name does nothing, which keeps dismiss from storing a blank task. Otherwise the
     * task is built from the dialog's shared fields, inserted, announced, uploaded and added to
     * the visible list.
     */
    private void saveNewTask(){
        if(taskNameEdit.getText().toString().isEmpty()){
        }else{

            Tasks newTask = new Tasks();
            newTask.setTaskName(taskNameEdit.getText().toString());
            // Task key and sort key both derive from the current time through Utils.toDateTimeKey.
            newTask.setTaskKey(Utils.toDateTimeKey(new Date()));
            newTask.setSortKey(Utils.toDateTimeKey(new Date()));
            newTask.setUsrKey(SettingUtils.getUserKey());

            newTask.setLabelKey(labelKey);

            if(projectKey != null){
                newTask.setProjectKey(projectKey);

                // Each save with a project key requests one project stats update, with order type
                // 1 and the add flag set.
                UpdateProjectParam param = new UpdateProjectParam();
                param.setProjectKey(projectKey);
                param.setOrderType(1);
                param.setAddOrSub(true);
                FuncOptionUtils.updateProjectStats(param);


            }

            if(subProjectKey != null){
                newTask.setSubProjectKey(subProjectKey);
            }

            newTask.setTaskState(1);
            newTask.setIsMIT(false);
            newTask.setIsTemplete(false);
            newTask.setIsAutoMIT(false);
            newTask.setIsRecordDialog(false);
            newTask.setAttachmentNum(0);
            newTask.setTomatoCount(0);
            newTask.setRemindType(SettingUtils.getTaskRemindType());

            newTask.setTask4time(timeOption);
            newTask.setRewardValue(rewardValue);
            newTask.setSubTaskNum(0);
            // New rows start with sync flag "I" and latest version -1 before
            // SyncServiceUtil.uploadTask runs below.
            newTask.setSyncFlag("I");
            newTask.setLatestVersion(-1L);

            // End time, remind time and repeat rule are copied from the selection as they are;
            // null values leave those fields unset.
            if(selectedDateTime != null){
                newTask.setTaskEndTime(selectedDateTime.getEndDateTime());
            }

            if(selectedDateTime != null && selectedDateTime.getRemindTime() != null){
                newTask.setTaskReminderDate(selectedDateTime.getRemindTime());
            }

            if(selectedDateTime != null){
                newTask.setTaskRepeatDate(selectedDateTime.getRepeatRule());
            }

            // A selection with a non-empty start date sets the create time from it; a missing or
            // empty start, or no selection at all, stores an empty create time and routes the task
            // to "collectbox". For example, the last preset has no start date, so its tasks land
            // in the collect box.
            if(selectedDateTime != null){

                if(selectedDateTime.getStartDateTime() != null && !selectedDateTime.getStartDateTime().isEmpty()){
                    newTask.setTaskCreateTime(selectedDateTime.getStartDateTime());
                }else{
                    newTask.setTaskCreateTime("");
                    newTask.setTaskStartItem("collectbox");
                }

            }else{
                newTask.setTaskCreateTime("");
                newTask.setTaskStartItem("collectbox");
            }

            // The row is inserted before any event is posted, so listeners reading the database
            // can find it.
            tasksDao.insert(newTask);


            // Collect-box tasks trigger a refresh event and a toast; a non-empty reminder date
            // triggers an alarm refresh. Presets 2, 3, 5, 6 and 7 set a reminder, the all-day
            // presets do not.
            if(newTask.getTaskStartItem() != null && newTask.getTaskStartItem().equals("collectbox")){

                EventBus.getDefault().post(new EventBusUtils.RefreshCollectBoxEvent(newTask));
                XToastUtils.info("该任务将会被添加到【收集】里");
            }

            if(newTask.getTaskReminderDate() != null && !newTask.getTaskReminderDate().isEmpty()){
                EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
            }

            SyncServiceUtil.uploadTask(newTask);

            // The saved task is kept for the list and for takeTaskList; clearing the name
            // afterwards makes the save in dismiss do nothing unless the user types again.
            taskList.add(newTask);
            taskAdapter.notifyDataSetChanged();

            taskNameEdit.getText().clear();

            setTimeFourVisible(true);

        }
    }

    /**
     * Checks exactly one of the four rows, stores the choice in timeOption, swaps the summary icon
     * and closes the panel. Any other value changes nothing.
     */
    public void selectTimeOption(int postion){

        if(postion == 0){

            imptUrgtView.setRightIcon(R.drawable.ic_radio_checked);
            imptNrgtView.setRightIcon((Drawable) null);
            nmptUrgtView.setRightIcon((Drawable) null);
            nmptNrgtView.setRightIcon((Drawable) null);
            timeOption = 0;
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time41_icon));
            timeFourLayout.setVisibility(View.GONE);

        }else if(postion == 1){

            imptUrgtView.setRightIcon((Drawable) null);
            imptNrgtView.setRightIcon(R.drawable.ic_radio_checked);
            nmptUrgtView.setRightIcon((Drawable) null);
            nmptNrgtView.setRightIcon((Drawable) null);
            timeOption = 1;
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time44_icon));
            timeFourLayout.setVisibility(View.GONE);

        }else if(postion == 2){

            imptUrgtView.setRightIcon((Drawable) null);
            imptNrgtView.setRightIcon((Drawable) null);
            nmptUrgtView.setRightIcon(R.drawable.ic_radio_checked);
            nmptNrgtView.setRightIcon((Drawable) null);
            timeOption = 2;
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time43_icon));
            timeFourLayout.setVisibility(View.GONE);

        }else if(postion == 3){

            imptUrgtView.setRightIcon((Drawable) null);
            imptNrgtView.setRightIcon((Drawable) null);
            nmptUrgtView.setRightIcon((Drawable) null);
            nmptNrgtView.setRightIcon(R.drawable.ic_radio_checked);
            timeOption = 3;
            timeFourImage.setImageDrawable(ResUtils.getDrawable(R.drawable.time42_icon));
            timeFourLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Presets a date from outside: slot 0 shows the item's name and start date, but the selection
     * is the item itself and its end time is not copied to slot 0. A null item clears the
     * selection and leaves slot 0 as it was, so later tasks go to the collect box.
     */
    public void setSelectedDateTime(DateTimeResultItem item) {

        selectedDateTime = item;

        if(item != null){
            dateTimeItems.get(0).setShowName(item.getShowName());
            dateTimeItems.get(0).setStartDateTime(item.getStartDateTime());
        }

    }

    public void reset(){



    };

    /**
     * This posts up to 100 messages, 500 ms apart, for about 50 seconds or until the dialog is
     * dismissed, whether or not the barrage view is visible.
     */
    private void startBarrage(){

        // Runs on its own thread so the pauses never block the UI; each message is added through
        // runOnUiThread, and the check at the top of each posted runnable drops messages queued
        // before dismiss.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int i = 0;
                for(i=0;i<100 && !barrageStopped;i++){

                    barrageIndex = i;

                    int finalI = i;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(barrageStopped){
                                return;
                            }
                            // The text uses the captured loop index, while the colour uses
                            // barrageIndex as read when the runnable runs, cycling through
                            // shuffledThemeColors by modulo.
                            barrageView.addBarrage(ContextHolder.getContext(), "第"+ finalI +"条弹幕", 14, ResUtils.getColor(Utils.shuffledThemeColors[barrageIndex % Utils.shuffledThemeColors.length]));
                        }
                    });


                    try {
                        // An interrupt only cuts that pause short; the loop carries on.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Removes collect-box tasks from taskList in place and returns that same list, not a copy.
     * Stepping i back after a removal re-checks the element that shifted into slot i: for [A
     * collect, B collect, C], removing A moves B to index 0, which is then checked and removed
     * too, leaving [C].
     */
    public List<Tasks> takeTaskList(){

        //去掉收集盒中的任务
        for(int i=0;i<taskList.size();i++){
            if("collectbox".equals(taskList.get(i).getTaskStartItem())){
                taskList.remove(i);
                i--;
            }
        }
        return taskList;
    }

    @Override
    public void dismiss(){
        KeyboardUtils.hideSoftInput(contentView);
        saveNewTask();
        EventBus.getDefault().unregister(this);
        barrageStopped = true;
        super.dismiss();
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object myEvent) {

    };

}
