/*
 * Shows a bottom sheet that lists stored targets so the user can pick one, and keeps the picked
 * target's key for the caller. The constructor inflates the layout and wires a SwipeRecyclerView
 * to a CommonAdapter that shares the targets list. It then loads that list once through
 * refreshData. Tapping a row closes the sheet and records the row's key, which getSelectedKey
 * returns. show sizes the sheet to its content on first display, and dismiss also clears keyboard
 * focus; further listener fields describe drag, swipe-menu and row-state handling over the same
 * list and adapter.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Target;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.TargetDao;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.sortutil.SortTargetBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SelectTargetDialog extends BottomSheetDialog implements View.OnClickListener {
    /*底层弹出窗的显示高度*/
    int peekHeight = 0;
    /**
     * Backs the adapter directly: refreshData clears and refills this same instance, so the
     * adapter sees each change without being replaced.
     */
    List<Target> targets = new ArrayList<>();
    /**
     * Null until a row is tapped, then holds that row's target key; nothing resets it, so a later
     * show without a tap still returns the earlier pick.
     */
    Long selectedKey = null;

    Activity activity;
    /*弹层整体contentView*/
    View contentView;
    ImageView emptyView;
    /*目标列表*/
    SwipeRecyclerView recyclerView;
    /*理论模板集合的Adapter*/
    CommonAdapter<Target> adapter;
    /*目标dao*/
    TargetDao targetDao;

    public SelectTargetDialog(@NonNull Activity context) {
        super(context, R.style.BottomSheetEdit);
        this.activity = context;
        // The DAO comes from the app-wide session and is read only by refreshData.
        targetDao = MyApp.getDaoSession().getTargetDao();
        contentView = getLayoutInflater().inflate(R.layout.select_target_dialog_layout, null);
        // The content must be set before looking up design_bottom_sheet, because BottomSheetDialog
        // wraps the content in that container.
        setContentView(contentView);
        //去除BottomSheetDialog的背景色
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        // Colour 0 is fully transparent, so the layout's own background shows instead of the
        // sheet's default one.
        bottomSheet.setBackgroundColor(0);
        emptyView = (ImageView) contentView.findViewById(R.id.empty_view);
        //设置adapter
        recyclerView = (SwipeRecyclerView) contentView.findViewById(R.id.recycler_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Two decorations stack: a divider in the background colour, then SpacesItemDecoration
        // with 15 for spacing between rows.
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(activity, R.color.xui_config_color_background_phone)));
        recyclerView.addItemDecoration(new SpacesItemDecoration(15));
        // 禁止拖动
        recyclerView.setLongPressDragEnabled(false);
        // 禁止侧滑删除
        recyclerView.setItemViewSwipeEnabled(false);
        // 菜单点击监听。
        recyclerView.setOnItemMenuClickListener(menuClickListener);
        // RecyclerView的Item的Click事件
        recyclerView.setOnItemClickListener(new com.yanzhenjie.recyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismiss();
            }
        });
        // RecyclerView的Item的长按事件
        recyclerView.setOnItemLongClickListener(new com.yanzhenjie.recyclerview.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int adapterPosition) {

            }
        });
        // Dismisses first and then stores the tapped row's key; position indexes targets directly,
        // which holds because no header view is added to this list.
        recyclerView.setOnItemClickListener(new com.yanzhenjie.recyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                dismiss();
                selectedKey = targets.get(position).getTargetKey();
            }
        });
        // Each row shows only the target's TtName in tv_title; the adapter holds the targets list
        // itself, so notify calls after list edits are enough to redraw.
        adapter = new CommonAdapter<Target>(getContext(),R.layout.select_target_dialog_list_item,targets) {
            @Override
            protected void convert(ViewHolder holder, Target target, int i) {
                holder.setText(R.id.tv_title,target.getTtName());
            }
        };
        recyclerView.setAdapter(adapter);
        // Data is loaded once at construction, so showing the same dialog instance again does not
        // query the database again.
        refreshData();
    }

    /**
     * Rebuilds targets from the database: it keeps rows whose SyncFlag is not "D" and whose
     * IsTemplete is not true, orders them with SortTargetBySortKeyUtil, notifies the adapter, then
     * sets the empty image.
     */
    private void refreshData(){
        /*清空数据源*/
        targets.clear();
        QueryBuilder<Target> qbTarget = targetDao.queryBuilder();
        qbTarget.where(TargetDao.Properties.SyncFlag.notEq("D"),TargetDao.Properties.IsTemplete.notEq(true));
        /*目标集合，并进行排序*/
        targets.addAll(qbTarget.list());
        Collections.sort(targets, new SortTargetBySortKeyUtil());
        adapter.notifyDataSetChanged();
        // Example: a query that matches nothing leaves the list at size 0 and makes the image
        // VISIBLE; one or more rows hide it with GONE, so it takes no space.
        if(targets.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }
        else{
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * 创建拖拽或者侧滑删除的监听。
     *
     */
    protected OnItemMoveListener createItemMoveListener() {
        // Keeps targets in step with drag moves and swipe removals; adapter positions count header
        // rows, so each handler subtracts getHeaderCount to get a list index.
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;
                // 此方法在Item拖拽交换位置时被调用。
                // 第一个参数是要交换为之的Item的ViewHolder，
                // 第二个参数是目标位置的Item的ViewHolder。
                // 交换数据，并更新adapter。
                // 注：当你的RecyclerView有HeaderView时，position需要减掉HeaderView的数量。
                int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderCount();
                // Example: with one header, dragging adapter position 3 onto position 1 swaps list
                // indices 2 and 0.
                int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderCount();
                // The data is swapped before notifying, so the adapter redraws from the updated
                // order.
                Collections.swap(targets, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 此方法在Item在侧滑删除时被调用。
                // 从数据源移除该Item对应的数据，并刷新Adapter。
                // 注：当你的RecyclerView有HeaderView时，position需要减掉HeaderView的数量。
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - recyclerView.getHeaderCount();
                // With headers present, adapter position 0 is a header row, so nothing is removed
                // from targets and only a message is shown.
                if (recyclerView.getHeaderCount() > 0 && adapterPosition == 0)
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                else {
                    // Removes by list index, so the toast reports the index within targets, not
                    // the adapter position.
                    targets.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        return mItemMoveListener;
    }

    /**
     * Builds the same menus for every row whatever its position: the left side gets an add button
     * and a close button, the right side a labelled delete button and a close button.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Width and height read the same dp_45 resource, so each menu item is square.
            int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);
            SwipeMenuItem addItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_green)
                    .setImage(R.drawable.ic_action_add)
                    .setWidth(width)
                    .setHeight(height);
            swipeLeftMenu.addMenuItem(addItem);
            SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.drawable.ic_action_close)
                    .setWidth(width)
                    .setHeight(height);
            swipeLeftMenu.addMenuItem(closeItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_red) // 点击的背景。
                    .setImage(R.drawable.ic_action_delete) // 图标。
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width) // 宽。
                    .setHeight(height); // 高。
            // 在Item右侧添加一个菜单。
            swipeRightMenu.addMenuItem(deleteItem);

            SwipeMenuItem closeItem1 = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_purple) // 点击的背景。
                    .setImage(R.drawable.ic_action_close) // 图标。
                    .setWidth(width) // 宽。
                    .setHeight(height); // 高。
            // 在Item右侧添加一个菜单。
            swipeRightMenu.addMenuItem(closeItem1);


            // 注意：哪边不想要菜单，那么不要添加即可。
        }
    };

    /**
     * RecyclerView的Item的Item的Menu点击监听。
     *
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu(); // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Only shows a toast naming the row position and the menu item index for whichever
            // side was opened; no data changes.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(), "list第" + position + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(), "list第" + position + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Restyles a row while it is dragged and restores it when released: a drag sets the pressed
     * colour, idle reapplies the select_white drawable, and a swipe changes nothing.
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };

    /**
     * Returns the key of the last tapped row, or null if no row has been tapped on this instance.
     */
    public Long getSelectedKey(){
        return selectedKey;
    }

    @Override
    public void onClick(View v) {

    }


    /*重写show方法*/
    @Override
    public void show() {
        // super.show() runs first so the bottom-sheet container is attached before its behavior is
        // read.
        super.show();
        /*计算显示高度，传给Behavior*/
        if(peekHeight == 0){
            // A measure spec of 0 means UNSPECIFIED with no size, so the content reports its full
            // natural height, which becomes the peek height and opens the sheet showing all of it.
            contentView.measure(0,0);
            // Cached after the first show; if the measured height were 0, this block would run
            // again on the next show.
            peekHeight = contentView.getMeasuredHeight();
            //获取设定view的实例
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            //获取完成初始化的behavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            //设置的peekHeight
            behavior.setPeekHeight(peekHeight);
        }
    }

    @Override
    public void dismiss() {
        // Closes the sheet first, then runs the keyboard helpers on contentView so that no input
        // focus or soft keyboard is left behind.
        super.dismiss();
        Utils.toggleKeyboard();
        KeyboardUtils.hideSoftInputClearFocus(contentView);
        KeyboardUtils.hideSoftInput(contentView);
    }
}
