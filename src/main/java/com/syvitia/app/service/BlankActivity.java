/*
 * Starts an activity that shows a floating tomato-clock reminder panel. The panel reads the
 * current WorkState, resolves the task or subtask it points to, and records a timeline entry. It
 * then fills in the phase just finished and the next one from the configured work, short-rest and
 * long-rest lengths. Each button either changes the work state through FuncOptionUtils or posts
 * EventBus events, cancels the notification keyed by the state's match key, and dismisses the
 * panel by the tag set in the builder.
 */
package com.syvitia.app.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.orhanobut.logger.Logger;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.syvitia.app.R;
import com.syvitia.app.activity.TomatoClockScreenActivity;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.utils.ActivityUtils;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.MaterialRippleLayout;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlankActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("启动了透明背景的Activity");
        // onCreate always passes a null item, so the panel builds its item from the stored work
        // state.
        showRemindDialog(null,BlankActivity.this);
    }

    private void showRemindDialog(MITHeaderItem mItem,Context context) {
        // EasyFloat shows the layout as a floating window tagged "tomao_remind_dialog_tag", and
        // every button dismisses it by that same tag. The panel shows in all app states, cannot be
        // dragged, fills the width and sits at the bottom centre, 200 pixels up.
        EasyFloat.with(context)
                .setLayout(R.layout.tomato_remind_dialog_layout, view -> {
                    // This runs when EasyFloat inflates the layout. With no current work state it
                    // returns before any text or button listener is set, so the buttons do
                    // nothing.
                    WorkState wsItem = FuncOptionUtils.getCurrentWorkState();
                    if (wsItem == null) return;
                    MITHeaderItem mitItem;
                    String taskName = "";
                    // Record type 0 makes the match key point to a task and 1 to a subtask. Any
                    // other value leaves the item with neither, and the title shows empty quotes.
                    if (mItem == null) {
                        mitItem = new MITHeaderItem();
                        mitItem.setType(wsItem.getRecordType());
                        if (wsItem.getRecordType() == 0) {
                            Tasks item = FuncOptionUtils.getTaskByKey(wsItem.getMatchKey());
                            if (item != null) mitItem.setTaskItem(item);
                        } else if (wsItem.getRecordType() == 1) {
                            SubTask item = FuncOptionUtils.getSubTaskByKey(wsItem.getMatchKey());
                            if (item != null) mitItem.setSubTaskItem(item);
                        }
                    } else {
                        mitItem = mItem;
                    }
                    // Called once each time the panel is created, before any button is pressed.
                    FuncOptionUtils.saveTimeLineFromMit(mitItem);
                    if (wsItem.getRecordType() == 0) {
                        if (mitItem.getTaskItem() != null) taskName = mitItem.getTaskItem().getTaskName();
                    } else if (wsItem.getRecordType() == 1) {
                        if (mitItem.getSubTaskItem() != null) taskName = mitItem.getSubTaskItem().getSubTaskName();
                    }
                    ImageView execImageView = view.findViewById(R.id.tomato_exec_image_view);
                    TextView execTextView = view.findViewById(R.id.tomato_exec_text_view);

                    TextView timeView = view.findViewById(R.id.tomato_remind_time_view);
                    // Formats the current date and the current time separately and passes both to
                    // Utils.formatTaskDate.
                    timeView.setText(Utils.formatTaskDate(AppConstants.DATE_FORMAT.format(new Date()),AppConstants.DATE_TIME_FORMAT.format(new Date())));

                    AutoFitTextView taskNameView = view.findViewById(R.id.tomato_title_view);
                    taskNameView.setText("“" + taskName + "”");
                    TextView contentView = view.findViewById(R.id.tomato_content_view);
                    TextView descView = view.findViewById(R.id.tomato_desc_view);
                    Integer restValue = 0;
                    // The round equal to the configured rest round earns the long rest. For
                    // example, with a rest round of 4, rounds 1–3 show the short rest and round 4
                    // the long one.
                    if (wsItem.getTomatoRound().intValue() == SettingUtils.getTomatoRestRound()) {
                        restValue = SettingUtils.getTomatoLongRest();
                    } else {
                        restValue = SettingUtils.getTomatoShortRest();
                    }
                    // The stored state is an int, so it is compared with the enum ordinal. In the
                    // working state the panel offers rest; in any other state it offers work.
                    if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                        contentView.setText("你刚收获了一个番茄");
                        descView.setText("休息" + restValue + "分钟吧");
                        execImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.tomato_rest_icon));
                        execTextView.setText("开始休息");
                    } else {
                        //休息过后
                        contentView.setText("你刚休息了" + restValue + "分钟");
                        descView.setText("开始工作" + SettingUtils.getTomatoWorkTime() + "分钟吧");
                        execImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.tomato_work_icon));
                        execTextView.setText("开始工作");
                    }

                    //监听关闭按钮
                    MaterialRippleLayout closeBtn = view.findViewById(R.id.close_dialog_btn);
                    closeBtn.setOnClickListener(view1 -> {
                        // Close leaves the work state as it is and posts a record event with a
                        // null item and -1.
                        EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(null, -1));
                        // The notification is cancelled by the low 32 bits of the match key
                        // (intValue), the same conversion each button here uses.
                        XReceiver.cancelNotification(getApplicationContext(), wsItem.getMatchKey().intValue());
                        // The tag must match the one given to setTag, or the panel stays on
                        // screen.
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                    //监听执行按钮
                    LinearLayout executeBtn = view.findViewById(R.id.tomato_execute_btn);
                    MITHeaderItem item = mitItem;
                    executeBtn.setOnClickListener(view1 -> {
                        boolean restType;
                        // Repeats the rest-round test at click time, reading the settings again
                        // rather than reusing restValue.
                        if (wsItem.getTomatoRound().intValue() == SettingUtils.getTomatoRestRound()) {
                            restType = true;
                        } else {
                            restType = false;
                        }
                        // From working, the next state is long or short rest; from any rest state,
                        // it is working again. 1 is passed as the second argument in each case.
                        if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                            if (restType) {
                                FuncOptionUtils.updateWorkState(item, 1, AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal());
                            } else {
                                FuncOptionUtils.updateWorkState(item, 1, AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal());
                            }
                        } else {
                            FuncOptionUtils.updateWorkState(item, 1, AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal());
                        }
                        XReceiver.cancelNotification(getApplicationContext(), wsItem.getMatchKey().intValue());
                        // The event carries the item and the work state read when the panel was
                        // built. It is followed by a request to set the next reminder alarm.
                        EventBus.getDefault().post(new EventBusUtils.ChangeTomatoRecordStateEvent(item,wsItem));
                        EventBus.getDefault().post(new EventBusUtils.SetTomatoRemindAlarmEvent(item));
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                    //监听全屏模式按钮
                    LinearLayout fullscreenBtn = view.findViewById(R.id.tomato_fullscreen_btn);
                    // Checked once when the panel is built, this hides the fullscreen option while
                    // TomatoClockScreenActivity is already running.
                    if (ActivityUtils.isActivityRunning(getApplicationContext(), TomatoClockScreenActivity.class.getName())) {
                        fullscreenBtn.setVisibility(View.GONE);
                    } else {
                        fullscreenBtn.setVisibility(View.VISIBLE);
                    }
                    fullscreenBtn.setOnClickListener(view1 -> {
                        Intent mIntent = new Intent(ContextHolder.getContext(), TomatoClockScreenActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                    //监听退出番茄时钟按钮
                    LinearLayout exitBtn = view.findViewById(R.id.tomato_exit_btn);
                    exitBtn.setOnClickListener(view1 -> {
                        // Exit passes -1 and no state, unlike the 1 and target state used by the
                        // execute button. It then clears the record the same way close does.
                        FuncOptionUtils.updateWorkState(item, -1, null);
                        EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(null, -1));
                        XReceiver.cancelNotification(getApplicationContext(), wsItem.getMatchKey().intValue());
                        EasyFloat.dismiss("tomao_remind_dialog_tag");

                    });

                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("tomao_remind_dialog_tag")
                .setImmersionStatusBar(false)
                .setDragEnable(false)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200)
                .setBorder(100, 100, 800, 800)
                .setMatchParent(true, false)
                .setAnimator((OnFloatAnimator) null)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, @Nullable String s, @Nullable View view) {
                        // If the float could not be created, a toast asks the user to grant the
                        // floating-window permission.
                        if (!isCreated) {
                            XToastUtils.error("请打开悬浮窗权限！");
                        }
                    }

                    @Override
                    public void hide(@NotNull View view) {

                    }


                    @Override
                    public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(@NotNull View view) {

                    }

                    @Override
                    public void show(@NotNull View view) {

                    }

                    @Override
                    public void dismiss() {

                    }
                })
                .show();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BlankActivity.class);
        // NEW_TASK lets a context that is not an activity start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
