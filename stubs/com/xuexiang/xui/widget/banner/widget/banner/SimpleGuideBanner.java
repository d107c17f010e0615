// Stand-in for XUI's SimpleGuideBanner (library not served): full-screen guide pages (drawable
// resources) in a ViewPager with a row of indicator dots, and a jump button on the last page.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

public class SimpleGuideBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorBar;
    private final Button jumpButton;
    private final float density;
    private List<?> source = new ArrayList<>();
    private int indicatorWidth = 6;
    private int indicatorHeight = 6;
    private int indicatorGap = 8;
    private float indicatorCornerRadius = 3;
    private Class<? extends ZoomInEnter> selectAnimClass;
    private OnJumpClickListener jumpClickListener;

    public SimpleGuideBanner(Context context) {
        this(context, null);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        addView(indicatorBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        jumpButton = new Button(context);
        jumpButton.setText(android.R.string.ok);
        jumpButton.setVisibility(GONE);
        jumpButton.setOnClickListener(v -> {
            if (jumpClickListener != null) {
                jumpClickListener.onJumpClick();
            }
        });
        LayoutParams jumpLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        jumpLp.bottomMargin = (int) (48 * density);
        addView(jumpButton, jumpLp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position, true);
            }
        });
    }

    // Width of an indicator dot in dp.
    public SimpleGuideBanner setIndicatorWidth(int width) {
        indicatorWidth = width;
        return this;
    }

    // Height of an indicator dot in dp.
    public SimpleGuideBanner setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    // Space between indicator dots in dp.
    public SimpleGuideBanner setIndicatorGap(int gap) {
        indicatorGap = gap;
        return this;
    }

    // Corner radius of an indicator dot in dp.
    public SimpleGuideBanner setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = radius;
        return this;
    }

    // The animation played on the newly selected dot.
    public SimpleGuideBanner setSelectAnimClass(Class<? extends ZoomInEnter> animClass) {
        selectAnimClass = animClass;
        return this;
    }

    // The page transformer used while swiping between pages.
    public SimpleGuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        if (transformerClass != null) {
            try {
                viewPager.setPageTransformer(true, transformerClass.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return this;
    }

    // Padding of the indicator bar in dp.
    public SimpleGuideBanner barPadding(int left, int top, int right, int bottom) {
        indicatorBar.setPadding((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
        return this;
    }

    // The pages (drawable resource ids or drawables).
    public SimpleGuideBanner setSource(List<?> source) {
        this.source = source == null ? new ArrayList<>() : source;
        return this;
    }

    // Builds the pages and indicators from the source and shows the first page.
    public void startScroll() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return source.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object item = source.get(position);
                if (item instanceof Integer) {
                    page.setImageResource((Integer) item);
                } else if (item instanceof Drawable) {
                    page.setImageDrawable((Drawable) item);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicatorBar.removeAllViews();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (indicatorWidth * density), (int) (indicatorHeight * density));
            lp.leftMargin = i == 0 ? 0 : (int) (indicatorGap * density);
            indicatorBar.addView(dot, lp);
        }
        updateIndicators(viewPager.getCurrentItem(), false);
    }

    private void updateIndicators(int position, boolean animate) {
        for (int i = 0; i < indicatorBar.getChildCount(); i++) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(indicatorCornerRadius * density);
            bg.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicatorBar.getChildAt(i).setBackground(bg);
        }
        if (animate && selectAnimClass != null && position < indicatorBar.getChildCount()) {
            try {
                selectAnimClass.newInstance().playOn(indicatorBar.getChildAt(position));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        jumpButton.setVisibility(position == source.size() - 1 ? VISIBLE : GONE);
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        jumpClickListener = listener;
    }

    public interface OnJumpClickListener {
        void onJumpClick();
    }
}
