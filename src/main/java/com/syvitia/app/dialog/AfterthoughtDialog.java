/*
 * Records a span of time after the fact in a bottom popup, either as a new TimeLine row or as an
 * edit of a row passed to bindTimeLine. Start and end times are typed on an on-screen digit keypad
 * into four two-character hour and minute fields, and the start and end days come from one shared
 * date picker. Each digit press, clear and date pick goes through refreshDisplay. It moves the
 * field text into the startDate and endDate objects (or, on load, the reverse), shows the duration
 * or an error hint, and calls findConflicts to list stored records that overlap the span. On
 * confirm the span is checked and saved through saveNewTimeLine or saveEditedTimeLine, then
 * uploaded and posted on the EventBus, after which resolveConflicts deletes or trims the
 * overlapping records. The constructor calls bindViews first, which ends with loadLastEndTime
 * seeding the start from stored records, and then loadTemplates fills the task shortcuts.
 */
package com.syvitia.app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.orhanobut.logger.Logger;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.HorizontalTaskListAdapter;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.bean.UpdateProjectParam;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.greendao.TimeLineDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortTimeLineByEndTimeUtil;
import com.syvitia.app.views.HorizontalListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Meant to be built with the two-argument constructor, optionally given a record through
 * bindTimeLine or a span through setDateRange, and then shown. The no-argument constructor leaves
 * every view and DAO field null.
 */
public class AfterthoughtDialog extends PopupWindow {

    /**
     * Root inflated from afterthought_dialog_layout; bindViews looks up every view field from it.
     */
    private View contentView;
    private Context context = null;
    private TimeLineDao timeLineDao = null;
    private TasksDao tasksDao = null;
    private ImageView closeView = null;
    private TextView startHourView = null;
    private TextView startMinuteView = null;
    private TextView subTotalTimeView = null;
    private TextView endHourView = null;
    private TextView endMinuteView = null;
    private EditText titleEdit = null;
    private EditText descEdit = null;
    private Button digit1Button = null;
    private Button digit2Button = null;
    private Button digit3Button = null;
    private Button digit4Button = null;
    private Button digit5Button = null;
    private Button digit6Button = null;
    private Button digit7Button = null;
    private Button digit8Button = null;
    private Button digit9Button = null;
    private Button digit0Button = null;
    private ImageButton clearButton = null;
    private ImageButton confirmButton = null;
    private Button prevFieldButton = null;
    private Button nextFieldButton = null;
    private TextView projectText = null;
    private TextView classifyText = null;
    private View time4ColorView = null;
    private LinearLayout startDateLayout = null;
    private LinearLayout endDateLayout = null;
    private LinearLayout taskListContainer = null;
    private TextView startMonthText = null;
    private TextView startDayText = null;
    private TextView endMonthText = null;
    private TextView endDayText = null;
    private TextView hintText = null;
    /**
     * Orders the TimeLine lists in loadLastEndTime, where the last element after sorting supplies
     * the next start time.
     */
    private SortTimeLineByEndTimeUtil timeLineComparator = new SortTimeLineByEndTimeUtil();
    private int selectedField = 1; // Field 1: Start Hour, 2: Start Minute, 3: End Hour, 4: End Minute
    /**
     * True when the next digit goes into the tens place of the selected field. False after one
     * digit, so the next digit fills the ones place and then moves the selection on.
     */
    private boolean fieldFreshInput = true;
    /**
     * Changed in place by the keypad and date picker through setHours and setMinutes, and replaced
     * outright by loadLastEndTime, bindTimeLine and setDateRange. Key input never clears its
     * seconds, but saves format it to minutes and append ":00".
     */
    private Date startDate = null;
    /**
     * End of the span. When no record is being edited, refreshDisplay(false) resets its hour and
     * minute to the current clock time.
     */
    private Date endDate = null;
    /**
     * Set to yyyy/MM/dd HH:mm in the constructor and used for stored times (with ":00" appended),
     * for parsing them and for the same-minute check. Its zero-padded fixed width makes text
     * comparison in the queries follow time order.
     */
    private SimpleDateFormat dateTimeFormat = null;
    private SimpleDateFormat dateFormat = null;
    /**
     * Set to yyyy/MM/dd HH:mm:ss and used only to read the start time back into the hour and
     * minute fields.
     */
    private SimpleDateFormat timeFormat = null;
    private FragmentActivity activity = null;
    private TextView choiceTitleText;
    /**
     * Candidate tasks shown as shortcuts. The same list object is handed to the adapter in
     * bindViews and refilled in place by loadTemplates, and the item click handler indexes into
     * it.
     */
    private List<Tasks> templateTasks = new ArrayList<Tasks>();
    private HorizontalListView horizontalTaskList;
    private HorizontalTaskListAdapter taskListAdapter;
    private Tasks selectedTask = null;
    /**
     * Selected time category, 0 to 3, defaulting to 1. setTime4Color keeps it in step with the
     * color swatch, and it is stored with the record.
     */
    private Integer time4Value = 1;
    /**
     * Reward amount, stored as text in a new record's label and passed to
     * FuncOptionUtils.adjustRewardPoints. It is set from the reward dialog or a chosen task and
     * reset to 0 by resetForm.
     */
    private Integer rewardValue = 0;
    /**
     * Project chosen in SelectProjectDialog. A new record takes its key and updates its
     * statistics; in edit mode saveEditedTimeLine overwrites it from the record's own project key
     * when that key is non-zero.
     */
    private Project selectedProject = null;
    /**
     * Tells the shared date picker's listener which of the two dates the next pick sets.
     */
    private boolean pickingEndDate = false;
    private SelectTimeFourDialog time4Dialog = null;
    private DatePickerDialog datePickerDialog = null;
    /**
     * All three lists are filled by each findConflicts call and read by resolveConflicts; each
     * stays null until the first call.
     */
    private List<TimeLine> includedTimeLines = null;
    private List<TimeLine> startOverlapTimeLines = null;
    private List<TimeLine> endOverlapTimeLines = null;
    /**
     * Non-null puts the dialog in edit mode: the end time is no longer reset to now,
     * refreshDisplay writes the span into this record, and confirm updates it instead of
     * inserting.
     */
    private TimeLine editingTimeLine = null;

