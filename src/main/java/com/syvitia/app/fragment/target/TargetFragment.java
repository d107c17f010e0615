/*
 * Shows the user's targets from the greenDAO database in a swipeable, drag-sortable list, filtered
 * by the state picked in the tab bar. allTargets caches every non-deleted, non-template row.
 * displayedTargets is the filtered, sorted subset that the adapter reads, and refreshList rebuilds
 * it from the cache after each change. Adding, editing, deleting, changing state and drag
 * reordering all start from the floating button, the swipe menu or a drag gesture. State changes
 * and reorders also write through TargetDao and SyncServiceUtil.uploadTarget. initViews must
 * create the adapter before refreshList runs, because refreshList notifies it.
 */
package com.syvitia.app.fragment.target;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.thinkmap.editmap.ShowTargetMapActivity;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Target;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddTargetDialog;
import com.syvitia.app.greendao.TargetDao;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortTargetBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@Page(name = "目标制定")
public class TargetFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener{
    //数据库相关
    private TargetDao targetDao;
    @BindView(R.id.target_toolbar)
    Toolbar toolbar;
    //悬浮按钮
    @BindView(R.id.target_add_btn)
    FloatingActionButton mFabButton;
    @BindView(R.id.target_view_tabbar)
    TabControlView pvTabbar;

    //显示目标的RecyclerView相关
    @BindView(R.id.target_recycler_view)
    SwipeRecyclerView mListView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private CommonAdapter<Target> adapter;
    @BindView(R.id.target_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * This is the same list instance the adapter was built with, so it is only ever cleared and
     * refilled in place; assigning a new list would leave the adapter showing stale data.
     */
    private List<Target> displayedTargets = new ArrayList<>();
    /**
     * Runs the delayed calls that bring the floating button back after scrolling.
     */
    private Handler handler = new Handler();
    //当前显示的目标状态，对应project_view_option的下标
    private int stateFilter = 1;
    /**
     * Cache of every loaded target whatever its state; new targets are appended here and the tab
     * filter is applied over it.
     */
    private List<Target> allTargets = new ArrayList<> ();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target;
    }


