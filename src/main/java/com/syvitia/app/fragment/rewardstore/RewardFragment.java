/*
 * Hosts the reward screen. A toolbar offers back and a help dialog, a two-tab control switches a
 * NoScrollViewPager between RewardStoreFragment and ExchangeRecordFragment, and a text view shows
 * the user's total reward coins. The total is fetched by POST with the user key during initViews
 * and cached through SettingUtils. A broadcast receiver registered at the end of initViews copies
 * the cached total into the view when the refresh action arrives, and onDestroy unregisters it.
 * Tabs and pages follow each other through listeners in both directions, keyed by the
 * reward_param_option string array.
 */
package com.syvitia.app.fragment.rewardstore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.UsersDao;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.NoScrollViewPager;

@Page(name = "成就商店")
public class RewardFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reward_select)
    TabControlView mTabControlView;
    @BindView(R.id.reward_view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.total_reward_value_view)
    TextView totalRewardValueView;

    private UsersDao userDao;
    /**
     * Shows the total cached in SettingUtils rather than fetching it from the server again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            totalRewardValueView.setText(String.valueOf(SettingUtils.getTotalReward()));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        userDao = MyApp.getDaoSession().getUsersDao();

        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(view -> popToBack());
        toolbar.inflateMenu(R.menu.menu_question);
        toolbar.setOnMenuItemClickListener(this);

        // The order must match the reward_param_option entries: index 0 is the store and index 1
        // is the exchange records.
        BaseFragment[] fragments = new BaseFragment[]{new RewardStoreFragment(), new ExchangeRecordFragment()};


        try {
            // The same array serves as titles and values, so the value handed to the tab listener
            // is the title string compared there. A failure here is only printed, and the view is
            // left without items.
            mTabControlView.setItems(ResUtils.getStringArray(R.array.reward_param_option), ResUtils.getStringArray(R.array.reward_param_option));
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getChildFragmentManager(), fragments);
        // With two fragments the limit is 1, which keeps both pages alive so switching tabs does
        // not rebuild the other page.
        mViewPager.setOffscreenPageLimit(fragments.length - 1);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab: selects the tab whose value is the array entry at the page index.
                mTabControlView.setSelection(ResUtils.getStringArray(R.array.reward_param_option)[position], true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabControlView.setOnTabSelectionChangedListener((title, value) -> {
            String[] titleStr = ResUtils.getStringArray(R.array.reward_param_option);
            // Tab to pager: a value matching neither of the first two entries leaves the page
            // where it is.
            if (value.equals(titleStr[0])) {
                mViewPager.setCurrentItem(0);
            } else if (value.equals(titleStr[1])) {
                mViewPager.setCurrentItem(1);
            }
        });

        loadTotalReward();

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.syvitia.app.refresh_top_reward_coin_value");
        // Only broadcasts carrying exactly this action string update the total; onDestroy removes
        // the registration.
        getContext().registerReceiver(receiver, mIntentFilter);
    }

    private void loadTotalReward() {
        HttpParams params = new HttpParams();
        // The user key is sent as a string form parameter named usrKey.
        params.put("usrKey", String.valueOf(SettingUtils.getUserKey()));
        XHttp.post(AppConstants.GET_REWARD_COIN_URL)
                .params(params)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onSuccess(final Integer response) throws Throwable {
                        // On success both the view and the cache are updated. On error only a
                        // toast is shown, and the view keeps its previous text.
                        totalRewardValueView.setText(String.valueOf(response));
                        SettingUtils.setTotalReward(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.toast(e.getDetailMessage());
                    }
                });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_question) {
            new MaterialDialog.Builder(getContext())
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.use_help)
                    .content(R.string.reward_coin_help)
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> {
                        mdialog.dismiss();
                    })
                    .show();
        }
        // Returns false for every item, including the help item that is handled above.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != receiver)
            getContext().unregisterReceiver(receiver);
    }
}
