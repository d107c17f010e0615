/*
 * Reminder settings page that uses its own Toolbar instead of a title bar. Its navigation button
 * returns to the previous page. One row opens the reminder-type dialog through
 * Utils.showRemindTypeDialog, and the other calls IntentWrapper.requestWhiteList with a
 * description text.
 */
package com.syvitia.app.fragment.set;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.IntentWrapper;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.Utils;

/**
 * 本地提醒的设置
 */
@Page(name = "remind_set")
public class RemindSetFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.remind_type_set)
    SuperTextView remindTypeBtn;

    @BindView(R.id.remind_not_work_set)
    SuperTextView remindNotWorkBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_set;
    }

    /**
     * Returning null leaves the layout's Toolbar as the page's only header.
     */
    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(v -> popToBack());

        remindTypeBtn.setOnSuperTextViewClickListener(item -> Utils.showRemindTypeDialog(getActivity()));

        remindNotWorkBtn.setOnSuperTextViewClickListener(item ->
                IntentWrapper.requestWhiteList(getActivity(), "轨迹跟踪服务的持续运行"));
    }

    /**
     * No menu items are matched, so every click returns false and is left unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

        }
        return false;
    }
}
