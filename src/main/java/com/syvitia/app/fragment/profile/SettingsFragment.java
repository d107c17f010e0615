/*
 * Builds the basic settings screen: a list of SuperTextView rows, bound by view id, that either
 * open other setting pages, show a dialog, or flip a switch stored through SettingUtils.
 * initListeners registers this fragment as the click handler of each row and ties each switch to
 * its stored flag, so the switch and the stored value change together whether the user taps the
 * switch itself or the row around it. onClick dispatches on the row's view id. Logout asks for
 * confirmation before finishing the tracked activities and clearing the login state.
 */
package com.syvitia.app.fragment.profile;

import android.view.ViewGroup;

import butterknife.BindView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.XUtil;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.fragment.set.CalendarSetFragment;
import com.syvitia.app.fragment.set.MitSetFragment;
import com.syvitia.app.fragment.set.NewAddDefaultFragment;
import com.syvitia.app.fragment.sort.SortFragment;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

/**
 * 设置页面
 *
 */
@Page(name = "基础设置")
public class SettingsFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Rows are filled in by the view binding when the layout is inflated and are null before that
     * and after unbinding, so in this class they are touched only from initListeners and onClick.
     */
    @BindView(R.id.sort_setting)
    SuperTextView sortSetting;

    @BindView(R.id.menu_tomatoclock_setting)
    SuperTextView tomatoClock;

    @BindView(R.id.show_task_progess_dialog)
    SuperTextView showProgressDialog;

    @BindView(R.id.show_timerecord_progess_dialog)
    SuperTextView timeRecordDialog;

    @BindView(R.id.show_tomatorecord_progess_dialog)
    SuperTextView tomatoRecordDialog;

    @BindView(R.id.menu_calendar_set)
    SuperTextView calendarSet;

    @BindView(R.id.new_task_default)
    SuperTextView newTaskDefault;

    @BindView(R.id.menu_change_account)
    SuperTextView menuChangeAccount;

    @BindView(R.id.intel_recommend_task)
    SuperTextView intelRecommendTask;

    @BindView(R.id.menu_logout)
    SuperTextView menuLogout;

    @BindView(R.id.menu_mit_set)
    SuperTextView mitSet;
    /**
     * Adds the title bar to the root view at runtime rather than taking it from the layout; its
     * back action pops this page.
     */
    @Override
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), ResUtils.getString(R.string.base_setting),v->popToBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    /**
     * Each switch is set from its stored flag here so the screen shows the saved preference on
     * open, and its change listener writes every later change straight back, so there is no
     * separate save step.
     */
    @Override
    protected void initListeners(){
        sortSetting.setOnSuperTextViewClickListener(this);
        tomatoClock.setOnSuperTextViewClickListener(this);
        showProgressDialog.setOnSuperTextViewClickListener(this);
        timeRecordDialog.setOnSuperTextViewClickListener(this);
        tomatoRecordDialog.setOnSuperTextViewClickListener(this);
        calendarSet.setOnSuperTextViewClickListener(this);
        menuChangeAccount.setOnSuperTextViewClickListener(this);
        menuLogout.setOnSuperTextViewClickListener(this);
        mitSet.setOnSuperTextViewClickListener(this);
        intelRecommendTask.setOnSuperTextViewClickListener(this);
        newTaskDefault.setOnSuperTextViewClickListener(this);

        showProgressDialog.setSwitchCheckedChangeListener((buttonView, isChecked) -> SettingUtils.setShowTaskProgressDialog(isChecked));
        showProgressDialog.setSwitchIsChecked(SettingUtils.isShowTaskProgressDialog());

        timeRecordDialog.setSwitchCheckedChangeListener((buttonView, isChecked) -> SettingUtils.setShowTimerecordProgressDialog(isChecked));
        timeRecordDialog.setSwitchIsChecked(SettingUtils.isShowTimerecordProgressDialog());

        tomatoRecordDialog.setSwitchCheckedChangeListener((buttonView, isChecked) -> SettingUtils.setShowTomatorecordProgressDialog(isChecked));
        tomatoRecordDialog.setSwitchIsChecked(SettingUtils.isShowTomatorecordProgressDialog());

        intelRecommendTask.setSwitchIsChecked(SettingUtils.isIntelRecommendTask());
        intelRecommendTask.setSwitchCheckedChangeListener((buttonView, isChecked) -> SettingUtils.setIntelRecommendTask(isChecked));
    }


    /**
     * SingleClick drops a repeated click that arrives shortly after the previous one, so a double
     * tap cannot open a page twice or stack two logout dialogs.
     */
    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        switch (superTextView.getId()){
            case R.id.sort_setting:
                openPage(SortFragment.class);
                break;
            case R.id.menu_tomatoclock_setting:
                // Delegates to Utils with the hosting activity; getActivity() returns null once
                // the fragment is detached.
                Utils.showTomatoClockDialog(getActivity());
                break;
            // Tapping the row, not only the switch, inverts it: a checked switch becomes unchecked
            // and false is stored, and an unchecked one becomes checked and true is stored. The
            // same pattern repeats for the two record dialog rows below.
            case R.id.show_task_progess_dialog:
                if(showProgressDialog.getSwitchIsChecked()){
                    showProgressDialog.setSwitchIsChecked(false);
                    SettingUtils.setShowTaskProgressDialog(false);
                }else {
                    showProgressDialog.setSwitchIsChecked(true);
                    SettingUtils.setShowTaskProgressDialog(true);
                }
                break;
            case R.id.show_timerecord_progess_dialog:
                if(timeRecordDialog.getSwitchIsChecked()){
                    timeRecordDialog.setSwitchIsChecked(false);
                    SettingUtils.setShowTimerecordProgressDialog(false);
                }else {
                    timeRecordDialog.setSwitchIsChecked(true);
                    SettingUtils.setShowTimerecordProgressDialog(true);
                }
                break;
            case R.id.show_tomatorecord_progess_dialog:
                if(tomatoRecordDialog.getSwitchIsChecked()){
                    tomatoRecordDialog.setSwitchIsChecked(false);
                    SettingUtils.setShowTomatorecordProgressDialog(false);
                }else {
                    tomatoRecordDialog.setSwitchIsChecked(true);
                    SettingUtils.setShowTomatorecordProgressDialog(true);
                }
                break;
            case R.id.menu_calendar_set:
                openPage(CalendarSetFragment.class);
                break;
            case R.id.menu_mit_set:
                openPage(MitSetFragment.class);
                break;
            // No account switch happens here; the row's centre text is shown as a toast.
            case R.id.menu_change_account:
                XToastUtils.toast(superTextView.getCenterString());
                break;
            case R.id.new_task_default:
                openPage(NewAddDefaultFragment.class);
                break;
            // Yes dismisses the dialog, then finishes the activities tracked by XUtil's lifecycle
            // helper, then clears the login state through TokenUtils; No only dismisses the
            // dialog.
            case R.id.menu_logout:
                DialogLoader.getInstance().showConfirmDialog(getContext(), getString(R.string.lab_logout_confirm), getString(R.string.lab_yes),
                        (dialog, which) -> {
                            dialog.dismiss();
                            XUtil.getActivityLifecycleHelper().exit();
                            TokenUtils.handleLogout();
                        }, getString(R.string.lab_no), (dialog, which) -> dialog.dismiss());
                break;
        }
    }
}
