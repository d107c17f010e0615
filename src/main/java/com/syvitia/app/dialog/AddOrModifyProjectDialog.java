/*
 * Bottom-sheet dialog that creates a new project or edits an existing one, writes the result to
 * the local greenDAO tables and passes it to SyncServiceUtil for upload. On construction it loads
 * every template project and its template sub-projects and shows them as horizontally scrolling
 * cards. The card the user taps is remembered by its index. onClick is empty; saving runs from
 * dismiss(), so the text in the name box when the sheet closes is what gets stored. Callers pick
 * edit mode with setEditingProject() and may set a state with setProjectState() before closing,
 * then read the stored entity back through getNewProject() or getEditingProject().
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.ProjectTempleteBean;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortProjectBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AddOrModifyProjectDialog extends BottomSheetDialog implements View.OnClickListener {

    private SwipeRecyclerView templateRecyclerView;
    private MultiLineEditText descEditText;
    private ClearEditText nameEditText;
    private XUILinearLayout headerLayout;
    private View dialogView;
    /**
     * Zero means the peek height has not been measured yet; show() measures once and caches the
     * value here.
     */
    private int contentHeight=0;
    /**
     * A single instance made with the dialog; create mode fills it in and inserts it, and
     * getNewProject() returns it.
     */
    private Project newProject=new Project();
    private Project editingProject=null;//如果是修改项目，必须先传入正在编辑的项目
    /**
     * Defaults to 1 and is copied only into a newly created project; the edit path never reads it.
     */
    private int projectState=1;
    private CommonAdapter<ProjectTempleteBean> templateAdapter;
    private List<ProjectTempleteBean> templeteItems = new ArrayList<>();

    private ProjectDao projectDao;
    private SubProjectDao subProjectDao;
    private TasksDao tasksDao;

    /**
     * Null means no template card was tapped. Otherwise it is an index that loadTemplates keeps
     * aligned across templeteItems, templateProjects and templateSubProjectGroups.
     */
    private Integer selectedPosition=null;

    /**
     * Views of the card highlighted last, kept so the next tap can restore their normal colors.
     */
    private AutoFitTextView selectedTitleView;
    private TextView selectedContentView;

    /**
     * One list per template project, at the same index as that project in templateProjects.
     */
    private List<List<SubProject>> templateSubProjectGroups=new ArrayList<>();
    private List<Project> templateProjects=new ArrayList<>();
    private List<SubProject> allTemplateSubProjects=new ArrayList<>();
    /**
     * The order matters here: the content view must be set before the views are looked up, and the
     * DAOs and the adapter must exist before loadTemplates(), which queries through the DAOs and
     * ends with templateAdapter.notifyDataSetChanged().
     */
    public AddOrModifyProjectDialog(@NonNull Activity context) {
        super(context,R.style.BottomSheetEdit);
        dialogView = getLayoutInflater().inflate(R.layout.add_project_dialog_layout, null);

        setContentView(dialogView);
        this.templateRecyclerView = (SwipeRecyclerView) dialogView.findViewById(R.id.pt_recyclerview);
        headerLayout = (XUILinearLayout) dialogView.findViewById(R.id.header_bk_layout);
        nameEditText = (ClearEditText) dialogView.findViewById(R.id.project_name_view);
        descEditText = (MultiLineEditText) dialogView.findViewById(R.id.project_desc_view);

        nameEditText.requestFocus();
        descEditText.setHintText(ResUtils.getString(R.string.remark));

        KeyboardUtils.showSoftInputForce(context);

        projectDao = MyApp.getDaoSession().getProjectDao();
        subProjectDao= MyApp.getDaoSession().getSubProjectDao();
        tasksDao=MyApp.getDaoSession().getTasksDao();

        LinearLayoutManager llManager=new LinearLayoutManager(getContext());
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        templateRecyclerView.setLayoutManager(llManager);//水平布局管理器
        // A tap records the card index, resets the colors of the card highlighted before, and
        // paints the tapped card in the theme color.
        templateRecyclerView.setOnItemClickListener((view, i) -> {
            selectedPosition=i;
            // Both views are null until the first tap, so nothing is reset then.
            if (selectedTitleView!=null&&selectedContentView!=null){
                selectedTitleView.setTextColor(ResUtils.getColor(R.color.main_text_color));
                selectedContentView.setTextColor(ResUtils.getColor(R.color.xui_btn_gray_normal_color));
            }
            AutoFitTextView titleView=view.findViewById(R.id.pt_title_view);
            TextView contentView=view.findViewById(R.id.pt_content_view);
            titleView.setTextColor(ResUtils.getColor(R.color.app_color_theme_7));
            contentView.setTextColor(ResUtils.getColor(R.color.app_color_theme_7));
            selectedTitleView=titleView;
            selectedContentView=contentView;

            XToastUtils.success("输入项目名称就可以创建成功");
        });//设置点击事件
        templateRecyclerView.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.pxToDp(getContext(),60)));//设置间距

        // Binds each card's title and its bullet-list content from the ProjectTempleteBean that
        // loadTemplates built.
        templateAdapter = new CommonAdapter<ProjectTempleteBean>(getContext(), R.layout.project_template_item, templeteItems) {
            @Override
            protected void convert(ViewHolder holder, ProjectTempleteBean item,final int position) {
                holder.setText(R.id.pt_title_view,item.getTitle());
                holder.setText(R.id.pt_content_view,item.getContent());
            }

        };
        templateRecyclerView.setAdapter(templateAdapter);



        headerLayout.setRadius(70,3);
        //BottomSheetDialog背景设为透明
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        NestedScrollView nsView=dialogView.findViewById(R.id.add_project_nsv);
        // Both branches hide the soft keyboard, so a scroll in either direction closes it.
        nsView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                KeyboardUtils.hideSoftInput(dialogView);
            } else {
                KeyboardUtils.hideSoftInput(dialogView);
            }
        });


        // Runs last because it needs the DAOs and the adapter set up above.
        loadTemplates();
    }

    /**
     * Clears all four lists first, so calling it again replaces the cards instead of appending
     * duplicates.
     */
    private void loadTemplates(){
        templeteItems.clear();
        templateSubProjectGroups.clear();
        templateProjects.clear();
        allTemplateSubProjects.clear();


        //加载项目
        QueryBuilder<Project> qbProject = projectDao.queryBuilder();
        // Rows whose SyncFlag is "D" are left out of both template queries.
        qbProject.where(ProjectDao.Properties.IsTemplete.eq(true),
                ProjectDao.Properties.SyncFlag.notEq("D"));
        templateProjects.addAll(qbProject.list());
        Logger.e("allTempleteProjectList: "+templateProjects.size());
        // The sort happens before any groups are created, so card i, templateProjects[i] and group
        // i all refer to the same template.
        Collections.sort(templateProjects,new SortProjectBySortKeyUtil());

        // One empty group is made per template up front, so the get(i) below always stays in
        // range, even for a template with no sub-projects.
        for (int i=0;i<templateProjects.size();i++){
            List<SubProject> itemList=new ArrayList<SubProject>();
            templateSubProjectGroups.add(itemList);
        }

        //加载子项目
        QueryBuilder<SubProject> qbSubProject= subProjectDao.queryBuilder();
        qbSubProject.where(
                SubProjectDao.Properties.IsTemplete.eq(true),SubProjectDao.Properties.SyncFlag.notEq("D")
        );
        allTemplateSubProjects.addAll(qbSubProject.list());
        Logger.e("allTempleteSubProjectList: "+allTemplateSubProjects.size());

        //按项目对子项目分组
        for (int i=0;i<templateProjects.size();i++){
            for (int j=0;j<allTemplateSubProjects.size();j++){
                if (templateProjects.get(i).getProjectKey().equals(allTemplateSubProjects.get(j).getProjectKey())){
                    templateSubProjectGroups.get(i).add(allTemplateSubProjects.get(j));
                }
            }
        }

        // Builds one card per group, titled with the template project's name.
        for (int i=0;i<templateSubProjectGroups.size();i++){
            ProjectTempleteBean item=new ProjectTempleteBean();
            item.setTitle(templateProjects.get(i).getProjectName());
            List<SubProject> itemList=templateSubProjectGroups.get(i);
            String content="";
            for (int j=0;j<itemList.size();j++){
                // Only the first six sub-projects are listed. For example, a group of 8 gives six
                // lines, each "• name" followed by a newline, and an empty group gives an empty
                // string.
                if (j<6){
                    content+="• "+itemList.get(j).getSpName()+"\n";
                }
            }
            item.setContent(content);
            templeteItems.add(item);
        }

        templateAdapter.notifyDataSetChanged();
    }

    /**
     * Passing null keeps create mode. Otherwise the fields are filled 150 ms later on the calling
     * thread's looper. The filling reads the editingProject field when it runs, so a second call
     * made before then fills the boxes with the newer project.
     */
    public void setEditingProject(Project item){
        this.editingProject=item;
        //如果是修改项目，把原项目的名称和描述填入输入框
        if (item==null){
            return;
        }
        //150毫秒后再执行
        new Handler().postDelayed(()->{
            if (nameEditText==null){
                return;
            }
            nameEditText.setText(editingProject.getProjectName());
            descEditText.setContentText(editingProject.getProjectDesc());
        },150);

    }

    public void setProjectState(int state){
        this.projectState=state;
    }

    /**
     * Returns without saving when Utils.isClickAllowed() is false. The name is not trimmed, so a
     * name made only of spaces still counts as non-empty.
     */
    private void saveProject(){
        if (!Utils.isClickAllowed())
            return;
        if (!nameEditText.getText().toString().isEmpty()){
            if (editingProject!=null){
                //修改项目
                editingProject.setProjectName(nameEditText.getText().toString());
                editingProject.setProjectDesc(descEditText.getContentText());
                editingProject.setSyncFlag("M");
                editingProject.setLatestVersion(-1L);
                projectDao.update(editingProject);
                //上传服务器
                SyncServiceUtil.uploadProject(editingProject);
            }else{
                // The create path fills every column of the shared newProject, marks it "I" with
                // latestVersion -1, inserts it and uploads it before copying any template
                // children.
                newProject.setProjectName(nameEditText.getText().toString());
                newProject.setProjectBKUrl("");
                newProject.setProjectHeaderUrl("");
                newProject.setIsTemplete(false);
                newProject.setEndTime("");
                newProject.setProjectDesc(descEditText.getContentText());
                newProject.setProjectKey(Utils.toDateTimeKey(new Date()));
                newProject.setSortKey(Utils.toDateTimeKey(new Date()));
                newProject.setUsrKey(SettingUtils.getUserKey());
                newProject.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
                newProject.setProjectState(projectState);
                // With a template chosen, the sub-project and task counters are copied from that
                // template; otherwise they start at 0.
                newProject.setSubProjectNum(selectedPosition!=null?templateProjects.get(selectedPosition).getSubProjectNum():0);
                newProject.setLabelKey(0L);
                newProject.setTargetKey(0L);
                newProject.setIsStar(false);
                newProject.setRewardValue(0);
                newProject.setTaskCount(selectedPosition!=null?templateProjects.get(selectedPosition).getTaskCount():0);
                newProject.setDoneTaskCount(selectedPosition!=null?templateProjects.get(selectedPosition).getDoneTaskCount():0);
                newProject.setExecTime(0L);
                newProject.setSyncFlag("I");
                newProject.setLatestVersion(-1L);
                projectDao.insert(newProject);
                //上传服务器
                SyncServiceUtil.uploadProject(newProject);

                //如果选择了模板，则执行底下的代码
                if (selectedPosition!=null){
                    // Loads the chosen template's tasks by the template's projectKey, leaving out
                    // rows marked "D".
                    QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
                    qbTask.where(
                            TasksDao.Properties.IsTemplete.eq(true),
                            TasksDao.Properties.ProjectKey.eq(templateProjects.get(selectedPosition).getProjectKey()),
                            TasksDao.Properties.SyncFlag.notEq("D")
                    );
                    List<Tasks> allTaskList=qbTask.list();
                    Logger.e("allTaskList: "+allTaskList.size());

                    newProject.setSubProjectNum(templateProjects.get(selectedPosition).getSubProjectNum());
                    newProject.setTaskCount(templateProjects.get(selectedPosition).getTaskCount());
                    newProject.setDoneTaskCount(templateProjects.get(selectedPosition).getDoneTaskCount());


                    //构建子项目
                    List<SubProject> spList=templateSubProjectGroups.get(selectedPosition);
                    for (int i=0;i<spList.size();i++){
                        SubProject newItem=new SubProject();
                        newItem.setProjectKey(newProject.getProjectKey());
                        newItem.setIsTemplete(false);
                        newItem.setSpKey(Utils.generateUniqueId());
                        newItem.setStartTime(AppConstants.DATE_FORMAT.format(new Date()));
                        newItem.setSyncFlag("I");
                        newItem.setLatestVersion(-1L);
                        newItem.setUsrKey(SettingUtils.getUserKey());
                        newItem.setExecTime(0L);
                        newItem.setRewardValue(0);
                        newItem.setSpName(spList.get(i).getSpName());
                        newItem.setSortKey(newItem.getSpKey());
                        newItem.setLabelKey(0L);
                        newItem.setSpState(1);
                        newItem.setSpDesc("");
                        subProjectDao.insert(newItem);
                        SyncServiceUtil.uploadSubProject(newItem);
                        // Template tasks that belong to the copied sub-project get their keys
                        // rewritten in memory. For example, a task under template key A now
                        // carries the new key B and the new projectKey, so the copy loop below
                        // files it under B.
                        for (int j=0;j<allTaskList.size();j++){
                            if (spList.get(i).getSpKey().equals(allTaskList.get(j).getSubProjectKey())){
                                allTaskList.get(j).setSubProjectKey(newItem.getSpKey());
                                allTaskList.get(j).setProjectKey(newItem.getProjectKey());
                            }
                        }
                    }

                    // Runs after all sub-projects exist. Tasks that matched no template
                    // sub-project keep the template's sub-project key.
                    for (int j=0;j<allTaskList.size();j++){
                        // Each copy gets a fresh key, which also serves as its sortKey, the new
                        // projectKey and the "I" flag. The remaining fields come from the template
                        // task, including its possibly rewritten sub-project key.
                        Tasks newTask=new Tasks();
                        newTask.setIsTemplete(false);
                        newTask.setProjectKey(newProject.getProjectKey());
                        newTask.setSubProjectKey(allTaskList.get(j).getSubProjectKey());
                        newTask.setSyncFlag("I");
                        newTask.setTaskName(allTaskList.get(j).getTaskName());
                        newTask.setTaskState(allTaskList.get(j).getTaskState());
                        newTask.setTaskKey(Utils.generateUniqueId());
                        newTask.setSortKey(newTask.getTaskKey());
                        newTask.setRewardValue(allTaskList.get(j).getRewardValue());
                        newTask.setUsrKey(SettingUtils.getUserKey());
                        newTask.setSubTaskNum(allTaskList.get(j).getSubTaskNum());
                        newTask.setIsRecordDialog(allTaskList.get(j).getIsRecordDialog());
                        newTask.setIsAutoMIT(allTaskList.get(j).getIsAutoMIT());
                        newTask.setIsMIT(allTaskList.get(j).getIsMIT());
                        newTask.setTaskDesc(allTaskList.get(j).getTaskDesc());
                        newTask.setRemindType(allTaskList.get(j).getRemindType());
                        newTask.setRepeatKey(allTaskList.get(j).getRepeatKey());
                        newTask.setLabelKey(allTaskList.get(j).getLabelKey());
                        newTask.setAttachmentNum(allTaskList.get(j).getAttachmentNum());
                        newTask.setTaskCreateTime(allTaskList.get(j).getTaskCreateTime());
                        newTask.setTomatoCount(allTaskList.get(j).getTomatoCount());
                        newTask.setTask4time(allTaskList.get(j).getTask4time());
                        newTask.setTaskType(allTaskList.get(j).getTaskType());
                        newTask.setTaskRepeatDate(allTaskList.get(j).getTaskRepeatDate());
                        newTask.setLatestVersion(-1L);

                        tasksDao.insert(newTask);
                        SyncServiceUtil.uploadTask(newTask);
                        // Reloads the template task from the database, which drops the in-memory
                        // key rewrites made in the sub-project loop. Without this, the cached
                        // template entity would keep pointing at the new project.
                        tasksDao.refresh(allTaskList.get(j));
                    }
                }

            }
        }else{
            XToastUtils.warning("请输入项目的名字");
            return;
        }

        // Reached only after a save; the empty-name branch above returns and keeps whatever was
        // typed.
        nameEditText.getText().clear();//保存后清空名称和描述
        descEditText.getEditText().getText().clear();
    }

    public Project getNewProject(){
        return newProject;
    }

    public Project getEditingProject(){
        return editingProject;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        // On the first show only, the content is measured with MeasureSpec.UNSPECIFIED (the 0
        // passed to measure) so it reports its natural height. That height becomes the sheet's
        // peek height and is cached in contentHeight.
        super.show();
        //按内容高度设置peek高度
        if (contentHeight==0){
            dialogView.measure(0,0);
            contentHeight = dialogView.getMeasuredHeight();
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(contentHeight);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, then saveProject() runs, so every call to dismiss()
        // attempts a save before the sheet closes.
        KeyboardUtils.hideSoftInputClearFocus(dialogView);
        KeyboardUtils.hideSoftInput(dialogView);
        saveProject();
        super.dismiss();
    }
}
