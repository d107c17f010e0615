/*
 * Fills each ListView row with one Tasks item: the label name and its background image, an
 * optional read-only HTML description, the task name, and a creation time that falls back to the
 * text 收集箱 when it is empty. Each row also holds a SwipeRecyclerView listing that task's
 * sub-tasks, loaded by task key into a fresh list and bound through a CommonAdapter that shows
 * only each sub-task's name. The recycler view, its adapter and its list are kept in fields that
 * every getView call overwrites, and the move and dismiss callbacks read those fields when they
 * fire, so they act on the row bound most recently. Swipe-menu clicks on sub-task rows only show a
 * toast with the row and button positions.
 */
package com.syvitia.app.adapter.taskplan;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.widemouth.library.wmview.WMEditText;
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
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.XToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @describe 计划内容ListView 的适配器,用于填充子任务以及标签，标题等内容
 */
public class PlanDataAdapter extends ArrayAdapter<Tasks> {
    /**
     * Each getView call replaces this with a new list for its row, so it always holds the
     * sub-tasks of the row bound most recently.
     */
    private List<SubTask> subTasks = new ArrayList<>();
    /**
     * Adapter created for the most recently bound row; the move and dismiss callbacks notify this
     * instance, so it must stay paired with the subTasks list it was built from.
     */
    private CommonAdapter<SubTask> subTaskAdapter;
    private SubTaskDao subTaskDao;
    /**
     * Recycler view of the most recently bound row; the move and dismiss callbacks subtract its
     * header count from adapter positions.
     */
    private SwipeRecyclerView recyclerView;
    /**
     * Kept from the constructor as the context for Glide loads and for each row's
     * LinearLayoutManager.
     */
    private Activity activity;

    /**
     * Builds each sub-task row's swipe menus: the left side gets an add and a close button, and
     * the right side gets a labelled delete and a close button. The order of the addMenuItem calls
     * sets the menu position reported on click, so on the left 0 is add and 1 is close, and on the
     * right 0 is delete and 1 is close.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        // Sizes are read in pixels from the dp_55 and dp_40 dimension resources each time a menu
        // is created, so they follow the device density.
        int width = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.dp_55);
        int height = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);

        SwipeMenuItem addItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_green)
                .setImage(R.drawable.ic_action_add).setWidth(width).setHeight(height);
        swipeLeftMenu.addMenuItem(addItem); // 添加一个按钮到左侧侧菜单。

        SwipeMenuItem closeItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_close).setWidth(width).setHeight(height);
        swipeLeftMenu.addMenuItem(closeItem); // 添加一个按钮到左侧菜单。

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setText("删除") // 文字。
                .setTextColor(Color.WHITE) // 文字的颜色。
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

        SwipeMenuItem closeItem1 = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_purple)
                .setImage(R.drawable.ic_action_close)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(closeItem1);// 添加一个按钮到右侧菜单。
    };

    /**
     * Any swipe-menu button only shows a toast with the list index and the button index; no
     * sub-task data is changed here.
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu(); // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            int menuDirection = menuBridge.getDirection();// 左侧还是右侧菜单。
            if (menuDirection == SwipeRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(), "list第" + position + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            } else if (menuDirection == SwipeRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(), "list第" + position + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Action state 2 matches ItemTouchHelper's drag state and 0 its idle state, so a swipe, state
     * 1, leaves the background as it is.
     */
    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 拖拽的时候背景就透明了，这里我们可以添加一个特殊背景。
            if (actionState == 2) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (actionState == 0) {
                // 在手松开的时候还原背景。
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };

    /**
     * The same activity serves as the ArrayAdapter context, with plan_content_item as the row
     * layout, and as the stored activity field.
     */
    public PlanDataAdapter(Activity context) {
        super(context, R.layout.plan_content_item);
        // The sub-task DAO is fetched once per adapter from the session held by MyApp.
        subTaskDao = MyApp.getDaoSession().getSubTaskDao();
        activity = context;
    }

