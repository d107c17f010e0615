/*
 * Loads the guide image list once and shows it in a ViewPager. The adapter makes one ImageView per
 * page on demand and removes it when the pager drops that page.
 */
package com.syvitia.app.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.DemoDataProvider;
import com.xuexiang.xpage.annotation.Page;

import java.util.List;

/**
 * Usage lesson: the guide pictures, one page each, swiped through.
 */
@Page(name = "使用教程")
public class GuideLessionFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_lession;
    }

    @Override
    protected void initViews() {
        // Each entry must be an Integer drawable id, because instantiateItem casts it; any other
        // type throws ClassCastException.
        final List<Object> images = DemoDataProvider.getGuideImages();
        ViewPager pager = getRootView().findViewById(R.id.guide_lession_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the ImageView itself, so a view matches only its own page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource((Integer) images.get(position));
                // Adding the view here and removing it in destroyItem keeps only the pages the
                // pager currently holds as children.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
