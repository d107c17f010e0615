/*
 * Shows the user's reward exchange records from the local greenDAO table in a swipe list, leaving
 * out rows whose sync flag is "D". A left swipe menu on each row offers delete. Confirming marks
 * the record "D" with latest version -1, writes it back, removes it from the records list the
 * adapter draws, and uploads it for sync. loadRecords fills that list once at the end of
 * initViews, and again whenever a RefreshRewardRecordListEvent is posted. The fragment registers
 * with EventBus in initViews and unregisters in onDestroyView.
 */
package com.syvitia.app.fragment.rewardstore;

import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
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
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.RewardRecord;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.greendao.RewardRecordDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

@Page(name = "exchange_record")
public class ExchangeRecordFragment extends BaseFragment {

    @BindView(R.id.record_recycler_view)
    SwipeRecyclerView mListView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Backing list that the adapter, the delete dialog and the move listener all share;
     * loadRecords clears and refills it in place so the adapter keeps the same reference.
     */
    private List<RewardRecord> records = new ArrayList<>();
    private CommonAdapter<RewardRecord> adapter;

    private RewardRecordDao recordDao;

    /**
     * Adds one delete item to the left menu of each row and nothing to the right menu, so only a
     * left menu appears; its width comes from the dp_55 dimension.
     */
    private SwipeMenuCreator menuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        int iconWidth = getResources().getDimensionPixelSize(R.dimen.dp_55);
        // 1. MATCH_PARENT 自适应高度，保持和内容一样高；
        // 2. 指定具体的高，比如80；
        // 3. WRAP_CONTENT，自身高度，不推荐；
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setText("删除")
                .setTextColor(Color.WHITE).setWidth(iconWidth).setHeight(height); // 设置宽高。
        // 添加左侧的，如果不添加，则左侧不会出现菜单。
        swipeLeftMenu.addMenuItem(deleteItem);

    };

    /**
     * 菜单点击监听。
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();// 菜单在Item中的Position。

            // The condition comes down to the left menu's first item, which is the only item
            // menuCreator adds.
            if (direction != SwipeRecyclerView.RIGHT_DIRECTION && direction == SwipeRecyclerView.LEFT_DIRECTION && menuPosition == 0) {
                String deleteContent = "确定删除这条记录吗？";
                new MaterialDialog.Builder(getContext())
                        .iconRes(R.mipmap.ic_launcher)
                        .title("删除")
                        .content(deleteContent)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((mdialog, mwhich) -> {
                            mdialog.dismiss();
                            // Reads the row at the position passed to onItemClick, at the moment
                            // the user confirms the dialog.
                            RewardRecord deleteRecord = records.get(position);
                            // Soft delete: the row stays in the table with flag "D" and version
                            // -1, so the notEq("D") query in loadRecords no longer returns it,
                            // while the upload below sends the flagged record.
                            deleteRecord.setSyncFlag("D");
                            deleteRecord.setLatestVersion(-1L);
                            recordDao.update(deleteRecord);
                            // The list is trimmed only after the database update, and
                            // notifyDataSetChanged then redraws every row.
                            records.remove(position);
                            adapter.notifyDataSetChanged();
                            // 删除后需要sync
                            SyncServiceUtil.uploadRewardRecord(deleteRecord);
                        })
                        .show();
            }
        }
    };

    /**
     * Item的拖拽/侧滑删除时，手指状态发生变化。
     */
    private OnItemStateChangedListener stateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A dragged row gets the pressed colour, a row back at idle gets the select_white
            // drawable again, and a swiped row keeps its background.
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        // The DAO and the adapter are both set up before loadRecords at the end of this method,
        // which queries the DAO and notifies the adapter.
        recordDao = MyApp.getDaoSession().getRewardRecordDao();
        // Paired with the unregister in onDestroyView so that onEvent only refreshes while the
        // view exists.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.xui_config_color_background_phone));

        mListView.setLayoutManager(layoutManager);// 布局管理器。
        mListView.addItemDecoration(itemDecoration);// 像ListView那样的分割线。
        // A second decoration adds spacing of 25 on top of the divider drawn by
        // DefaultItemDecoration.
        mListView.addItemDecoration(new SpacesItemDecoration(25));
        mListView.setLongPressDragEnabled(false);// 长按拖拽，默认关闭。

        // With long-press drag and swipe-to-dismiss both off, rows are deleted through the swipe
        // menu's delete item.
        mListView.setItemViewSwipeEnabled(false);// 侧滑删除，默认关闭。
        mListView.setOnItemMenuClickListener(menuClickListener);
        mListView.setSwipeMenuCreator(menuCreator);
        mListView.setOnItemMoveListener(createMoveListener());// 监听拖拽和侧滑删除，更新UI和数据源。
        mListView.setOnItemStateChangedListener(stateChangedListener);// 监听拖拽和侧滑删除的状态。

        mListView.setOnItemClickListener((view, adapterPosition) -> {
        });
        mListView.setOnItemLongClickListener((view, adapterPosition) -> {
        });
        // View.setOnScrollChangeListener exists only from API 23, which is why initViews carries
        // @RequiresApi(M).
        mListView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });

        adapter = new CommonAdapter<RewardRecord>(getContext(), R.layout.erecord_list_item, records) {
            @Override
            protected void convert(ViewHolder holder, RewardRecord s, int position) {
                // The time is set when present and cleared otherwise. The first argument is the text before the
                // first space; with no space in the text, split returns the whole string and both
                // arguments are equal.
                if (s.getRecordTime() != null && !s.getRecordTime().isEmpty()) {
                    holder.setText(R.id.record_time_view, Utils.formatTaskDate(s.getRecordTime().split(" ")[0], s.getRecordTime()));
                } else {
                    holder.setText(R.id.record_time_view, "");
                }
                holder.setText(R.id.record_name_view, s.getRrName());
                // The price is shown as a deduction; a price of 30 displays as "-30".
                holder.setText(R.id.record_value_view, "-" + s.getRrPrice());
                RadiusImageView headerImageView = holder.getView(R.id.rr_image_view);
                // Rows are recycled, so each branch resets what the other sets. With a URL, the
                // gift background is removed and Glide loads the image. Without one, any pending
                // Glide load is cleared and the old image is dropped before the gift background is
                // shown.
                if (s.getRrImageUrl() != null && !s.getRrImageUrl().isEmpty()) {
                    headerImageView.setBackgroundDrawable(null);
                    Glide.with(getContext()).load(s.getRrImageUrl()).into(headerImageView);
                } else {
                    Glide.with(getContext()).clear(headerImageView);
                    headerImageView.setImageDrawable(null);
                    headerImageView.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_label_gift));
                }
            }
        };
        mListView.setAdapter(adapter);

        loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the list from the database on every call, so events that arrive one after another
     * never duplicate rows.
     */
    private void loadRecords() {
        // 获取兑换记录
        records.clear();
        QueryBuilder<RewardRecord> qbRecord = recordDao.queryBuilder();
        qbRecord.where(RewardRecordDao.Properties.SyncFlag.notEq("D"));
        records.addAll(qbRecord.list());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 创建拖拽或滑动删除监听。
     */
    protected OnItemMoveListener createMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder repeatHolder) {
                // Rows of different view types are never swapped; returning false refuses the
                // move.
                if (srcHolder.getItemViewType() != repeatHolder.getItemViewType())
                    return false;

                // Adapter positions include header views, so the header count is subtracted to
                // index records; with one header, adapter positions 3 and 4 swap records 2 and 3.
                int fromPosition = srcHolder.getAdapterPosition() - mListView.getHeaderCount();
                int toPosition = repeatHolder.getAdapterPosition() - mListView.getHeaderCount();
                Collections.swap(records, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - mListView.getHeaderCount();
                // With headers present, adapter position 0 is the header itself, so only a toast
                // is shown and records is left unchanged.
                if (mListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    // Removes by data index and notifies a single removal, so only that row
                    // animates out.
                    records.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Delivered on the main thread because loadRecords notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshRewardRecordListEvent event) {
        loadRecords();
    }

}
