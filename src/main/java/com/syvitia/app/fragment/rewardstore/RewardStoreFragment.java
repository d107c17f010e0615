/*
 * Shows the user's reward goods as a three-column grid read from the local greenDAO store, and
 * lets the user add, edit, delete, drag to reorder, and exchange goods for reward points. All
 * handlers share the `rewardStores` list, which is also the adapter's data. loadRewardStores fills
 * it, EventBus events append or replace entries, and the swipe menu and drag listener change it
 * directly before notifying the adapter. An exchange deducts the price from the stored reward
 * total, inserts a reward record, posts a refresh event, uploads the new total and the record, and
 * broadcasts a coin-value refresh. initViews registers with EventBus and onDestroyView
 * unregisters.
 */
package com.syvitia.app.fragment.rewardstore;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.RewardRecord;
import com.syvitia.app.bean.RewardStore;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddRewardGoodsDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.RewardRecordDao;
import com.syvitia.app.greendao.RewardStoreDao;
import com.syvitia.app.greendao.UsersDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.utils.sortutil.SortRecordGoodsBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

@Page(name = "reward_store")
public class RewardStoreFragment extends BaseFragment {

    /**
     * Filled by RewardStoreFragment_ViewBinding from the layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.rs_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rs_add_btn)
    FloatingActionButton mFabButton;
    @BindView(R.id.rs_recycler_view)
    SwipeRecyclerView rsListView;
    private RecyclerView.LayoutManager layoutManager;

    private CommonAdapter<RewardStore> adapter;
    /**
     * The adapter is built over this same list, so any change here shows only after a notify call
     * on the adapter.
     */
    private List<RewardStore> rewardStores = new ArrayList<>();

    private RewardStoreDao rewardStoreDao;
    private RewardRecordDao rewardRecordDao;
    private UsersDao usersDao;