    /**
     * Builds a yyyy/MM/dd string from the picker values and parses it with dateFormat, so the
     * chosen day replaces the date while the time is handled per branch below.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            // The month is raised by one before padding, so a picker month of 0 is written as
            // "01".
            month++;
            String selectDateStr = String.valueOf(year) + "/" +
                    Utils.padTwoDigits(month) + "/" +
                    Utils.padTwoDigits(day);

            if (!pickingEndDate) {
                // On a parse failure the previous start day is kept, and only the time reset below
                // applies.
                try {
                    startDate.setTime(dateFormat.parse(selectDateStr).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A newly picked start day begins at 00:00:00, and refreshDisplay(false) below
                // then shows 00 in both start fields.
                startDate.setHours(0);
                startDate.setMinutes(0);
                startDate.setSeconds(0);
            } else {
                // On a parse failure the previous end day is kept.
                try {
                    endDate.setTime(dateFormat.parse(selectDateStr).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The end keeps the hour and minute typed in the end fields, but when no record is
                // being edited, refreshDisplay(false) below replaces them with the current clock
                // time.
                endDate.setHours(Integer.valueOf(endHourView.getText().toString()));
                endDate.setMinutes(Integer.valueOf(endMinuteView.getText().toString()));
            }

            // Load mode redraws both dates, rereads the start time from startDate, and rechecks
            // the duration and overlaps.
            refreshDisplay(false);
        }
    };

    public AfterthoughtDialog() {
        super();
    }

    @SuppressLint("SimpleDateFormat")
    public AfterthoughtDialog(FragmentActivity context, Calendar mCalendar) {
        // Inflated with a null parent because the popup itself holds the view through
        // setContentView below.
        contentView = LayoutInflater.from(context).inflate(R.layout.afterthought_dialog_layout,
                null);
        AfterthoughtDialog.this.context = context;
        activity = context;
        // Calendar.getTime returns a new Date on each call, so start and end are separate objects
        // that later setHours calls change independently.
        startDate = mCalendar.getTime();
        endDate = mCalendar.getTime();
        // Both DAOs come from the app-wide session and serve every query, insert and update here.
        timeLineDao = MyApp.getDaoSession().getTimeLineDao();
        tasksDao = MyApp.getDaoSession().getTasksDao();
        dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // One picker instance serves both dates. It opens on today regardless of the passed
        // calendar, and pickingEndDate decides which date its listener sets.
        datePickerDialog = DatePickerDialog.newInstance(dateSetListener
                , Calendar.getInstance().get(Calendar.YEAR)
                , Calendar.getInstance().get(Calendar.MONTH)
                , Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setYearRange(1950, 2036);
        // Created once and reused by every tap on the category button.
        time4Dialog = new SelectTimeFourDialog(activity);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the title and description fields can take keyboard input inside the popup.
        setFocusable(true);
        // Semi-transparent black backdrop drawn behind the layout.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.bottom_popwindow_anim);

        // Resizes the popup, rather than covering it, when the soft keyboard opens.
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // bindViews must run first: it binds every view that loadTemplates touches, and its final
        // loadLastEndTime call needs the dates and formats set above.
        bindViews();
        loadTemplates();
    }

    /**
     * Reloads the shortcut tasks and hides the strip and its title when none match. It is called
     * only from the constructor, after bindViews.
     */
    private void loadTemplates() {
        templateTasks.clear();

        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        // Keeps rows whose IsTemplete flag is not true, that are not flagged "D", whose TaskState
        // is not 0, and whose creation time is non-empty and not after now. The time bound is a
        // text comparison against the current time formatted by AppConstants.DATE_FORMAT.
        qbTask.where(TasksDao.Properties.IsTemplete.notEq(true)
                , TasksDao.Properties.SyncFlag.notEq("D")
                , TasksDao.Properties.TaskState.notEq(0)
                , TasksDao.Properties.TaskCreateTime.le(AppConstants.DATE_FORMAT.format(new Date()))
                , TasksDao.Properties.TaskCreateTime.notEq("")
                , TasksDao.Properties.TaskCreateTime.isNotNull()
        );

        // Appends into the existing list object rather than replacing it, so the list given to the
        // adapter and the one the click handler indexes stay the same object.
        templateTasks.addAll(qbTask.list());

        if (templateTasks.size() != 0) {
            horizontalTaskList.setVisibility(View.VISIBLE);
            choiceTitleText.setVisibility(View.VISIBLE);
        } else {
            horizontalTaskList.setVisibility(View.GONE);
            choiceTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads colorAccent from the activity theme, falls back to the colorAccent resource when the
     * theme does not set it, and recycles the TypedArray before returning.
     */
    private int getAccentColor() {
        int[] attribute = new int[]{R.attr.colorAccent};

        TypedArray array = activity.getTheme().obtainStyledAttributes(attribute);
        int color = array.getColor(0, ResUtils.getColor(R.color.colorAccent));
        array.recycle();

        return color;
    }

    /**
     * Marks one of the four time fields with the bordered drawable, paints the other three white
     * and records the choice in selectedField. Values outside 1 to 4 change nothing, so callers
     * compute the wrap-around themselves.
     */
    private void highlightField(int pos) {
        // Field 1: Start Hour, 2: Start Minute, 3: End Hour, 4: End Minute
        if (pos == 1) {
            startHourView.setBackground(ResUtils.getDrawable(R.drawable.gray_bord_bk_bg));
            startMinuteView.setBackgroundColor(Color.WHITE);
            endHourView.setBackgroundColor(Color.WHITE);
            endMinuteView.setBackgroundColor(Color.WHITE);
            selectedField = 1;
        } else if (pos == 2) {
            startHourView.setBackgroundColor(Color.WHITE);
            startMinuteView.setBackground(ResUtils.getDrawable(R.drawable.gray_bord_bk_bg));
            endHourView.setBackgroundColor(Color.WHITE);
            endMinuteView.setBackgroundColor(Color.WHITE);
            selectedField = 2;
        } else if (pos == 3) {
            startHourView.setBackgroundColor(Color.WHITE);
            startMinuteView.setBackgroundColor(Color.WHITE);
            endHourView.setBackground(ResUtils.getDrawable(R.drawable.gray_bord_bk_bg));
            endMinuteView.setBackgroundColor(Color.WHITE);
            selectedField = 3;
        } else if (pos == 4) {
            startHourView.setBackgroundColor(Color.WHITE);
            startMinuteView.setBackgroundColor(Color.WHITE);
            endHourView.setBackgroundColor(Color.WHITE);
            endMinuteView.setBackground(ResUtils.getDrawable(R.drawable.gray_bord_bk_bg));
            selectedField = 4;
        }
    }

    private void bindViews() {
        closeView = contentView.findViewById(R.id.tat_dialog_close_view);
        startHourView = contentView.findViewById(R.id.start_hour_view);
        startMinuteView = contentView.findViewById(R.id.start_minute_view);
        subTotalTimeView = contentView.findViewById(R.id.sub_total_time_view);
        endHourView = contentView.findViewById(R.id.end_hour_view);
        endMinuteView = contentView.findViewById(R.id.end_minute_view);
        titleEdit = contentView.findViewById(R.id.fastinput_line_edit_view);
        descEdit = contentView.findViewById(R.id.tat_desc_line_view);
        // Hides the soft keyboard as soon as the title loses focus; the description listener below
        // does the same for its field.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(titleEdit);
                }
            }
        });
        descEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(descEdit);
                }
            }
        });
        choiceTitleText = contentView.findViewById(R.id.show_choice_title_view);

        LinearLayout classifyBtn = (LinearLayout) contentView.findViewById(R.id.tat_classify_btn);
        LinearLayout time4SetBtn = (LinearLayout) contentView.findViewById(R.id.tat_time4_btn);
        LinearLayout projectSetBtn = (LinearLayout) contentView.findViewById(R.id.tat_project_btn);
        LinearLayout rewardSetBtn = (LinearLayout) contentView.findViewById(R.id.tat_reward_btn);
        // Opens a new project picker on each tap. When it closes, its selection (possibly null)
        // replaces selectedProject, and the "#name" label shows or hides to match.
        projectSetBtn.setOnClickListener(view -> {
            SelectProjectDialog mDialog = new SelectProjectDialog(activity);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }

            mDialog.setOnDismissListener(dialogInterface -> {
                if (null != (selectedProject = mDialog.getSelectedProject())) {
                    projectText.setVisibility(View.VISIBLE);
                    projectText.setText("#" + selectedProject.getProjectName());
                } else {
                    projectText.setVisibility(View.GONE);
                }
            });
        });

        rewardSetBtn.setOnClickListener(view -> {
            // VIP type 0 gets the membership prompt instead of the reward picker.
            if (Utils.getVipType() == 0) {
                Utils.showVipFuncDialog((XPageActivity) activity, 4);
                return;
            }
            // Opens a new reward picker on each tap, with its dismiss listener set before it is
            // shown.
            GetRewardDialog mDialog = new GetRewardDialog(activity);
            mDialog.setOnDismissListener(dialogInterface -> {
                // Only a non-zero amount updates rewardValue. Closing with 0 hides the label but
                // leaves the earlier amount in rewardValue.
                if (0 != mDialog.getRewardAmount()) {
                    classifyText.setText("价值：" + mDialog.getRewardAmount());
                    classifyText.setVisibility(View.VISIBLE);
                    rewardValue = mDialog.getRewardAmount();
                } else {
                    classifyText.setVisibility(View.GONE);
                }
            });
            if (!mDialog.isShowing())
                mDialog.show();
        });

        time4SetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared category dialog gets its dismiss listener set again on every tap. On
                // close, the picked position becomes time4Value and sets the swatch color.
                time4Dialog.show();
                time4Dialog.setOnDismissListener(dialogInterface -> {
                    time4Value = time4Dialog.getSelectedPosition();
                    setTime4Color(time4Dialog.getSelectedPosition());
                });
            }
        });

        // Digit Buttons
        digit1Button = contentView.findViewById(R.id.tat_1_view);
        digit2Button = contentView.findViewById(R.id.tat_2_view);
        digit3Button = contentView.findViewById(R.id.tat_3_view);
        digit4Button = contentView.findViewById(R.id.tat_4_view);
        digit5Button = contentView.findViewById(R.id.tat_5_view);
        digit6Button = contentView.findViewById(R.id.tat_6_view);
        digit7Button = contentView.findViewById(R.id.tat_7_view);
        digit8Button = contentView.findViewById(R.id.tat_8_view);
        digit9Button = contentView.findViewById(R.id.tat_9_view);
        digit0Button = contentView.findViewById(R.id.tat_0_view);

        // Functional Buttons
        clearButton = contentView.findViewById(R.id.tat_cancle_view);
        confirmButton = contentView.findViewById(R.id.tat_show_hide_view);
        classifyText = contentView.findViewById(R.id.show_classify_view);
        projectText = contentView.findViewById(R.id.show_project_view);
        time4ColorView = contentView.findViewById(R.id.show_time4_color_view);
        prevFieldButton = contentView.findViewById(R.id.tat_prev_view);
        nextFieldButton = contentView.findViewById(R.id.tat_next_view);

        // Date Fields
        startDateLayout = (LinearLayout) contentView.findViewById(R.id.start_date_view);
        startMonthText = (TextView) contentView.findViewById(R.id.start_date_month_view);
        startDayText = (TextView) contentView.findViewById(R.id.start_date_day_view);
        endDateLayout = (LinearLayout) contentView.findViewById(R.id.end_date_view);
        endMonthText = (TextView) contentView.findViewById(R.id.end_date_month_view);
        endDayText = (TextView) contentView.findViewById(R.id.end_date_day_view);
        // DetailHint
        hintText = (TextView) contentView.findViewById(R.id.show_opt_result_detal_view);
        // Lets a long overlap list scroll inside the hint view.
        hintText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Consumes long presses on the reward and project labels without acting on them.
        classifyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });
        projectText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });

        // Both date rows open the same picker; the flag set just before show tells its listener
        // which date to change.
        startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingEndDate = false;
                datePickerDialog.show(activity.getSupportFragmentManager(), "date_picker_dialog");
            }
        });

        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingEndDate = true;
                datePickerDialog.show(activity.getSupportFragmentManager(), "date_picker_dialog");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping a time field selects it and makes the next digit restart that field at the tens
        // place.
        startHourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightField(1);
                fieldFreshInput = true;
            }
        });

        startMinuteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightField(2);
                fieldFreshInput = true;
            }
        });

        endHourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightField(3);
                fieldFreshInput = true;
            }
        });

        endMinuteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightField(4);
                fieldFreshInput = true;
            }
        });

        // Each digit handler follows one scheme. In the fresh state the digit goes into the tens
        // place and the ones character stays; otherwise it goes into the ones place and the tens
        // character stays. Each field is read with charAt(0) and charAt(1), so it must hold at
        // least two characters.
        digit1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: start hour reads "07" in the fresh state. Pressing 1 gives "17";
                // pressing 1 again gives "11" and selects the start minute.
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("1" + startHourView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startHourView.setText(startHourView.getText().toString().charAt(0) + "1");
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        startMinuteView.setText("1" + startMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "1");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("1" + endHourView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endHourView.setText(endHourView.getText().toString().charAt(0) + "1");
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("1" + endMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "1");
                    }
                }

                // A second digit, or a first digit that already completed the field, ends the
                // field, and the selection moves on, wrapping from 4 to 1.
                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                // Key mode copies all four fields into startDate and endDate, then rechecks the
                // duration and overlaps.
                refreshDisplay(true);
            }
        });

        digit2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        // A leading 2 keeps the ones digit only if it is 0 to 3. With a larger
                        // ones digit the hour is clamped to "23" and the field finishes at once;
                        // for example, "15" becomes "23" and the start minute is selected.
                        if (startHourView.getText().toString().charAt(1) <= '3') {
                            startHourView.setText("2" + startHourView.getText().toString().charAt(1));
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    } else { // Don't freshly input, append from right
                        startHourView.setText(startHourView.getText().toString().charAt(0) + "2");
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        // A minute tens digit of 2 is always valid, so the ones digit is kept
                        // without a check.
                        startMinuteView.setText("2" + startMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "2");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        // Same clamp for the end hour; the end minute is selected next.
                        if (endHourView.getText().toString().charAt(1) <= '3') {
                            endHourView.setText("2" + endHourView.getText().toString().charAt(1));
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    } else { // Don't freshly input, append from right
                        endHourView.setText(endHourView.getText().toString().charAt(0) + "2");
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("2" + endMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "2");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        digit3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        // No hour has a tens digit of 3, so a fresh 3 becomes "03" and finishes
                        // the field, and the selection moves to the start minute.
                        startHourView.setText("03");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        // As a second digit, 3 fits after 0, 1 or 2, so it is appended without a
                        // check.
                        startHourView.setText(startHourView.getText().toString().charAt(0) + "3");
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        // Minutes may start with 3, so it takes the tens place as usual.
                        startMinuteView.setText("3" + startMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "3");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("03");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        endHourView.setText(endHourView.getText().toString().charAt(0) + "3");
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("3" + endMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "3");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        digit4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        // A fresh 4 can only be the hour "04", which is written whole and finishes
                        // the field.
                        startHourView.setText("04");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        // After a tens digit of 0 or 1 the 4 is appended. After a tens digit of 2
                        // the hour is clamped to "23" and the field finishes; for example, a field
                        // at "21" after a fresh 2 becomes "23" rather than "24".
                        if (startHourView.getText().toString().charAt(0) <= '1') {
                            startHourView.setText(startHourView.getText().toString().charAt(0) + "4");
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        // Minutes 40 to 49 are valid, so 4 takes the tens place like 0 to 3.
                        startMinuteView.setText("4" + startMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "4");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("04");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (endHourView.getText().toString().charAt(0) <= '1') {
                            endHourView.setText(endHourView.getText().toString().charAt(0) + "4");
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("4" + endMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "4");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        digit5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("05");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (startHourView.getText().toString().charAt(0) <= '1') {
                            startHourView.setText(startHourView.getText().toString().charAt(0) + "5");
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        // 5 is the largest minute tens digit, so it still takes the tens place.
                        startMinuteView.setText("5" + startMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "5");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("05");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (endHourView.getText().toString().charAt(0) <= '1') {
                            endHourView.setText(endHourView.getText().toString().charAt(0) + "5");
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("5" + endMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "5");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        digit6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("06");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (startHourView.getText().toString().charAt(0) <= '1') {
                            startHourView.setText(startHourView.getText().toString().charAt(0) + "6");
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        // No minute starts with 6, so a fresh 6 becomes "06" and finishes the
                        // start minute, moving the selection to the end hour.
                        startMinuteView.setText("06");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "6");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("06");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (endHourView.getText().toString().charAt(0) <= '1') {
                            endHourView.setText(endHourView.getText().toString().charAt(0) + "6");
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        // When the end minute finishes, the selection wraps back to the start
                        // hour.
                        endMinuteView.setText("06");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "6");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        // Digits 7, 8 and 9 follow the rules for 6. A fresh press writes "0" plus the digit and
        // finishes the field. As an hour's second digit after a tens digit of 2, the hour is
        // clamped to "23".
        digit7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("07");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (startHourView.getText().toString().charAt(0) <= '1') {
                            startHourView.setText(startHourView.getText().toString().charAt(0) + "7");
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        startMinuteView.setText("07");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "7");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("07");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (endHourView.getText().toString().charAt(0) <= '1') {
                            endHourView.setText(endHourView.getText().toString().charAt(0) + "7");
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("07");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "7");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        digit8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("08");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (startHourView.getText().toString().charAt(0) <= '1') {
                            startHourView.setText(startHourView.getText().toString().charAt(0) + "8");
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        startMinuteView.setText("08");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "8");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("08");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (endHourView.getText().toString().charAt(0) <= '1') {
                            endHourView.setText(endHourView.getText().toString().charAt(0) + "8");
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("08");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "8");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        digit9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("09");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (startHourView.getText().toString().charAt(0) <= '1') {
                            startHourView.setText(startHourView.getText().toString().charAt(0) + "9");
                        } else {
                            startHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        startMinuteView.setText("09");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "9");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("09");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        if (endHourView.getText().toString().charAt(0) <= '1') {
                            endHourView.setText(endHourView.getText().toString().charAt(0) + "9");
                        } else {
                            endHourView.setText("23");
                            fieldFreshInput = false;
                        }
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("09");
                        fieldFreshInput = false;
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "9");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        // 0 is a valid tens or ones digit in every field, so, like 1, it is placed without checks.
        // Example: fresh on "45", pressing 0 twice gives "05" and then "00".
        digit0Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    if (fieldFreshInput) {
                        startHourView.setText("0" + startHourView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startHourView.setText(startHourView.getText().toString().charAt(0) + "0");
                    }
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    if (fieldFreshInput) {
                        startMinuteView.setText("0" + startMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        startMinuteView.setText(startMinuteView.getText().toString().charAt(0) + "0");
                    }
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    if (fieldFreshInput) {
                        endHourView.setText("0" + endHourView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endHourView.setText(endHourView.getText().toString().charAt(0) + "0");
                    }
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    if (fieldFreshInput) {
                        endMinuteView.setText("0" + endMinuteView.getText().toString().charAt(1));
                    } else { // Don't freshly input, append from right
                        endMinuteView.setText(endMinuteView.getText().toString().charAt(0) + "0");
                    }
                }

                if (fieldFreshInput == false) { // Move to the next input field
                    fieldFreshInput = true;
                    int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                    highlightField(nextPos);
                } else {
                    fieldFreshInput = false;
                }

                refreshDisplay(true);
            }
        });

        // Zeroes only the selected field and steps the selection back, with 1 wrapping to 4.
        // fieldFreshInput is not reset, so the place the next digit takes depends on the state
        // before the clear.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedField == 1) {
                    // Adjust Start Hour
                    startHourView.setText("00");
                } else if (selectedField == 2) {
                    // Adjust Start Minute
                    startMinuteView.setText("00");
                } else if (selectedField == 3) {
                    // Adjust End Hour
                    endHourView.setText("00");
                } else if (selectedField == 4) {
                    // Adjust End Minute
                    endMinuteView.setText("00");
                }

                int nextPos = (selectedField - 1 <= 0) ? 4 : selectedField - 1;
                highlightField(nextPos);
                refreshDisplay(true);
            }
        });

        // Checks the input before saving: the end must be after the start and differ from it at
        // minute precision, and the title must contain non-blank text. Each failure only shows a
        // toast and leaves the popup open.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endDate.before(startDate)) {
                    XToastUtils.error("事件的结束时间必须大于开始时间");
                } else if ((dateTimeFormat.format(startDate)).equals(dateTimeFormat.format(endDate))) {
                    XToastUtils.error("事件的结束时间必须大于开始时间");
                } else if (titleEdit.getText().toString().trim().isEmpty()) {
                    XToastUtils.warning("请选择或者输入要补记的事件名");
                } else {
                    // In edit mode saveEditedTimeLine closes the popup itself; a new record
                    // instead resets the form so another span can be entered.
                    if (editingTimeLine != null) {
                        saveEditedTimeLine();
                    } else {
                        saveNewTimeLine();
                        resetForm();
                    }
                }
            }
        });

        // Prev and next only move the selection, wrapping between 1 and 4; they leave
        // fieldFreshInput and the dates untouched.
        prevFieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nextPos = (selectedField - 1 <= 0) ? 4 : selectedField - 1;
                highlightField(nextPos);
            }
        });

        nextFieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nextPos = (selectedField + 1 > 4) ? 1 : selectedField + 1;
                highlightField(nextPos);
            }
        });

        // Looked up here so the view exists before loadTemplates, which runs after bindViews, sets
        // its visibility.
        horizontalTaskList = (HorizontalListView) contentView.findViewById(R.id.tat_task_list_view);
        // In the constructor path the list is still empty here, so the clear does not run.
        if (templateTasks.size() != 0) {
            templateTasks.clear();
        }
        taskListAdapter = new HorizontalTaskListAdapter(activity, templateTasks);
        horizontalTaskList.setAdapter(taskListAdapter);

        // Choosing a shortcut copies its name, description, reward (null read as 0) and time
        // category into the form and marks it selected; the dates and times are left as they are.
        horizontalTaskList.setOnItemClickListener((parent, view, position, id) -> {
            titleEdit.setText(templateTasks.get(position).getTaskName());
            descEdit.setText(templateTasks.get(position).getTaskDesc());
            if (templateTasks.get(position).getRewardValue() != null) {
                rewardValue = templateTasks.get(position).getRewardValue();
            } else {
                rewardValue = 0;
            }

            taskListAdapter.setSelectedPosition(position);
            taskListAdapter.notifyDataSetChanged();
            selectedTask = templateTasks.get(position);
            setTime4Color(templateTasks.get(position).getTask4time());
        });

        // Runs last so every view that refreshDisplay uses is already bound.
        loadLastEndTime();
    }

    /**
     * Moves the start to the end time of a stored record. It uses the last record, in
     * timeLineComparator order, ending on the start's day; if there is none, the last one ending
     * on the day before. With neither, the start is left as it was. The method then redraws in
     * load mode, which also sets the end to now unless a record is being edited.
     */
    private void loadLastEndTime() {
        Date yesterdayDate;
        QueryBuilder<TimeLine> qbTodayTimeLine = timeLineDao.queryBuilder();
        // The day bounds are text comparisons. With fixed-width yyyy/MM/dd HH:mm:ss strings,
        // records ending from 00:00:00 through 23:59:59 of that day match, and rows flagged "D"
        // are skipped.
        qbTodayTimeLine.where(TimeLineDao.Properties.EndTime.le(dateFormat.format(startDate) + " 23:59:59")
                , TimeLineDao.Properties.EndTime.ge(dateFormat.format(startDate) + " 00:00:00")
                , TimeLineDao.Properties.SyncFlag.notEq("D")
        );
        List<TimeLine> todaysList = qbTodayTimeLine.list();
        Collections.sort(todaysList, timeLineComparator);

        QueryBuilder<TimeLine> qbYesterdayTimeLine = timeLineDao.queryBuilder();
        yesterdayDate = new Date();
        // Copies the start's instant into a new Date so the shift below leaves startDate
        // unchanged.
        yesterdayDate.setTime(startDate.getTime());
        // Date normalizes day 0, so the day before the first of a month falls on the previous
        // month's last day.
        yesterdayDate.setDate(yesterdayDate.getDate() - 1);
        qbYesterdayTimeLine.where(TimeLineDao.Properties.EndTime.le(dateFormat.format(yesterdayDate) + " 23:59:59")
                , TimeLineDao.Properties.EndTime.ge(dateFormat.format(yesterdayDate) + " 00:00:00")
                , TimeLineDao.Properties.SyncFlag.notEq("D")
        );
        List<TimeLine> yesterdayList = qbYesterdayTimeLine.list();
        Collections.sort(yesterdayList, timeLineComparator);

        if (todaysList.size() != 0) {
            try {
                // dateTimeFormat stops after HH:mm, and DateFormat.parse reads only a leading
                // match, so the stored ":00" seconds are ignored. The parse replaces startDate
                // with a new object; a failed parse keeps the earlier start.
                startDate = dateTimeFormat.parse(todaysList.get(todaysList.size() - 1).getEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (yesterdayList.size() != 0) {
            try {
                startDate = dateTimeFormat.parse(yesterdayList.get(yesterdayList.size() - 1).getEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        refreshDisplay(false);
    }

    /**
     * Syncs fields and dates in one of two directions. Load mode (false) writes both dates into
     * the month, day and start-time fields, first setting the end to the current clock time unless
     * a record is being edited. Key mode (true) parses the four two-digit fields back into the
     * dates. Either way it then updates the duration, the error hint and the overlap hint, and in
     * edit mode copies the span into editingTimeLine without writing it to the database.
     */
    private void refreshDisplay(boolean isKeyInput) {
        // Refresh widgets
        String[] startDateSplitStr;
        String[] endDateSplitStr;
        if (!isKeyInput) { // Load
            endDateSplitStr = dateFormat.format(endDate).split("/");
            // Integer.valueOf drops the leading zero, so a month part "03" is shown as 3 followed
            // by the month sign.
            endMonthText.setText(Integer.valueOf(endDateSplitStr[1]) + "月");
            endDayText.setText("" + Integer.valueOf(endDateSplitStr[2]));

            if (editingTimeLine == null) { //将TAT的结束时间设定为手机当前时间
                // For a new record, each load sets the end fields to the current hour and minute
                // and copies them into endDate, keeping its day and seconds.
                endHourView.setText(Utils.padTwoDigits(new Date().getHours()));
                endMinuteView.setText(Utils.padTwoDigits(new Date().getMinutes()));
                endDate.setHours(Integer.valueOf(endHourView.getText().toString()));
                endDate.setMinutes(Integer.valueOf(endMinuteView.getText().toString()));
            }

            startDateSplitStr = dateFormat.format(startDate).split("/");
            startMonthText.setText(Integer.valueOf(startDateSplitStr[1]) + "月");
            startDayText.setText("" + Integer.valueOf(startDateSplitStr[2]));

            // The start time comes from the time part of timeFormat; for example, "09:30:00" gives
            // hour "09" and minute "30".
            String startTimeStr = timeFormat.format(startDate).split(" ")[1];
            startHourView.setText(startTimeStr.split(":")[0]);
            startMinuteView.setText(startTimeStr.split(":")[1]);
        } else { // Key input
            // Integer.valueOf accepts the padded text, so "07" becomes 7. setHours keeps the day,
            // so key input cannot move either date to another day.
            startDate.setHours(Integer.valueOf(startHourView.getText().toString()));
            startDate.setMinutes(Integer.valueOf(startMinuteView.getText().toString()));
            endDate.setHours(Integer.valueOf(endHourView.getText().toString()));
            endDate.setMinutes(Integer.valueOf(endMinuteView.getText().toString()));
        }

        subTotalTimeView.setText(formatDuration(startDate, endDate));

        // Both the reversed case and the zero-length case show the error hint and hide the
        // duration. In the valid case the hint is hidden until findConflicts shows it.
        if (endDate.before(startDate)) {
            hintText.setText("事件的结束时间必须大于开始时间！");
            hintText.setVisibility(View.VISIBLE);
            subTotalTimeView.setVisibility(View.GONE);
        } else if ((dateTimeFormat.format(startDate)).equals(dateTimeFormat.format(endDate))) {
            hintText.setText("事件的结束时间必须大于开始时间！");
            hintText.setVisibility(View.VISIBLE);
            subTotalTimeView.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.GONE);
            subTotalTimeView.setVisibility(View.VISIBLE);
        }

        subTotalTimeView.setText(formatDuration(startDate, endDate));

        // The overlap lookup runs only for a forward span, with the bounds as minute strings plus
        // ":00" seconds, the same form that saves use.
        if (endDate.after(startDate)) {
            findConflicts(dateTimeFormat.format(startDate) + ":00", dateTimeFormat.format(endDate) + ":00");
        }

        // Edit mode keeps the record's times in step with every redraw, so saveEditedTimeLine only
        // has to copy the text fields.
        if (editingTimeLine != null) {
            editingTimeLine.setStartTime(dateTimeFormat.format(startDate) + ":00");
            editingTimeLine.setEndTime(dateTimeFormat.format(endDate) + ":00");
        }
    }

    /**
     * Counts whole minutes between the dates, dropping seconds, and writes hours and minutes with
     * their unit signs, leaving out zero parts. For example, 09:15 to 11:05 is 110 minutes, giving
     * 1 hour and 50 minutes; an equal pair gives an empty string.
     */
    String formatDuration(Date startDate, Date endDate) {
        int hours;
        int minutes;
        String resultStr = "";

        if (endDate.before(startDate)) {
            resultStr = "";
        }

        int subMinuteValue;
        // Dividing by 1000 and then by 60 truncates, so a 119-second gap counts as 1 minute.
        subMinuteValue = (int) ((endDate.getTime() - startDate.getTime()) / 1000 / 60);

        hours = subMinuteValue / 60;
        minutes = subMinuteValue % 60;

        if (hours == 0) {
        } else {
            resultStr += String.valueOf(hours) + "时";
        }

        if (minutes == 0) {
        } else {
            resultStr += String.valueOf(minutes) + "分";
        }

        return resultStr;
    }

    /**
     * Stores the two Date objects it is given rather than copies, so later key input and date
     * picks change the caller's objects. It fills the date, time and duration fields from them but
     * does not run refreshDisplay, so neither the error hint nor the overlap check is updated
     * until the next key press or date pick.
     */
    public void setDateRange(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;

        // Refresh widgets
        String[] startDateSplitStr = dateFormat.format(startDate).split("/");
        startMonthText.setText(Integer.valueOf(startDateSplitStr[1]) + "月");
        startDayText.setText("" + Integer.valueOf(startDateSplitStr[2]));

        String[] endDateSplitStr = dateFormat.format(this.endDate).split("/");
        endMonthText.setText(Integer.valueOf(endDateSplitStr[1]) + "月");
        endDayText.setText("" + Integer.valueOf(endDateSplitStr[2]));

        // Time Fields
        subTotalTimeView.setText(formatDuration(this.startDate, this.endDate));
        // The time part of dateTimeFormat is HH:mm, so splitting it on ":" yields the two-digit
        // hour and minute.
        String startTimeStr = dateTimeFormat.format(this.startDate).split(" ")[1];
        String endTimeStr = dateTimeFormat.format(this.endDate).split(" ")[1];
        startHourView.setText(startTimeStr.split(":")[0]);
        startMinuteView.setText(startTimeStr.split(":")[1]);
        endHourView.setText(endTimeStr.split(":")[0]);
        endMinuteView.setText(endTimeStr.split(":")[1]);
    }

    /**
     * Puts the popup in edit mode for the given record and fills the date, title, description and
     * time fields from its stored strings. It does not call refreshDisplay, so overlaps are not
     * listed until the next key press or date pick.
     */
    public void bindTimeLine(TimeLine tLine) {
        editingTimeLine = tLine;
        try {
            // A parse failure leaves the earlier dates in place and skips the month and day
            // labels, while the fields below are still filled from the record's text.
            startDate = dateTimeFormat.parse(tLine.getStartTime());
            endDate = dateTimeFormat.parse(tLine.getEndTime());
            String[] startDateSplitStr = dateFormat.format(startDate).split("/");
            startMonthText.setText(Integer.valueOf(startDateSplitStr[1]) + "月");
            startDayText.setText("" + Integer.valueOf(startDateSplitStr[2]));
            String[] endDateSplitStr = dateFormat.format(endDate).split("/");
            endMonthText.setText(Integer.valueOf(endDateSplitStr[1]) + "月");
            endDayText.setText("" + Integer.valueOf(endDateSplitStr[2]));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        subTotalTimeView.setText(formatDuration(startDate, endDate));
        titleEdit.setText(tLine.getTlName());
        descEdit.setText(tLine.getTlDesc());
        // Takes the text after the space; for example, a stored time part "09:30:00" gives "09"
        // and "30". Both strings need a space-separated time part with colon-separated hour and
        // minute for these index reads.
        String startTimeStr = tLine.getStartTime().split(" ")[1];
        String endTimeStr = tLine.getEndTime().split(" ")[1];
        startHourView.setText(startTimeStr.split(":")[0]);
        startMinuteView.setText(startTimeStr.split(":")[1]);
        endHourView.setText(endTimeStr.split(":")[0]);
        endMinuteView.setText(endTimeStr.split(":")[1]);
    }

    /**
     * Maps category 0 to 3 to a swatch color and stores it in time4Value; any other value changes
     * nothing.
     */
    private void setTime4Color(Integer time4Value) {
        if (time4Value == 0) {
            this.time4Value = 0;
            time4ColorView.setBackgroundColor(Color.parseColor("#fbafaf"));
        } else if (time4Value == 1) {
            this.time4Value = 1;
            time4ColorView.setBackgroundColor(Color.parseColor("#72d4ff"));
        } else if (time4Value == 2) {
            this.time4Value = 2;
            time4ColorView.setBackgroundColor(Color.parseColor("#fee872"));
        } else if (time4Value == 3) {
            this.time4Value = 3;
            time4ColorView.setBackgroundColor(Color.parseColor("#c4fd62"));
        }
    }

    /**
     * Runs three queries for stored records not flagged "D", all as text comparisons against the
     * zero-padded bounds, keeps each result in its field for resolveConflicts, and writes a
     * two-part hint naming the records. Example with a span of 09:00 to 11:00: 09:30–10:30 is
     * contained, 08:00–09:30 and 08:00–12:00 overlap the start, and 10:30–12:00 overlaps the end.
     */
    private void findConflicts(String startTimeStr, String endTimeStr) {
        String hintInfo = "";

        //Included事件判断
        QueryBuilder<TimeLine> qbInclude = timeLineDao.queryBuilder();
        // Contained means starting strictly after the start and ending strictly before the end. A
        // record sharing a bound, such as 09:00–10:00 or exactly 09:00–11:00, matches none of the
        // three queries.
        qbInclude.where(TimeLineDao.Properties.StartTime.gt(startTimeStr)
                , TimeLineDao.Properties.StartTime.lt(endTimeStr)
                , TimeLineDao.Properties.EndTime.lt(endTimeStr)
                , TimeLineDao.Properties.EndTime.gt(startTimeStr)
                , TimeLineDao.Properties.SyncFlag.notEq("D")
        );
        List<TimeLine> includeList = qbInclude.list();
        includedTimeLines = includeList;
        // Lists each contained record's name in corner brackets, followed by their count and a
        // note that they will be deleted on confirm.
        if (includeList.size() != 0) {
            hintText.setVisibility(View.VISIBLE);
            hintInfo += "①包含";
            for (int i = 0; i < includeList.size(); i++) {
                hintInfo += "「" + includeList.get(i).getTlName() + "」";
            }

            hintInfo += "这" + String.valueOf(includeList.size())
                    + "段重叠记录, 确定后会删除这些重叠记录。";
        }

        //StartPartInclude事件判断
        QueryBuilder<TimeLine> qbStartPartInclude = timeLineDao.queryBuilder();
        // Start overlap: a record that begins before the span and ends after its start, which also
        // takes in a record covering the whole span.
        qbStartPartInclude.where(TimeLineDao.Properties.StartTime.lt(startTimeStr)
                , TimeLineDao.Properties.EndTime.gt(startTimeStr)
                , TimeLineDao.Properties.SyncFlag.notEq("D")
        );

        //EndPartInclude事件判断
        QueryBuilder<TimeLine> qbEndPartInclude = timeLineDao.queryBuilder();
        // End overlap: a record that begins inside the span, at or after its start, and ends after
        // its end. The "at or after" bound keeps it apart from the start-overlap list, and "ends
        // after the end" keeps it apart from the contained list.
        qbEndPartInclude.where(TimeLineDao.Properties.StartTime.ge(startTimeStr), TimeLineDao.Properties.StartTime.lt(endTimeStr)
                , TimeLineDao.Properties.EndTime.gt(endTimeStr)
                , TimeLineDao.Properties.SyncFlag.notEq("D")
        );

        List<TimeLine> partIncludeList = new ArrayList<TimeLine>();
        partIncludeList.addAll(qbStartPartInclude.list());
        partIncludeList.addAll(qbEndPartInclude.list());

        // The two partial queries run again for the fields, so these lists are separate objects
        // from the ones combined for the hint.
        startOverlapTimeLines = qbStartPartInclude.list();
        endOverlapTimeLines = qbEndPartInclude.list();

        // The count in this section is the combined size of both partial lists.
        if (partIncludeList.size() != 0) {
            hintText.setVisibility(View.VISIBLE);
            hintInfo += "\n②选择的时间段与";
            for (int i = 0; i < partIncludeList.size(); i++) {
                hintInfo += "「" + partIncludeList.get(i).getTlName() + "」";
            }

            hintInfo += "这" + String.valueOf(partIncludeList.size())
                    + "段有部分重叠，确定后会删除这部分重叠的记录。";
        }

        // With no conflicts the hint text is left as it was; visibility is handled by
        // refreshDisplay and the branches above.
        if (!hintInfo.isEmpty() && !hintInfo.equals("")) {
            hintText.setText(hintInfo);
        }
    }

    /**
     * Copies the title, description and category into the edited record, whose start and end
     * refreshDisplay already set, marks it "M" with version -1 and updates it. Unlike a new
     * record, no reward points or project statistics change here. The record is then uploaded,
     * announced and cleared of overlaps, and the popup closes.
     */
    private void saveEditedTimeLine() {
        editingTimeLine.setTlName(titleEdit.getText().toString());
        editingTimeLine.setTlDesc(descEdit.getText().toString());
        editingTimeLine.setTimeFour(time4Value);
        editingTimeLine.setSyncFlag("M");
        editingTimeLine.setLatestVersion(-1L);

        timeLineDao.update(editingTimeLine);

        if (editingTimeLine.getProjectKey() != null && editingTimeLine.getProjectKey() != 0L) {
            selectedProject = FuncOptionUtils.getProjectByKey(editingTimeLine.getProjectKey());
        }

        if (selectedProject != null) {
            projectText.setVisibility(View.VISIBLE);
            // Shown without the "#" prefix that the project picker's listener adds.
            projectText.setText(selectedProject.getProjectName());
        } else {
            projectText.setVisibility(View.GONE);
        }

        SyncServiceUtil.uploadTimeLine(editingTimeLine);
        // Posted with false, whereas saveNewTimeLine posts true for an inserted record.
        EventBus.getDefault().post(new EventBusUtils.OptTimeLineRecordEvent(false, editingTimeLine));
        // Runs after the update, so the record's own stored bounds keep it out of all three
        // conflict lists.
        resolveConflicts();

        XToastUtils.success("记录修改成功");
        dismiss();
    }

    /**
     * Builds a record from the form with flag "I", version -1, a key made from the current time,
     * and the reward amount stored as text in its label; project key 0 stands for no project.
     * Reward points are adjusted before the insert, and a chosen project's statistics grow by the
     * span. The record is then uploaded, posted with true, and its overlaps are resolved.
     */
    private void saveNewTimeLine() {
        TimeLine tlItem = new TimeLine();
        tlItem.setUsrKey(SettingUtils.getUserKey());
        // The key comes from the moment of saving, not from the span being recorded.
        tlItem.setTlKey(Utils.toDateTimeKey(new Date()));
        tlItem.setSyncFlag("I");
        tlItem.setTlDesc(descEdit.getText().toString());
        tlItem.setLatestVersion(-1L);
        tlItem.setTimeFour(time4Value);
        tlItem.setLabelName(String.valueOf(rewardValue));

        // Adjust Reward
        FuncOptionUtils.adjustRewardPoints(true, rewardValue);

        if (selectedProject != null) {
            tlItem.setProjectKey(selectedProject.getProjectKey());
        } else {
            tlItem.setProjectKey(0L);
        }

        tlItem.setTlName(titleEdit.getText().toString());
        // Times are stored at minute precision with ":00" seconds, the same form that
        // findConflicts and resolveConflicts compare.
        tlItem.setStartTime(dateTimeFormat.format(startDate) + ":00");
        tlItem.setEndTime(dateTimeFormat.format(endDate) + ":00");

        Logger.e("startDateTime:" + tlItem.getStartTime());
        Logger.e("endDateTime:" + tlItem.getEndTime());

        timeLineDao.insert(tlItem);

        if (selectedProject != null) {
            UpdateProjectParam param = new UpdateProjectParam();
            param.setProject(selectedProject);
            param.setAddOrSub(true);
            // Duration in milliseconds; for example, 09:00 to 10:30 with both seconds at zero
            // gives 5,400,000.
            param.setTime(endDate.getTime() - startDate.getTime());
            param.setOrderType(3);
            FuncOptionUtils.updateProjectStats(param);
        }

        SyncServiceUtil.uploadTimeLine(tlItem);
        EventBus.getDefault().post(new EventBusUtils.OptTimeLineRecordEvent(true, tlItem));
        // Called after the insert, so the new record's exact bounds keep it out of all three
        // conflict lists.
        resolveConflicts();
    }

    /**
     * Runs after the saved record is written, so the lists are found again against its stored
     * bounds, which it never overlaps itself. Records wholly inside are deleted as the calendar
     * deletes one (flag "D", synced); partly overlapping ones are cut at the bounds (synced).
     */
    private void resolveConflicts() {
        // Bounds in the same ":00" form as the saved record.
        String startTimeStr = dateTimeFormat.format(startDate) + ":00";
        String endTimeStr = dateTimeFormat.format(endDate) + ":00";
        findConflicts(startTimeStr, endTimeStr);
        // A copy of the contained list, so the partial lists can be appended without changing the
        // field.
        List<TimeLine> changedList = new ArrayList<TimeLine>(includedTimeLines);
        for (TimeLine item : includedTimeLines) {
            item.setSyncFlag("D");
        }
        // For example, with a saved span of 09:00 to 11:00, 08:00–09:30 becomes 08:00–09:00, and
        // 08:00–12:00 also becomes 08:00–09:00.
        for (TimeLine item : startOverlapTimeLines) {
            item.setEndTime(startTimeStr);
            item.setSyncFlag("M");
        }
        // For example, with the same span, 10:30–12:00 becomes 11:00–12:00.
        for (TimeLine item : endOverlapTimeLines) {
            item.setStartTime(endTimeStr);
            item.setSyncFlag("M");
        }
        changedList.addAll(startOverlapTimeLines);
        changedList.addAll(endOverlapTimeLines);
        // The three lists do not share records, given their query bounds, so each record is
        // updated and uploaded once.
        for (TimeLine item : changedList) {
            item.setLatestVersion(-1L);
            timeLineDao.update(item);
            SyncServiceUtil.uploadTimeLine(item);
        }
        // The calendar reloads the day, which drops the deleted records.
        if (changedList.size() != 0) {
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        }
    }

    /**
     * Prepares the popup for the next new record after a save. The start is reloaded by
     * loadLastEndTime, whose day queries can now include the record just inserted, and the end
     * goes back to the current time. Text, project, reward, category and shortcut selection return
     * to their defaults, while selectedField, selectedTask and fieldFreshInput keep their values.
     */
    private void resetForm() {
        loadLastEndTime();

        titleEdit.getText().clear();
        descEdit.getText().clear();
        classifyText.setText("");
        classifyText.setVisibility(View.GONE);
        projectText.setText("");
        projectText.setVisibility(View.GONE);
        selectedProject = null;
        rewardValue = 0;

        time4Value = 1;
        taskListAdapter.setSelectedPosition(-1);
        taskListAdapter.notifyDataSetChanged();
        // The same color setTime4Color uses for category 1, matching the reset time4Value.
        time4ColorView.setBackgroundColor(Color.parseColor("#72d4ff"));

        XToastUtils.success("已添加成功，请继续。");
    }
}
