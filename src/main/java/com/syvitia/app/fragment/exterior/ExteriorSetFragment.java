/*
 * Hosts the LanguageSetFragment, ThemeSetFragment and FontSetFragment pages in a pager that is
 * driven by a tab control. initViews fills the tabs from two string arrays and builds the pager
 * adapter over the three child fragments. It opens both the tabs and the pager on index 1, then
 * links them both ways. A page change selects the tab whose value is that page index as a string,
 * and a tab change moves the pager to the page matching its value. The title bar's back action
 * pops this page.
 */
package com.syvitia.app.fragment.exterior;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.views.NoScrollViewPager;

@Page(name = "外观设置")
public class ExteriorSetFragment extends BaseFragment {
    @BindView(R.id.tcv_select)
    TabControlView mTabControlView;
    @BindView(R.id.exterior_view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Adds the title bar to the root view at runtime, titled with the page name; its back button
     * pops this page off the stack.
     */
    @Override
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) this.getRootView(), this.getPageTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExteriorSetFragment.this.popToBack();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exterior_setting;
    }

    @Override
    protected void initViews() {
        BaseFragment[] fragments = new BaseFragment[] {new LanguageSetFragment(), new ThemeSetFragment(), new FontSetFragment()};
        try{
            // Labels come from the option array and values from the value array; both listeners
            // below expect the values to be "0", "1" and "2" in page order.
            mTabControlView.setItems(ResUtils.getStringArray(R.array.exterior_param_option),ResUtils.getStringArray(R.array.exterior_param_value));
            mTabControlView.setDefaultSelection(1);
        } catch(Exception e) {
            e.printStackTrace();
        }
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(this.getChildFragmentManager(), fragments);
        // A limit of length minus one (2 here) keeps every child page alive while off screen, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.length - 1);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(1);
        // Keep the tab selection in sync with the visible page
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabControlView.setSelection(String.valueOf(position), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Any value other than "0", "1" or "2" leaves the pager where it is.
        mTabControlView.setOnTabSelectionChangedListener((String title, String value) -> {
            if (value.equals("0")) {
                mViewPager.setCurrentItem(0);
            }else if (value.equals("1")) {
                mViewPager.setCurrentItem(1);
            }else if(value.equals("2")) {
                mViewPager.setCurrentItem(2);
            }
        });

    }


}