    /**
     * Created on the thread that builds the fragment; the scroll listener uses it to show the FAB
     * again after a delay.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rewardstore;
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViews() {
        rewardStoreDao = MyApp.getDaoSession().getRewardStoreDao();
        rewardRecordDao = MyApp.getDaoSession().getRewardRecordDao();
        usersDao = MyApp.getDaoSession().getUsersDao();
        // Must stay paired with the unregister in onDestroyView, because EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);

        // Three columns, with a spacing of 30 between items.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        rsListView.setLayoutManager(layoutManager);
        rsListView.addItemDecoration(new SpacesItemDecoration(30));

        // 开启拖拽。
        rsListView.setLongPressDragEnabled(true);
        // Item swipe is off, so a user swipe never reaches onItemDismiss; only long-press drag
        // changes the order.
        rsListView.setItemViewSwipeEnabled(false);
        // 设置监听器。
        rsListView.setOnItemMenuClickListener(menuClickListener);
        rsListView.setSwipeMenuCreator(menuCreator);
        rsListView.setOnItemMoveListener(createItemMoveListener());
        rsListView.setOnItemStateChangedListener(stateChangedListener);
        // A tap opens the exchange dialog for that adapter position, which is then used directly
        // as an index into rewardStores.
        rsListView.setOnItemClickListener((view, adapterPosition) -> {
            showExchangeDialog(getActivity(), adapterPosition);
        });
        rsListView.setOnItemLongClickListener((view, adapterPosition) -> {

        });

        // Each scroll event hides the FAB and queues a show 300 ms later, so during a fling the
        // button reappears about 300 ms after the last event.
        rsListView.setOnScrollChangeListener((view, i, i1, i2, i3) -> {
            mFabButton.hide();
            handler.postDelayed(() -> mFabButton.show(), 300);
        });

        adapter = new CommonAdapter<RewardStore>(getContext(), R.layout.reward_store_item, rewardStores) {
            @Override
            protected void convert(ViewHolder viewHolder, RewardStore item, int position) {
                viewHolder.setText(R.id.goods_value, String.valueOf(item.getRsPrice()));
                viewHolder.setText(R.id.goods_name, item.getRsName());
                // The else branch matters because view holders are recycled: without it, an item
                // with a null or empty URL would keep the previous item's image.
                if (item.getRsImageUrl() != null && !item.getRsImageUrl().isEmpty()) {
                    RadiusImageView imageView = viewHolder.getView(R.id.goods_icon_view);
                    Glide.with(mContext).load(item.getRsImageUrl()).into(imageView);
                } else {
                    viewHolder.setImageDrawable(R.id.goods_icon_view, ResUtils.getDrawable(R.drawable.ic_label_gift));
                }
            }
        };

        rsListView.setAdapter(adapter);

        mFabButton.setOnClickListener(view -> {
            // Repeated taps are filtered through Utils.isClickAllowed before any dialog opens.
            if (!Utils.isClickAllowed()) {
                return;
            }
            // When the VIP type is 0, the user may hold up to three goods. For example, with 2
            // goods the add dialog opens, and with 3 the VIP dialog (case 4) opens instead.
            if (rewardStores.size() >= 3 && Utils.getVipType() == 0) {
                Utils.showVipFuncDialog((XPageActivity) getActivity(), 4);
            } else {
                AddRewardGoodsDialog mGoodsDialog = new AddRewardGoodsDialog();
                mGoodsDialog.show(getFragmentManager(), "add_goods_dialog");
            }
        });
        mFabButton.setOnLongClickListener(view -> {
            XToastUtils.toast("长按");
            return true;
        });

        loadRewardStores();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.AddRewardStoreEvent event) {
        // The new entry is appended, then the whole list is re-sorted with the same comparator
        // loadRewardStores uses, so new goods land in sort-key order rather than at the end.
        rewardStores.add(event.getRewardStore());
        Collections.sort(rewardStores, new SortRecordGoodsBySortKeyUtil());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EditRewardStoreEvent event) {
        // Replaces the entry at the event's index without re-sorting. The index must still point
        // to the same goods, so a drag or delete in between would replace the wrong entry.
        rewardStores.set(event.getPosition(), event.getRewardStore());
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a full-screen, cancelable custom dialog for the goods at index postion. Confirming
     * closes the dialog first, then either refuses or performs the exchange.
     */
    private void showExchangeDialog(FragmentActivity activity, int postion) {
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.layout_exchange_goods_dialog, (dialog, v) -> {
            SuperButton btnCancle = v.findViewById(R.id.cancle_btn);
            btnCancle.setOnClickListener(v1 -> dialog.doDismiss());
            SuperButton btnSure = v.findViewById(R.id.sure_btn);
            btnSure.setOnClickListener(v1 -> {
                dialog.doDismiss();
                // The check compares integer values. With a total of 50 and a price of 80, only a
                // toast appears and nothing changes; with 80 and 80 the exchange goes ahead and
                // the total becomes 0.
                if (SettingUtils.getTotalReward().intValue() < rewardStores.get(postion).getRsPrice().intValue()) {
                    XToastUtils.toast("当前成就值不够兑换该商品");
                } else {
                    // The record copies name, description, price and, when non-empty, the image
                    // URL from the goods, and takes its key and timestamp from the current time.
                    RewardRecord item = new RewardRecord();
                    item.setUsrKey(SettingUtils.getUserKey());
                    item.setRsKey(Utils.toDateTimeKey(new Date()));
                    item.setRecordTime(AppConstants.DATE_TIME_FORMAT.format(new Date()));
                    item.setRrDesc(rewardStores.get(postion).getRsDesc());
                    item.setRrName(rewardStores.get(postion).getRsName());
                    item.setRrPrice(rewardStores.get(postion).getRsPrice());
                    if (rewardStores.get(postion).getRsImageUrl() != null && !rewardStores.get(postion).getRsImageUrl().isEmpty()) {
                        item.setRrImageUrl(rewardStores.get(postion).getRsImageUrl());
                    }
                    // Sync flag "I" and version -1 are set before uploading, the same way the
                    // delete path sets "D" and -1.
                    item.setSyncFlag("I");
                    item.setLatestVersion((long) -1);
                    // 更新本地用户的coin
                    SettingUtils.setTotalReward(SettingUtils.getTotalReward().intValue() - item.getRrPrice());
                    rewardRecordDao.insert(item);
                    // Subscribers that list reward records are told to reload once the row is
                    // inserted.
                    EventBus.getDefault().post(new EventBusUtils.RefreshRewardRecordListEvent());
                    SyncServiceUtil.uploadRewardCoin(SettingUtils.getTotalReward().intValue());
                    SyncServiceUtil.uploadRewardRecord(item);
                    // 刷新reward值
                    getContext().sendBroadcast(new Intent("com.syvitia.app.refresh_top_reward_coin_value"));
                }
            });
            // The goods image is loaded only when its URL is non-empty; otherwise the dialog keeps
            // the layout's own image.
            AutoFitTextView nameView = v.findViewById(R.id.goods_name_view);
            TextView valueView = v.findViewById(R.id.goods_value_view);
            RadiusImageView imageView = v.findViewById(R.id.goods_image_view);
            if (rewardStores.get(postion).getRsImageUrl() != null && !rewardStores.get(postion).getRsImageUrl().isEmpty()) {
                Glide.with(getContext()).load(rewardStores.get(postion).getRsImageUrl()).into(imageView);
            }
            nameView.setText(rewardStores.get(postion).getRsName());
            // Shown as a deduction, so a price of 80 appears as "-80".
            valueView.setText("-" + rewardStores.get(postion).getRsPrice());
        })
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(true)
                .show();
    }

    /**
     * Rows flagged "D" stay in the table but are left out, so soft-deleted goods disappear from
     * the grid. The list is cleared first so repeated calls don't duplicate entries.
     */
    private void loadRewardStores() {
        rewardStores.clear();
        QueryBuilder<RewardStore> qbRewardStore = rewardStoreDao.queryBuilder();
        qbRewardStore.where(RewardStoreDao.Properties.SyncFlag.notEq("D"));
        rewardStores.addAll(qbRewardStore.list());
        Collections.sort(rewardStores, new SortRecordGoodsBySortKeyUtil());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh reloads no data; it only ends the refresh animation after 200 ms.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 200);
            }
        });

        // Load-more likewise only ends its animation, after 600 ms.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 600);
            }
        });
        refreshLayout.autoRefresh();
    }

    // 创建菜单：
    private SwipeMenuCreator menuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        // Both items go into the left menu in order: index 0 is edit and index 1 is delete,
        // matching the menuPosition checks in menuClickListener. Height 0 with weight 1 splits the
        // vertical menu evenly between them.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_55);

        swipeLeftMenu.setOrientation(SwipeMenu.VERTICAL);
        swipeRightMenu.setOrientation(SwipeMenu.VERTICAL);
        SwipeMenuItem addItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_green)
                .setImage(R.drawable.white_action_edit)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeLeftMenu.addMenuItem(addItem);
        SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeLeftMenu.addMenuItem(closeItem);
    };

    // 菜单点击监听
    private OnItemMenuClickListener menuClickListener = (menuBridge, position) -> {
        // The menu is closed before acting, so it isn't left open behind the dialogs.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        int menuPosition = menuBridge.getPosition();

        // Direction 1 is the left menu, the only one menuCreator fills; -1 would be the right
        // menu, which only shows a toast.
        if (direction == -1) {
            Toast.makeText(ContextHolder.getContext(), "list第" + position + "; 右侧菜单第" + menuPosition
                    , Toast.LENGTH_SHORT).show();
        } else if (direction == 1) {
            // 编辑或删除商品
            if (menuPosition == 0) {
                AddRewardGoodsDialog editDialog = new AddRewardGoodsDialog();
                // The edit dialog receives both the list index and the goods at that index.
                editDialog.setEditItem(position, rewardStores.get(position));
                editDialog.show(getFragmentManager(), "edit_goods_dialog");
            } else if (menuPosition == 1) {
                String deleteContent = ResUtils.getString(R.string.delete_goods_content);
                new MaterialDialog.Builder(getContext())
                        .iconRes(R.mipmap.ic_launcher)
                        .title(R.string.delete_goods_title)
                        .content((CharSequence) deleteContent)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((mdialog, mwhich) -> {
                            mdialog.dismiss();
                            // Deletion is soft: the row is kept with flag "D" and version -1 and
                            // then uploaded, and loadRewardStores skips such rows from then on.
                            RewardStore deleteItem = rewardStores.get(position);
                            deleteItem.setSyncFlag("D");
                            deleteItem.setLatestVersion((long) -1);
                            rewardStoreDao.update(deleteItem);
                            // The entry is removed only after the database update, using the same
                            // position the menu reported.
                            rewardStores.remove(position);
                            adapter.notifyDataSetChanged();
                            SyncServiceUtil.uploadRewardStore(deleteItem);
                        })
                        .show();
            }
        }

    };

    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 此方法在Item拖拽交换位置时被调用。
                // 不同类型的Item不能交换。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // 交换数据，并更新adapter。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // 减去HeaderView的数量。
                fromPosition -= rsListView.getHeaderCount();
                toPosition -= rsListView.getHeaderCount();
                Collections.swap(rewardStores, fromPosition, toPosition);
                // notifyItemMoved animates only the moved pair instead of rebinding the whole
                // grid.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 此方法在Item在侧滑删除时被调用。
                // 从数据源移除该Item对应的数据，并刷新Adapter。

                int adapterPosition = srcHolder.getAdapterPosition();
                // Like onItemMove, the header count is subtracted; when headers exist, adapter
                // position 0 is the header itself and is not removed.
                int position = adapterPosition - rsListView.getHeaderCount();
                if (rsListView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    rewardStores.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    // 拖拽时禁用刷新和加载，结束后恢复
    private OnItemStateChangedListener stateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 2, 1 and 0 are the drag, swipe and idle action states. Refresh and load-more are
            // switched off while dragging so a vertical drag doesn't start a pull gesture, and
            // switched back on at idle.
            if (actionState == 2) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            } else if (actionState == 1) {
            } else if (actionState == 0) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views are already
        // unbound.
        EventBus.getDefault().unregister(this);
    }
}
