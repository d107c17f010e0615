/*
 * Runs the full-screen view of a running work session, either a count-up timer or a tomato-clock
 * countdown, and lets the user stop it, leave it or change its sound and keep-awake options.
 * onCreate reads the shared work state and the task item from the intent, wires the buttons and
 * calls startTimer. startTimer picks count-up or countdown by the work type and drives the
 * progress ring from a once-a-second Timer. A ChangeTomatoRecordStateEvent replaces the work state
 * and restarts the timers. The stop button leads to finishRecording, which tears the timers down,
 * may save, and resets the shared work state.
 */
package com.syvitia.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.dialog.AddRecordItemDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.SuccessStringUtil;
import com.syvitia.app.greendao.TomatoWorkerDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FlashHelper;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.Lunar;
import com.syvitia.app.utils.PlaySoundUtil;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.RoundProgressBar;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TomatoClockScreenActivity  extends BaseActivity implements GestureDetector.OnGestureListener, View.OnTouchListener
{
    @BindView(R.id.working_round_progressbar)
    RoundProgressBar mProgressBar;

    @BindView(R.id.mit_tomato_record_view)
    TextView tomatoRecordView;

    @BindView(R.id.show_task_name_view)
    TextView mTaskTextView;

    @BindView(R.id.mit_record_text_view)
    TextView showRecordTextView;

    @BindView(R.id.mit_time_record_view)
    Chronometer timeRecordView;

    @BindView(R.id.tomato_clock_bk_layout)
    RelativeLayout tomatoBKLayout;

    @BindView(R.id.tdw_solar_calendar_view)
    TextView solarClendarView;

    @BindView(R.id.tdw_lunar_calendar_view)
    TextView lunarClandarView;

    @BindView(R.id.show_task_desc_view)
    TextView mTaskDescView;

    @BindView(R.id.flick_indicator_view)
    View flickView;

    @BindView(R.id.tomato_keepscreen_button)
    Button screenBtn;

    @BindView(R.id.tomato_bkmusic_button)
    Button musicBtn;

    @BindView(R.id.tomato_stop_button)
    Button stopRecordBtn;

    @BindView(R.id.tomato_return_button)
    Button backBtn;

    /**
     * Fed by onTouch with the background layout's touches, so an upward fling in onFling can leave
     * this screen.
     */
    private GestureDetector gestureDetector = null;

    private TomatoWorkerDao tomatoWorkerDao = null;

    /**
     * Ticks the progress ring once a second in both modes; resetTimers, finishRecording and
     * onDestroy cancel it and set it to null.
     */
    private Timer timer = null;

    /**
     * Length in minutes of the current tomato phase (work, short rest or long rest), read from
     * settings in startTimer; it stays 0 in count-up mode.
     */
    private int periodMinutes = 0;

    /**
     * The task or subtask being timed, taken from the intent extra; its type picks which name is
     * shown.
     */
    private MITHeaderItem recordItem = null;

    private CountDownTimer countDownTimer;

    /**
     * Seconds counted by the count-up ticker; they wrap every 60 on the ring.
     */
    private int progressTicks = 0;

    /**
     * Shared session state with its work type (0 count-up, 1 tomato), start time and tomato phase;
     * onEvent replaces it.
     */
    private WorkState workState = null;

    private boolean keepScreenOn = false;

    /**
     * Set by the countdown's onFinish and cleared by resetTimers; it only picks the wording of the
     * stop dialog.
     */
    private boolean periodFinished = false;

    /**
     * 布局的资源id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.tomato_activity_layout;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tomatoWorkerDao = MyApp.getDaoSession().getTomatoWorkerDao();

        gestureDetector = new GestureDetector(this);

        // The start time stored in this state is the reference for every elapsed-time calculation
        // below, so the display survives leaving and reopening the screen.
        workState = FuncOptionUtils.getCurrentWorkState();

        // Registration happens before the early return below, so onDestroy can always unregister.
        EventBus.getDefault().register(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getIntent().hasExtra("com.syvitia.app.tomato_clock_intent_value"))
        {
            recordItem = (MITHeaderItem)getIntent().getExtras().getSerializable("com.syvitia.app.tomato_clock_intent_value");
        }

        // With no item or no work state the screen stays blank: no listeners, no timer and no
        // dates are set.
        if (recordItem == null || workState == null)
        {
            return;
        }

        tomatoBKLayout.setOnTouchListener(this);

        // Without this the layout would not consume ACTION_DOWN, because onDown returns false, and
        // the detector would never see the rest of a fling.
        tomatoBKLayout.setLongClickable(true);

        // The keep-awake choice is persisted, so the window flag and button icon start from the
        // saved setting; the icon shows the action a tap would take.
        keepScreenOn = SettingUtils.isTomatoScreenState();

        if (keepScreenOn)
        {
            screenBtn.setBackground(getResources().getDrawable(R.drawable.tomato_keepscreen_off_icon));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            screenBtn.setBackground(getResources().getDrawable(R.drawable.tomato_keepscreen_on_icon));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each tap flips the field, the saved setting and the window flag together so they stay in
        // step.
        screenBtn.setOnClickListener(view ->
        {
            if (keepScreenOn)
            {
                screenBtn.setBackground(ResUtils.getDrawable(R.drawable.tomato_keepscreen_on_icon));
                XToastUtils.toast("已关闭屏幕常亮");
                keepScreenOn = false;
                SettingUtils.setTomatoScreenState(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else
            {
                screenBtn.setBackground(ResUtils.getDrawable(R.drawable.tomato_keepscreen_off_icon));
                XToastUtils.toast("已打开屏幕常亮");
                keepScreenOn = true;
                SettingUtils.setTomatoScreenState(true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        // The sound setting differs by mode, time-record sound for type 0 and tomato work sound
        // for type 1; an empty or null URI shows the music-off icon.
        if (workState.getWorkType() == 0)
        {
            if (SettingUtils.getTimeRecordSound() == null || SettingUtils.getTimeRecordSound().isEmpty())
            {
                musicBtn.setBackground(ResUtils.getDrawable(R.drawable.bkmusic_off_icon));
            }
            else
            {
                musicBtn.setBackground(ResUtils.getDrawable(R.drawable.music_on_icon));
            }
        }
        else if (workState.getWorkType() == 1)
        {
            if (SettingUtils.getTomatoWorkSound() == null || SettingUtils.getTomatoWorkSound().isEmpty())
            {
                musicBtn.setBackground(ResUtils.getDrawable(R.drawable.bkmusic_off_icon));
            }
            else
            {
                musicBtn.setBackground(ResUtils.getDrawable(R.drawable.music_on_icon));
            }
        }

        musicBtn.setOnClickListener(view ->
        {
            BottomSheet.BottomGridSheetBuilder mBuilder = Utils.showSoundPicker(TomatoClockScreenActivity.this);

            mBuilder.setOnSheetItemClickListener((dialog, itemView) ->
            {
                dialog.dismiss();
                // Each sheet item's tag is its index into Utils.soundUris; the chosen URI is saved
                // for the current mode only.
                int tag = (Integer)itemView.getTag();

                if (workState.getWorkType() == 0)
                {
                    SettingUtils.setTimeRecordSound(Utils.soundUris[tag]);

                    if (SettingUtils.getTimeRecordSound() == null || SettingUtils.getTimeRecordSound().isEmpty())
                    {
                        musicBtn.setBackground(ResUtils.getDrawable(R.drawable.bkmusic_off_icon));
                    }
                    else
                    {
                        musicBtn.setBackground(ResUtils.getDrawable(R.drawable.music_on_icon));
                    }
                }
                else if (workState.getWorkType() == 1)
                {
                    SettingUtils.setTomatoWorkSound(Utils.soundUris[tag]);

                    if (SettingUtils.getTomatoWorkSound() == null || SettingUtils.getTomatoWorkSound().isEmpty())
                    {
                        musicBtn.setBackground(ResUtils.getDrawable(R.drawable.bkmusic_off_icon));
                    }
                    else
                    {
                        musicBtn.setBackground(ResUtils.getDrawable(R.drawable.music_on_icon));
                    }
                }

                // Plays the new choice straight away, so picking a sound both previews it and
                // starts it as the session's sound.
                PlaySoundUtil.getInstance().play(Utils.soundUris[tag]);
            });
        });

        // Both choices end the session and close the screen; they differ only in whether
        // finishRecording saves a timeline entry.
        stopRecordBtn.setOnClickListener(view ->
        {
            String deleteContent = "";

            if (periodFinished == false)
            {
                deleteContent = "当前番茄时钟周期尚未完成确定停止并保存吗？";
            }
            else
            {
                deleteContent = "当前番茄时钟周期已经完成确定停止并保存吗？";
            }

            new MaterialDialog.Builder(this)
                  .iconRes(R.mipmap.ic_launcher)
                  .title("番茄时钟")
                  .content(deleteContent)
                  .positiveText(R.string.save_str)
                  .negativeText(R.string.abandon)
                  .onNegative((dialog, which) ->
                  {
                      finishRecording(false);

                      // An event with a null item and -1 is posted after either choice.
                      EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(null, -1));

                      overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);

                      dialog.dismiss();
                      finish();
                  })
                  .onPositive((mdialog, mwhich) ->
                  {
                      finishRecording(true);

                      EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(null, -1));

                      overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);

                      mdialog.dismiss();
                      finish();
                  })
                  .show();
        });

        // Closes the screen without touching timers or the stored work state.
        backBtn.setOnClickListener(view ->
        {
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);

            finish();
        });

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        // 构造时计算当天的农历日期
        new Lunar(cal);

        // DATE_FORMAT is split on "/" and its second and third fields are used as month and day;
        // Integer.valueOf drops leading zeros, so "05" shows as 5.
        String[] todayDateParam = AppConstants.DATE_FORMAT.format(new Date()).split("/");
        String todayDateStr = Integer.valueOf(todayDateParam[1]) + "月" + Integer.valueOf(todayDateParam[2]) + "日";

        solarClendarView.setText(todayDateStr + " " + Utils.getWeekdayOfDate(AppConstants.DATE_FORMAT.format(new Date())));
        // The Lunar instance above is thrown away; its constructor leaves the result in Lunar's
        // static month and day, and monthNames is zero-based, hence month - 1.
        lunarClandarView.setText("农历" + Lunar.monthNames[(Lunar.month - 1)] + "月" + Lunar.getDayName(Lunar.day));

        // Type 0 shows the task's name and type 1 the subtask's name, in Chinese quotation marks.
        if (recordItem.getType() == 0)
        {
            mTaskTextView.setText("“" + recordItem.getTaskItem().getTaskName() + "”");
        }
        else if (recordItem.getType() == 1)
        {
            mTaskTextView.setText("“" + recordItem.getSubTaskItem().getSubTaskName() + "”");
        }

        FlashHelper.getInstance().startFlick(flickView);

        startTimer(recordItem);

        // Shows a random success quote; tapping the view draws another one, with possible repeats.
        mTaskDescView.setText("[" + SuccessStringUtil.successQuotes.get(new Random().nextInt(SuccessStringUtil.successQuotes.size())) + "]");

        mTaskDescView.setOnClickListener(view ->
        {
            mTaskDescView.setText("[" + SuccessStringUtil.successQuotes.get(new Random().nextInt(SuccessStringUtil.successQuotes.size())) + "]");
        });
    }

    /**
     * Type 0 shows the Chronometer for counting up; type 1 shows the text view that the countdown
     * writes to. Any other value leaves both as they are.
     */
    private void setRecordViewMode(int type)
    {
        if (type == 0)
        {
            timeRecordView.setVisibility(View.VISIBLE);
            tomatoRecordView.setVisibility(View.GONE);
        }
        else if (type == 1)
        {
            timeRecordView.setVisibility(View.GONE);
            tomatoRecordView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * resetTimers runs first so only one Timer and one CountDownTimer exist after a restart from
     * onEvent. Both modes work from workState's start time rather than from now, so resuming
     * mid-session shows the true elapsed or remaining time.
     */
    private void startTimer(MITHeaderItem item)
    {
        resetTimers();

        if (workState.getWorkType() == 0)
        {
            setRecordViewMode(0);

            PlaySoundUtil.getInstance().play(SettingUtils.getTimeRecordSound());

            // The base is set back by the time since the session started. If it started 90 s ago,
            // the base is elapsedRealtime minus 90000 and the Chronometer opens at 01:30.
            timeRecordView.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - workState.getStartTime()));

            timeRecordView.start();

            showRecordTextView.setText("计时中");

            mProgressBar.setMax(60);

            mProgressBar.setCricleProgressColor(ResUtils.getColor(R.color.app_color_theme_5));

            timer = new Timer();

            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    if (mProgressBar != null)
                    {
                        // The ring's max is 60, so it fills once per minute and wraps: on tick 61
                        // the progress is 61 % 60 = 1.
                        mProgressBar.setProgress(++progressTicks % 60);
                    }
                }
            }, 1000, 1000);
        }
        else if (workState.getWorkType() == 1)
        {
            setRecordViewMode(1);

            PlaySoundUtil.getInstance().play(SettingUtils.getTomatoWorkSound());

            // The phase ordinal in workState picks the phase length from settings and the status
            // label; any other value leaves periodMinutes as it was.
            if (workState.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal())
            {
                periodMinutes = SettingUtils.getTomatoWorkTime();

                showRecordTextView.setText("工作中");
            }
            else if (workState.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal())
            {
                periodMinutes = SettingUtils.getTomatoShortRest();

                showRecordTextView.setText("短休息中");
            }
            else if (workState.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal())
            {
                periodMinutes = SettingUtils.getTomatoLongRest();

                showRecordTextView.setText("长休息中");
            }

            // Remaining milliseconds of the phase. For a 25-minute phase started 5 minutes ago:
            // 25*60*1000 - 300000 = 1200000, which is 20:00.
            Long _periodMinutes = periodMinutes * 60 * 1000 - (System.currentTimeMillis() - workState.getStartTime());

            countDownTimer = new CountDownTimer(_periodMinutes, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // _periodMinutes is fixed when the timer is built, so this check is the same
                    // on every tick; a null view means the activity has been unbound.
                    if (_periodMinutes >= 0 && tomatoRecordView != null)
                    {
                        tomatoRecordView.setText(Utils.formatDurationClock(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish()
                {
                    // Also runs from resetTimers and finishRecording before they cancel the timer,
                    // so the label switch and sound stop happen whenever a countdown is torn down.
                    periodFinished = true;

                    if (showRecordTextView != null)
                    {
                        showRecordTextView.setText("时间到");
                    }

                    if (mTaskDescView != null)
                    {
                        mTaskDescView.setText("[" + SuccessStringUtil.successQuotes.get(new Random().nextInt(SuccessStringUtil.successQuotes.size())) + "]");
                    }

                    PlaySoundUtil.getInstance().stop();
                }
            }.start();

            // The ring's scale is the phase length in seconds, and the progress written below is
            // the seconds left, so the ring shrinks toward zero.
            mProgressBar.setMax(periodMinutes * 60);

            mProgressBar.setCricleProgressColor(Color.RED);

            timer = new Timer();

            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // Seconds left in the phase from the stored start time. For a 25-minute phase
                    // 300 s in: 1500 - 300 = 1200 of 1500. Negative values after the phase ends
                    // are skipped, so the ring stays at its last value.
                    int pValue = (int)(periodMinutes * 60 - (System.currentTimeMillis() - workState.getStartTime()) / 1000);

                    if (pValue >= 0 && mProgressBar != null)
                    {
                        mProgressBar.setProgress(pValue);
                    }
                }
            }, 1000, 1000);
        }
    }

    /**
     * Zeroes the counters, cancels both timers and clears periodFinished last, because the
     * onFinish call above sets it to true.
     */
    private void resetTimers()
    {
        progressTicks = 0;

        mProgressBar.setProgress(0);

        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if (countDownTimer != null)
        {
            // onFinish is called directly before cancel. Its effects ("时间到", sound stop)
            // therefore run even when the phase has not elapsed.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }

        periodFinished = false;
    }

    /**
     * Ends the session: stops sound and timers, may save, may offer the record dialog, and always
     * resets the shared work state last, so any later read sees no running session.
     */
    private void finishRecording(boolean isSaveFlag)
    {
        PlaySoundUtil.getInstance().stop();

        progressTicks = 0;

        mProgressBar.setProgress(0);

        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if (countDownTimer != null)
        {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Only the Save choice writes the item to the timeline; Abandon skips this but does
        // everything else.
        if (isSaveFlag)
        {
            FuncOptionUtils.saveTimeLineFromMit(recordItem);
        }

        // && binds tighter than ?:, so a null workState falls to the time-record setting, and only
        // a non-null tomato session reads the tomato setting.
        if (workState != null && workState.getWorkType() == 1 ? SettingUtils.isShowTomatorecordProgressDialog() : SettingUtils.isShowTimerecordProgressDialog())
        {
            AddRecordItemDialog recordItemDialog = new AddRecordItemDialog();

            recordItemDialog.show(getSupportFragmentManager(), "new_record_item");

            // The dialog gets mode 2 for a tomato session and mode 1 otherwise, matching the
            // setting chosen above.
            recordItemDialog.bindHeaderItem(recordItem, workState != null && workState.getWorkType() == 1 ? 2 : 1);
        }

        if (workState != null && workState.getWorkType() == 1)
        {
            // The tomato session's scheduled local notification is keyed by the work state's match
            // key and is removed here so it won't fire after the session ends.
            JPushInterface.removeLocalNotification(getApplicationContext(), workState.getMatchKey());
        }

        FuncOptionUtils.resetWorkState();
    }

    /**
     * Runs on the main thread so startTimer can touch views; the incoming state replaces the field
     * before the timers restart from its start time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.ChangeTomatoRecordStateEvent event)
    {
        workState = event.getWorkState();

        startTimer(event.getMitItem());
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * 状态栏设置为黑色
     *
     */
    @Override
    protected void initStatusBar() {
        // A black status bar and navigation bar plus full-screen mode give the clock screen a
        // dark, distraction-free frame.
        StatusBarUtils.initStatusBarStyle(this, false, Color.BLACK);
        StatusBarUtils.setNavigationBarColor(this, Color.BLACK);
        StatusBarUtils.fullScreen(this);
    }

    /**
     * The background layout's touches go to the detector; its result decides whether the event is
     * consumed.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent event)
    {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // e1.getY() - e2.getY() is positive when the finger moves up, so only an upward fling
        // longer than PAGE_SIZE and faster than STATE_FLAG opens MainActivity and closes this
        // screen.
        if (e1.getY() - e2.getY() > AppConstants.PAGE_SIZE && Math.abs(velocityY) > AppConstants.STATE_FLAG)
        {
            startActivity(new Intent(TomatoClockScreenActivity.this, MainActivity.class));

            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);

            finish();

            Toast.makeText(this, "回到主界面", Toast.LENGTH_SHORT).show();
        }

        // It returns false even when the fling was handled.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels both timers without calling onFinish and does not reset the stored work state,
        // unlike finishRecording.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        //友盟统计
        MobclickAgent.onResume(TomatoClockScreenActivity.this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        //友盟统计
        MobclickAgent.onPause(TomatoClockScreenActivity.this);
    }

    /**
     * Every resource lookup resets the configuration to defaults first, such as a font scale of 1,
     * so the system font size and other user settings don't change this screen's layout.
     */
    @Override
    public Resources getResources()
    {
        final Resources res = super.getResources();

        Configuration config = new Configuration();

        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }
}
