/*
 * Shows calendar display settings: a week-start choice and four switches for lunar dates, done
 * tasks, repeating tasks and subtasks. initViews first sets the click listener, then loads each
 * row's value from SettingUtils, and only then attaches the switch listeners. Each switch change
 * saves its value and posts RefreshCalendarTaskListEvent. The week-start dialog saves the chosen
 * index and posts CalendarWeekStartEvent with it. The fragment registers with the default EventBus
 * in initViews and unregisters in onDestroy, so the two calls must stay paired.
 */
package com.syvitia.app.fragment.set;

import android.view.ViewGroup;

import butterknife.BindView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the click listener for every row, so onClick has to tell rows apart by
 * view id.
 */
@Page(name = "calendar_set")
public class CalendarSetFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {
    /**
     * The right-hand text of this row shows the name that Utils.getWeekStartName gives for the
     * saved week-start index.
     */
    @BindView(R.id.week_start)
    SuperTextView weekStart;
    @BindView(R.id.show_luna_calendar)
    SuperTextView showLuna;
    @BindView(R.id.show_done_task)
    SuperTextView showDoneTask;
    @BindView(R.id.show_repeat)
    SuperTextView showRepeat;
    @BindView(R.id.show_subtask)
    SuperTextView showSubTask;
    @Override
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), ResUtils.getString(R.string.calendar_show_set), view -> popToBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_set;
    }

    @Override
    protected void initViews() {
        // 注册 EventBus
        EventBus.getDefault().register(this);

        // 设置点击事件
        weekStart.setOnSuperTextViewClickListener(this);
        showLuna.setOnSuperTextViewClickListener(this);
        showDoneTask.setOnSuperTextViewClickListener(this);
        showRepeat.setOnSuperTextViewClickListener(this);
        showSubTask.setOnSuperTextViewClickListener(this);

        // 恢复显示
        weekStart.setRightString(Utils.getWeekStartName(SettingUtils.getCalendarWeekStart()));
        showLuna.setSwitchIsChecked(SettingUtils.isShowLunaCalendar());
        showDoneTask.setSwitchIsChecked(SettingUtils.isShowCalendarDoneTask());
        showRepeat.setSwitchIsChecked(SettingUtils.isShowRepeatTask());
        showSubTask.setSwitchIsChecked(SettingUtils.isShowSubtask());

        // 监听事件
        // Each switch also posts RefreshCalendarTaskListEvent, so the calendar and its title
        // follow the new value.
        showLuna.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            SettingUtils.setShowLunaCalendar(isChecked);
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        });
        showDoneTask.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            SettingUtils.setShowCalendarDoneTask(isChecked);
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        });
        showRepeat.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            SettingUtils.setShowRepeatTask(isChecked);
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        });
        showSubTask.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            SettingUtils.setShowSubtask(isChecked);
            EventBus.getDefault().post(new EventBusUtils.RefreshCalendarTaskListEvent());
        });
    }

    /**
     * SingleClick filters rapid repeat taps, so one tap opens at most one week-start dialog.
     */
    @Override
    @SingleClick
    public void onClick(SuperTextView view) {
        // Only the week-start row has a case; the switch rows act through their checked-change
        // listeners instead.
        switch (view.getId()) {
            case R.id.week_start:
                // The dialog preselects the saved index, and which is the chosen position in
                // R.array.week_start_option. For example, picking the second entry stores 1,
                // relabels the row with Utils.getWeekStartName(1) and posts
                // CalendarWeekStartEvent(1).
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), getString(R.string.week_start), R.array.week_start_option, SettingUtils.getCalendarWeekStart(), (dialog, which) -> {
                    SettingUtils.setCalendarWeekStart(which);
                    weekStart.setRightString(Utils.getWeekStartName(which));
                    EventBus.getDefault().post(new EventBusUtils.CalendarWeekStartEvent(which));
                }, getString(R.string.sure_str), getString(R.string.cancle_str));
                break;
        }
    }

    /**
     * This undoes the registration made in initViews, so the bus holds no reference to the
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any posted event and does nothing. It gives the class a Subscribe method, which
     * EventBus.register needs or it throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object myEvent) {
    }

}