    /**
     * View.setOnScrollChangeListener exists only from API 23 (M), hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(view -> popToBack());
        toolbar.inflateMenu(R.menu.menu_target);
        toolbar.setOnMenuItemClickListener(this);

        // The DAO must be assigned before loadTargets, which queries through it.
        targetDao = MyApp.getDaoSession().getTargetDao();
        loadTargets();
        //界面
        layoutManager = new LinearLayoutManager(getActivity());
        itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.xui_config_color_background_phone));

        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(itemDecoration);
        mListView.addItemDecoration(new SpacesItemDecoration(25));
        // Long press starts a drag handled by createItemMoveListener; item swipe is switched off
        // so horizontal swipes are left to the swipe menu.
        mListView.setLongPressDragEnabled(true);
        mListView.setItemViewSwipeEnabled(false);
        //把自己的处理listener传进去
        mListView.setOnItemMenuClickListener(menuClickListener);
        mListView.setSwipeMenuCreator(swipeMenuCreator);
        mListView.setOnItemMoveListener(createItemMoveListener());
        mListView.setOnItemStateChangedListener(itemStateListener);
        // adapterPosition is used directly as the index into displayedTargets, with no header
        // offset subtracted here.
        mListView.setOnItemClickListener((view, adapterPosition) -> {
            openMap(displayedTargets.get(adapterPosition));
        });
        mListView.setOnItemLongClickListener((view, adapterPosition) -> {

        });
        // Every scroll callback hides the button and queues another show 300 ms later; the queued
        // shows are never cancelled.
        mListView.setOnScrollChangeListener((view, i, i1, i2, i3) -> {
            mFabButton.hide();
            handler.postDelayed(() -> mFabButton.show(), 300);
        });
        // convert only sets the title text of each row from the target's name.
        adapter = new CommonAdapter<Target>(getContext(), R.layout.target_list_item, displayedTargets) {
            @Override
            protected void convert(ViewHolder holder, Target s, int position) {
                holder.setText(R.id.tli_title, s.getTtName());
            }
        };
        mListView.setAdapter(adapter);
//添加目标
        mFabButton.setOnClickListener(view -> {
            //没有权限时给出提示，不再添加
            if (Utils.getVipType() == 0) {
                Utils.showVipFuncDialog((XPageActivity) getActivity(), 1);
                return;
            }
            AddTargetDialog mTargetDialog = new AddTargetDialog(getActivity());
            //为了防止对话框重复出现
            if (!mTargetDialog.isShowing()) {
                mTargetDialog.show();
                // Passes the current tab index to the dialog, after show().
                mTargetDialog.setTargetState(stateFilter);
                mTargetDialog.setOnDismissListener(dialog -> {
                    //因为可能仅仅是点击退出了，所以再判断目标是否已经存在
                    if(mTargetDialog.getNewTarget().getTargetKey() == null) return;
                    //同时更新缓存和显示的list
                    allTargets.add(mTargetDialog.getNewTarget());
                    refreshList();
                });
            }
        });
        mFabButton.setOnLongClickListener(view -> {
            XToastUtils.toast("长按");
            return true;
        });

        // The same array supplies both titles and values, so the selected value is the tab's title
        // text, which the listener below maps back to an index.
        String[] titleArrays = ResUtils.getStringArray(R.array.project_view_option);
        try {
            pvTabbar.setItems(ResUtils.getStringArray(R.array.project_view_option),ResUtils.getStringArray(R.array.project_view_option));
            // Index 1 matches the initial stateFilter of 1, so tab and list agree on first
            // display.
            pvTabbar.setDefaultSelection(1);
        }catch (Exception e){
            e.printStackTrace();
        }

        // For example, picking the third entry sets stateFilter to 2 and rebuilds the list; a
        // value matching none of the first three entries changes nothing.
        pvTabbar.setOnTabSelectionChangedListener((title, value) -> {
            if (value.equals(titleArrays[0])) {
                stateFilter = 0;
                refreshList();
            } else if (value.equals(titleArrays[1])) {
                stateFilter = 1;
                refreshList();
            } else if (value.equals(titleArrays[2])) {
                stateFilter = 2;
                refreshList();
            }
        });

        // First population, after the adapter exists and after loadTargets filled the cache.
        refreshList();
    }

   
    /**
     * While an item is dragged, pull-to-refresh and load-more are disabled so the vertical drag
     * does not trigger them; they are enabled again once the touch state returns to idle.
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
            //拖动时先关闭RefreshLayout的相关功能，回到空闲状态时再打开
            if (i == ItemTouchHelper.ACTION_STATE_DRAG) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            } else if (i == ItemTouchHelper.ACTION_STATE_IDLE) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    };

    /**
     * RecyclerView侧滑菜单
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, i) -> {
            // Every button is 50 dp wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // The order of addMenuItem calls fixes the menu positions 0 edit, 1 delete, 2 state
            // change that menuClickListener switches on; keep both in step. Only the left menu
            // gets items.
            SwipeMenuItem menuEdit = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_green).setImage(R.drawable.white_action_edit).setWidth(width).setHeight(height);
            swipeLeftMenu.addMenuItem(menuEdit);

            SwipeMenuItem menuDelete = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_red).setImage(R.drawable.ic_action_delete).setWidth(width).setHeight(height);
            swipeLeftMenu.addMenuItem(menuDelete);

            SwipeMenuItem menuMove = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_blue).setImage(R.drawable.ic_project_move).setWidth(width).setHeight(height);
            swipeLeftMenu.addMenuItem(menuMove);

    };

    /**
     * 侧滑菜单监听
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        /**
         * 菜单点击。
         * 1（右滑）按钮顺序：编辑、删除、修改目标状态
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu(); // 关闭被点击的菜单。

            //菜单所在的方向
            int direction = menuBridge.getDirection();
            //菜单的Position，就是构建菜单时添加菜单的前后顺序。
            int menuPosition = menuBridge.getPosition();
            // Direction is compared by numeric value with RecyclerView constants: -1 returns at
            // once, and only 1 reaches the menu handling.
            if (direction == RecyclerView.NO_POSITION) return;
            if (direction == RecyclerView.VERTICAL) {
                //如果点击编辑
                if (menuPosition == 0) {
                    // Edits the visible row at this position. When the dialog closes with a
                    // non-null editing target, that slot is replaced and refreshList then rebuilds
                    // displayedTargets from allTargets.
                    Target target = displayedTargets.get(position);
                    AddTargetDialog mDialog = new AddTargetDialog(getActivity());
                    mDialog.show();
                    mDialog.setTargetState(stateFilter);
                    mDialog.setEditingTarget(target);
                    mDialog.setOnDismissListener(dialogInterface -> {
                        if(mDialog.getEditingTarget()!= null){
                            displayedTargets.set(position, mDialog.getEditingTarget());
                            refreshList();
                        }
                    });
                }
                //如果点击删除
                else if (menuPosition == 1) {
                    // 复用一个提醒用户的对话框就好了
                    String deleteContent = "确定删除这个目标吗？";
                    // Deletion happens only after the user confirms.
                    new MaterialDialog.Builder(getContext())
                            .iconRes(R.mipmap.ic_launcher)
                            .title("删除目标")
                            .content(deleteContent)
                            .positiveText(R.string.sure_str)
                            .negativeText(R.string.cancle_str)
                            .onPositive((mdialog, mwhich) -> {
                                mdialog.dismiss();
                                // The target is captured before deleteTarget changes
                                // displayedTargets, so the same object can still be removed from
                                // the cache afterwards.
                                Target deletedTarget = displayedTargets.get(position);
                                FuncOptionUtils.deleteTarget(displayedTargets, adapter, position);
                                allTargets.remove(deletedTarget);
                                updateEmptyView();
                            }).show();
                }
                //修改目标状态
                else if (menuPosition == 2) {
                    Target target = displayedTargets.get(position);
                    int targetState = target.getTtState();
                    // The target's current state is preselected, and which is the chosen index in
                    // project_view_option.
                    DialogLoader.getInstance().showSingleChoiceDialog(getContext(), getString(R.string.change_state), R.array.project_view_option, targetState, (dialog1, which) -> {
                        // Every displayed row already has state stateFilter, so choosing the
                        // current state does nothing.
                        if(which != stateFilter){
                            Target target1   = displayedTargets.get(position);
                            //更改TargetState
                            target1.setTtState(which);
                            // The row is marked with sync flag "M" and latest version -1 before
                            // the DAO update and upload, the same pattern the move listener uses.
                            target1.setSyncFlag("M");
                            target1.setLatestVersion(-1L);
                            targetDao.update(target1);
                            // The row leaves the current tab. It is the same object that is held
                            // in allTargets, so it appears under its new state the next time that
                            // tab is shown.
                            displayedTargets.remove(position);
                            adapter.notifyDataSetChanged();
                            SyncServiceUtil.uploadTarget(target1);
                            updateEmptyView();
                        }
                    }, getString(R.string.sure_str), getString(R.string.cancle_str));

                }
            }
        }
    };


    /**
     * Refresh and load-more do no reloading; they only end their animations after 200 ms and 600
     * ms.
     */
    @Override
    protected void initListeners() {
        //监听上下刷新事件
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshLayout.getLayout().postDelayed(()-> refreshLayout.finishRefresh(),200));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishLoadMore(), 600);
        });
        refreshLayout.autoRefresh();
    }

    /**
     * 打开目标脑图
     * @param item 要打开的目标
     */
    private void openMap(Target item) {
        // The target travels as a Serializable extra under this key, so ShowTargetMapActivity must
        // read the same key.
        Intent mIntent = new Intent(getActivity(), ShowTargetMapActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("com.syvitia.app.TARGET_MAP_INTENT_VALUE", item);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }



    /**
     * 按当前状态筛选目标并刷新显示的列表
     */
    private void refreshList() {

        // Example: cached states [0, 1, 1, 2] with stateFilter 1 leave two rows, which are then
        // ordered by SortTargetBySortKeyUtil and fully rebound.
        displayedTargets.clear();
        for (int i = 0; i < allTargets.size(); i++) {
            if (allTargets.get(i).getTtState() == stateFilter) {
                displayedTargets.add(allTargets.get(i));
            }
        }
        Collections.sort(displayedTargets, new SortTargetBySortKeyUtil());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Loaded once from initViews; later changes update the cache in memory rather than
     * re-querying.
     */
    private void loadTargets() {
        allTargets.clear();
        //排除已删除的和模板目标
        QueryBuilder<Target> qbTarget = targetDao.queryBuilder();
        // Both conditions must hold: the sync flag is not "D" and the row is not a template.
        qbTarget.where(TargetDao.Properties.SyncFlag.notEq("D"),TargetDao.Properties.IsTemplete.notEq(true));
        allTargets.addAll(qbTarget.list());
    }


    /**
     * Each drag step swaps the sort keys of the two neighbouring rows instead of renumbering the
     * list. Example: dragging a row with key 5 onto a row with key 8 gives the dragged row 8 and
     * the other 5, then the list entries are swapped.
     */
    protected OnItemMoveListener createItemMoveListener(){
        return  new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                    // 不同的ViewType不能拖拽换位置。
                    if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;
                    // Subtracting the header count turns adapter positions into indexes of
                    // displayedTargets.
                    int fromPosition = srcHolder.getAdapterPosition() - mListView.getHeaderCount();
                    int toPosition = targetHolder.getAdapterPosition() - mListView.getHeaderCount();
                    // The target's key is saved before it is overwritten, so the dragged row can
                    // take it afterwards.
                    Long tmpSortKey = displayedTargets.get(toPosition).getSortKey();
                    Target fromItem = displayedTargets.get(fromPosition);
                    Target toItem = displayedTargets.get(toPosition);
                    toItem.setSortKey(displayedTargets.get(fromPosition).getSortKey());
                    toItem.setLatestVersion(-1L);
                    // A row without a database id is inserted with flag "I"; otherwise it is
                    // updated with flag "M". Either way it is uploaded.
                    if (toItem.getId() == null) {
                        toItem.setSyncFlag("I");
                        targetDao.insert(toItem);
                    } else {
                        toItem.setSyncFlag("M");
                        targetDao.update(toItem);
                    }
                    SyncServiceUtil.uploadTarget(toItem);
                    fromItem.setSortKey(tmpSortKey);
                    fromItem.setLatestVersion(-1L);
                    if (fromItem.getId() == null) {
                        fromItem.setSyncFlag("I");
                        targetDao.insert(fromItem);
                    } else {
                        fromItem.setSyncFlag("M");
                        targetDao.update(fromItem);
                    }
                    SyncServiceUtil.uploadTarget(fromItem);
                    // The in-memory swap and move notification come after both rows are persisted.
                    Collections.swap(displayedTargets,fromPosition,toPosition);
                    adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Position 0 with headers present only shows a toast. Any other position is
                // removed from displayedTargets alone, leaving allTargets and the database
                // unchanged.
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - mListView.getHeaderCount();
                if (mListView.getHeaderCount() > 0 && adapterPosition == 0){
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                }else{
                    displayedTargets.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Shows the empty-state image exactly when no rows match the current filter; it is called
     * after every change to displayedTargets.
     */
    private void updateEmptyView(){
        if(displayedTargets.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * toolbar按钮实现
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The help item opens a dialog explaining swipe and long-press drag.
        if (menuItem.getItemId() == R.id.action_question) {
            new MaterialDialog.Builder(getContext())
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.use_help)
                    .content("ZenTodo秉持着统一的优秀的操作逻辑，所有的界面里面的列表可以左右滑动的话，会出现操作按钮，长按的话可以拖动排序。" +
                            "\n①向右滑动列表可以展示更多操作。" + "②长按可以拖动排序。")
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) ->
                            mdialog.dismiss()).show();
        }
        // Returning false reports the menu click as not consumed, even for the help item.
        return false;
    }
    
}
