/*
 * Shows MIT mode settings: the MIT switch, task auto-switch, a daily count limit and auto-MIT for
 * urgent tasks, each read from and written to SettingUtils. Turning the MIT switch off does not
 * take effect at once. The switch is set back on and a confirm dialog decides, and only confirming
 * stores false. The mSettingMitSwitch flag lets the fragment move the switch itself without
 * re-entering that listener. MIT state and auto-switch changes post RefreshMitHeaderModuleEvent,
 * while the urgent-task switch and the count limit only save.
 */
package com.syvitia.app.fragment.set;

import android.text.InputType;
import android.view.ViewGroup;

import butterknife.BindView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * MIT 模式设置
 */
@Page(name = "mit_set")
public class MitSetFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener{
    @BindView(R.id.show_mit)
    SuperTextView showMIT;

    /**
     * This is true only while setMitSwitchSilently runs. The MIT listener returns early when it is
     * set, so the fragment's own switch changes are not treated as user input.
     */
    private boolean mSettingMitSwitch;

    @BindView(R.id.auto_switch_task)
    SuperTextView autoSwitchTask;

    @BindView(R.id.dialy_mit_task_num)
    SuperTextView dialyMitTaskNum;

    @BindView(R.id.urgent_task_auto_mit)
    SuperTextView urgentTaskAutoMit;

    @Override
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), ResUtils.getString(R.string.mit_model_set), view -> popToBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mit_set;
    }

    /**
     * The flag covers just the setSwitchIsChecked call, so a listener call triggered inside that
     * call is ignored, and the flag is false again right after.
     */
    private void setMitSwitchSilently(boolean checked) {
        mSettingMitSwitch = true;
        showMIT.setSwitchIsChecked(checked);
        mSettingMitSwitch = false;
    }

    @Override
    protected void initViews() {
        // 设置监听
        showMIT.setOnSuperTextViewClickListener(this);
        autoSwitchTask.setOnSuperTextViewClickListener(this);
        dialyMitTaskNum.setOnSuperTextViewClickListener(this);
        urgentTaskAutoMit.setOnSuperTextViewClickListener(this);

        // 恢复设置
        showMIT.setSwitchIsChecked(SettingUtils.isMitState());
        autoSwitchTask.setSwitchIsChecked(SettingUtils.isMitAutoPlay());
        // The label is the stored number followed by 个; for example, a limit of 3 is shown as
        // "3个".
        dialyMitTaskNum.setRightString(SettingUtils.getMitNumLimit() + "个");

        // 监听设置
        showMIT.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            if (mSettingMitSwitch) {
                return;
            }
            // When the user unchecks the switch, it is set back on at once. It reads on while the
            // dialog is open and stays on if the user cancels.
            if (! isChecked) {
                setMitSwitchSilently(true);
                new MaterialDialog.Builder(getActivity())
                        .iconRes(R.mipmap.ic_launcher)
                        .cancelable(false)
                        .title("提示")
                        .content((CharSequence) "强烈建议开启MIT模块的功能，MIT模块是ZenTodo重要的模块，这个模块可以确保你把精力专注于真正重要的事情上。你确定关闭MIT模块吗？")
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onNegative((materialDialog, dialogAction) -> {
                            // The switch is already back on from the earlier call; setting it
                            // again keeps it on after cancel.
                            setMitSwitchSilently(true);
                            materialDialog.dismiss();
                        })
                        .onPositive((mdialog, mwhich) -> {
                            // isChecked is false on this path, so confirming stores MIT as off,
                            // then silently unchecks the switch to match what was saved.
                            SettingUtils.setMitState(isChecked);
                            setMitSwitchSilently(false);
                            EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());
                            mdialog.dismiss();
                        })
                        .show();
            } else {
                // Turning MIT on needs no confirmation; it saves and refreshes the header right
                // away.
                SettingUtils.setMitState(isChecked);
                EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());
            }
        });
        autoSwitchTask.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            SettingUtils.setMitAutoPlay(isChecked);
            EventBus.getDefault().post(new EventBusUtils.RefreshMitHeaderModuleEvent());
        });
        // Restored just before its own listener is attached, for the same reason as the rows
        // above. Changes only save and post no event.
        urgentTaskAutoMit.setSwitchIsChecked(SettingUtils.isUrgentTaskAutoMit());
        urgentTaskAutoMit.setSwitchCheckedChangeListener((buttonView, isChecked) -> SettingUtils.setUrgentTaskAutoMit(isChecked));
    }

    @Override
    @SingleClick
    public void onClick(SuperTextView item) {
        // Only the count row opens a dialog; the switch rows act through their checked-change
        // listeners.
        switch (item.getId()) {
            case R.id.dialy_mit_task_num:
                // Input is numeric, 1 to 2 characters long, and may not be empty (the false
                // argument), so the limit is a one- or two-digit number. For example, typing 12
                // labels the row "12个" and stores 12.
                new MaterialDialog.Builder(getActivity())
                        .iconRes(R.mipmap.ic_launcher)
                        .title(R.string.num_limit)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input(getString(R.string.input_num), "", false, (dialog, input) -> {
                        })
                        .inputRange(1, 2)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((dialog, which) -> {
                            // The text is read from the edit box when the user confirms, because
                            // the input callback above does nothing.
                            dialyMitTaskNum.setRightString(dialog.getInputEditText().getText().toString() + "个");
                            SettingUtils.setMitNumLimit(Integer.valueOf(dialog.getInputEditText().getText().toString()));
                        })
                        .cancelable(true)
                        .show();
                break;
        }
    }
}
