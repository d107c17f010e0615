/*
 * Sets defaults for new tasks: the value picked in SelectTimeFourDialog, a reward amount, where
 * new tasks are added and where expired tasks go. initViews fills each row's right-hand text from
 * SettingUtils. onClick opens one dialog per row, which writes the choice back to SettingUtils and
 * relabels the row. The two custom dialogs are read on dismiss, so any dismissal saves their
 * current selection, while the two single-choice lists save only on confirm.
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
import com.syvitia.app.dialog.GetRewardDialog;
import com.syvitia.app.dialog.SelectTimeFourDialog;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;

/**
 * 新任务默认值
 */
@Page(name = "new_task_default")
public class NewAddDefaultFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {
    @BindView(R.id.default_date)
    SuperTextView taskDate;

    @BindView(R.id.default_task_four)
    SuperTextView taskFour;

    @BindView(R.id.default_reward_value)
    SuperTextView rewardValue;

    @BindView(R.id.default_task_add)
    SuperTextView taskAdd;

    @BindView(R.id.default_expire_task)
    SuperTextView expireTask;

    @Override
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), ResUtils.getString(R.string.new_task_default_set), view -> popToBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_task_default;
    }

    @Override
    protected void initViews() {
        // 设置监听
        taskDate.setOnSuperTextViewClickListener(this);
        taskFour.setOnSuperTextViewClickListener(this);
        rewardValue.setOnSuperTextViewClickListener(this);
        taskAdd.setOnSuperTextViewClickListener(this);
        expireTask.setOnSuperTextViewClickListener(this);

        // 恢复设置
        taskFour.setRightString(Utils.getPriorityLabel(SettingUtils.getDefaultTaskFour()));
        // Concatenating with an empty string turns the stored reward number into the label text.
        rewardValue.setRightString(SettingUtils.getDefaultReward() + "");
        // Only positions 0 and 1 set a label; any other stored value leaves the row's text from
        // the layout.
        if (SettingUtils.getDefaultTaskAddPosition() == 0) {
            taskAdd.setRightString(ResUtils.getString(R.string.list_top));
        } else if (SettingUtils.getDefaultTaskAddPosition() == 1) {
            taskAdd.setRightString(ResUtils.getString(R.string.list_bottom));
        }
        if (SettingUtils.getDefaultExpireTaskPosition() == 0) {
            expireTask.setRightString(ResUtils.getString(R.string.list_top));
        } else if (SettingUtils.getDefaultExpireTaskPosition() == 1) {
            expireTask.setRightString(ResUtils.getString(R.string.list_bottom));
        }
    }

    @Override
    @SingleClick
    public void onClick(SuperTextView view) {
        switch (view.getId()) {
            case R.id.default_task_four:
                // The dialog opens on the saved position. On any dismiss, its current selection is
                // stored and then read back from SettingUtils for the label, so the row shows what
                // was saved.
                SelectTimeFourDialog mTimeFourDialog = new SelectTimeFourDialog(getActivity());
                mTimeFourDialog.selectPosition(SettingUtils.getDefaultTaskFour());
                mTimeFourDialog.show();
                mTimeFourDialog.setOnDismissListener(dialog -> {
                    SettingUtils.setDefaultTaskFour(mTimeFourDialog.getSelectedPosition());
                    taskFour.setRightString(Utils.getPriorityLabel(SettingUtils.getDefaultTaskFour()));
                });
                break;
            case R.id.default_reward_value:
                // The dialog is seeded with the stored amount. On dismiss, the amount is saved and
                // the label is read back from SettingUtils.
                GetRewardDialog mRewardDialog = new GetRewardDialog(getActivity());
                mRewardDialog.setRewardAmount(SettingUtils.getDefaultReward());
                mRewardDialog.show();
                mRewardDialog.setOnDismissListener(dialog -> {
                    SettingUtils.setDefaultReward(mRewardDialog.getRewardAmount());
                    rewardValue.setRightString(SettingUtils.getDefaultReward() + "");
                });
                break;
            case R.id.default_task_add:
                // which is the chosen entry of R.array.task_add_option: 0 labels the row list_top
                // and 1 labels it list_bottom. For example, picking the second entry stores 1 and
                // shows the list_bottom text.
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), getString(R.string.default_add_to), R.array.task_add_option, SettingUtils.getDefaultTaskAddPosition(), (dialog, which) -> {
                    SettingUtils.setDefaultTaskAddPosition(which);
                    if (which == 0) {
                        taskAdd.setRightString(ResUtils.getString(R.string.list_top));
                    } else if (which == 1) {
                        taskAdd.setRightString(ResUtils.getString(R.string.list_bottom));
                    }
                }, getString(R.string.sure_str), getString(R.string.cancle_str));
                break;
            case R.id.default_expire_task:
                // Uses the same option array and 0/1 label mapping as the add-position row, but
                // reads and stores the expired-task position.
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), getString(R.string.expire_task_position), R.array.task_add_option, SettingUtils.getDefaultExpireTaskPosition(), (dialog, which) -> {
                    SettingUtils.setDefaultExpireTaskPosition(which);
                    if (which == 0) {
                        expireTask.setRightString(ResUtils.getString(R.string.list_top));
                    } else if (which == 1) {
                        expireTask.setRightString(ResUtils.getString(R.string.list_bottom));
                    }
                }, getString(R.string.sure_str), getString(R.string.cancle_str));
                break;
        }
    }
}