    /**
     * Reuses convertView when the ListView passes one and inflates plan_content_item otherwise,
     * then rebinds every view of the row, including a new sub-task list and adapter, so nothing
     * from the task shown before is kept.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //真正显示数据的方法
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.plan_content_item, parent, false);
        }
        Tasks item = getItem(position);
        XToastUtils.toast(item.getTaskName());
        // The view with id plan_task_name_view receives the creation time below, while the view
        // with id task_create_time_view receives the task name.
        TextView task_create_time_view = (TextView) convertView.findViewById(R.id.plan_task_name_view);
        TextView plan_sort_view = (TextView) convertView.findViewById(R.id.plan_sort_view);

        // The label is looked up again on every bind, so its name and background image always come
        // from the current label key.
        Label lab = FuncOptionUtils.getLabelByKey(item.getLabelKey());
        plan_sort_view.setText(lab.getLabelName());
        ImageView label_bk_image_view = (ImageView) convertView.findViewById(R.id.label_bk_image_view);
        Glide.with(activity).load(lab.getLabelBKUrl()).into(label_bk_image_view);
        WMEditText task_desc_view = (WMEditText) convertView.findViewById(R.id.task_desc_view);
        // Null and empty descriptions both hide the editor with GONE, so it takes no space;
        // otherwise it is made read-only before the stored HTML is rendered into it.
        if (item.getTaskDesc() != null && !item.getTaskDesc().isEmpty()) {
            task_desc_view.setVisibility(View.VISIBLE);
            task_desc_view.setEditable(false);
            task_desc_view.fromHtml(item.getTaskDesc());
        } else {
            task_desc_view.setVisibility(View.GONE);
        }
        TextView task_create_time_view1 = (TextView) convertView.findViewById(R.id.task_create_time_view);
        task_create_time_view1.setText(item.getTaskName());
        // Null and empty creation times both fall through to the 收集箱 text.
        if (item.getTaskCreateTime() != null && !item.getTaskCreateTime().isEmpty()) {
            task_create_time_view.setText(item.getTaskCreateTime());
        } else {
            task_create_time_view.setText("收集箱");
        }

        recyclerView = (SwipeRecyclerView) convertView.findViewById(R.id.plan_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));// 布局管理器。
        // Recycled rows reach this point with their divider already attached, so the check keeps
        // dividers from stacking up on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(activity, R.color.xui_config_color_background_phone)));// 添加分割线。
        }
        // 长按拖拽，默认关闭。
        recyclerView.setLongPressDragEnabled(false);
        // 侧滑删除，默认关闭。
        recyclerView.setItemViewSwipeEnabled(false);
        // 	设置菜单的点击监听。
        recyclerView.setOnItemMenuClickListener(menuClickListener);
        // 	设置菜单的底层菜单生成监听。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //设置移动监听
        recyclerView.setOnItemMoveListener(createItemMoveListener());
        // 	设置 当拖拽滑动等状态改变的监听。
        recyclerView.setOnItemStateChangedListener(itemStateChangedListener);
        // 	设置 当item被长按时候触发的事件监听。
        recyclerView.setOnItemLongClickListener((itemView, adapterPosition) -> {
        });
        // 	设置 当item被点击时候触发的事件监听。
        recyclerView.setOnItemClickListener((itemView, adapterPosition) -> {
            //此处进行子任务被点击时候的事件处理
        });

        // Each row gets its own list, so every adapter created below is backed by its own data.
        subTasks = new ArrayList<>(FuncOptionUtils.getSubTasksByTaskKey(item.getTaskKey()));
        XToastUtils.toast("subtasksize: " + subTasks.size());

        // Each bind creates a new adapter over the new list, and convert sets only the sub-task
        // name into mit_title.
        subTaskAdapter = new CommonAdapter<SubTask>(getContext(), R.layout.sub_task_list_item, subTasks) {

            @Override
            protected void convert(ViewHolder holder, SubTask s, int position) {
                holder.setText(R.id.mit_title, s.getSubTaskName());
            }
        };

        recyclerView.setAdapter(subTaskAdapter);
        return convertView;
    }

    /**
     * Builds a new listener on each getView call; both callbacks read the subTasks, subTaskAdapter
     * and recyclerView fields when they fire, not when the listener is built.
     */
    protected OnItemMoveListener createItemMoveListener() {
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {// 此方法在Item拖拽交换位置时被调用。
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    // Returning false refuses the move, so the dragged row stays where it was.
                    return false;
                }

                // Adapter positions count header views, so the header count is subtracted to get
                // list indices; with one header, adapter positions 3 and 5 become list indices 2
                // and 4.
                int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderCount();

                // 交换数据，并更新adapter。
                Collections.swap(subTasks, fromPosition, toPosition);
                // Swapping the list and notifying the adapter together keeps the shown order equal
                // to the list order; a swap without the notify would leave rows drawn at stale
                // positions.
                subTaskAdapter.notifyItemMoved(fromPosition, toPosition);

                // 返回true，表示被拖拽的ViewHolder已经移动到了targetHolder的位置。
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {// 此方法在Item侧滑时被调用。
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - recyclerView.getHeaderCount();
                // A swiped header at adapter position 0 only raises a toast and keeps all data;
                // any other row is removed by its header-adjusted index, so adapter position 4
                // with one header removes list index 3.
                if (recyclerView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    // 从数据源移除该Item对应的数据，并刷新Adapter。
                    subTasks.remove(position);
                    // The list entry is removed first so the adapter's item count already matches
                    // when notifyItemRemoved animates the change.
                    subTaskAdapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        return mItemMoveListener;
    }
}
