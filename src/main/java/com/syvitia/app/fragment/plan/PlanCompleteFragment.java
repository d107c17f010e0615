/*
 * Shows how many tasks are still left to plan and lets the user either continue planning or leave.
 * initData runs the same two-mode task query as PlanFragment, with the boolean argument choosing
 * the mode, and sets the title and the continue button from the result count. Continue opens
 * PlanFragment in a new activity with the same flag, and done pops this page.
 */
package com.syvitia.app.fragment.plan;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.TasksDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@Page(name = "plan_complete_fragment")
public class PlanCompleteFragment extends BaseFragment {
    private TasksDao tasksDao;
    @BindView(R.id.plan_title_view)
    AutoFitTextView titleView;
    @BindView(R.id.plan_continue_btn)
    Button continueBtn;
    @BindView(R.id.plan_done_btn)
    Button doneBtn;
    /**
     * Holds the query result; only its size is used.
     */
    private List<Tasks> tasks = new ArrayList<>();
    private boolean fromPlan;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_complete;
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        StatusBarUtils.initStatusBarStyle(getActivity(), false, Color.WHITE);
        tasksDao = MyApp.getDaoSession().getTasksDao();
        // Same argument key that PlanFragment passes: true counts tasks created before today,
        // false counts tasks whose TaskCreateTime is the empty string.
        fromPlan = getArguments().getBoolean("com.syvitia.app.task_plan_intent_value");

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
        // With no tasks left, the continue button is removed so the user can only finish. With 3
        // remaining tasks, the title counts 3 and continue stays visible.
        if (tasks.size() == 0) {
            titleView.setText("恭喜，今天的任务处理完毕！");
            continueBtn.setVisibility(View.GONE);
        }else{
            titleView.setText("还有" + tasks.size() + "条任务未处理");
            continueBtn.setVisibility(View.VISIBLE);
        }
        // The flag is passed on so that the new planning page runs the same query this page
        // counted.
        continueBtn.setOnClickListener(view ->
                PageOption.to( PlanFragment.class)
                        .putBoolean("com.syvitia.app.task_plan_intent_value", fromPlan)
                        .setNewActivity(true).open(this));
        doneBtn.setOnClickListener(view ->
                popToBack());

    }
}
