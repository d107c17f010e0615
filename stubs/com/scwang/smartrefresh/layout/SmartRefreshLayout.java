// Stand-in for SmartRefreshLayout 1.x (library not served): a vertical layout around one content
// view. Pulling down at the top refreshes, pulling up at the bottom loads more; the listeners are
// called and the header/footer (from the default creators) show until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * States here go straight from None to Refreshing or Loading and back to None, so the header and
 * footer never see the library's pull, release or finish states.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private final int touchSlop;
    private float downY;
    private float dragY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
        if (sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), 0);
            // The header and footer stay GONE in this stub, while the library reveals the header
            // as the content is pulled down and keeps it shown while refreshing.
            header.getView().setVisibility(GONE);
        }
        if (sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView());
            footer.getView().setVisibility(GONE);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled down */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        // The state becomes Refreshing at once here, unlike the library, which first animates the
        // header open.
        post(() -> start(RefreshState.Refreshing));
        return true;
    }

    private void start(RefreshState newState) {
        if (state != RefreshState.None) {
            return;
        }
        setState(newState);
        RefreshInternal part = newState == RefreshState.Refreshing ? header : footer;
        if (part != null) {
            // The maximum drag height is passed as 0 here, not the height the library derives from
            // its drag rate.
            part.onReleased(this, part.getView().getHeight(), 0);
            part.onStartAnimator(this, part.getView().getHeight(), 0);
        }
        if (newState == RefreshState.Refreshing && refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (newState == RefreshState.Loading && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void finish(RefreshState doneState, RefreshInternal part) {
        if (state != doneState) {
            return;
        }
        int delay = part == null ? 0 : part.onFinish(this, true);
        postDelayed(() -> setState(RefreshState.None), delay);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    @Override
    public RefreshLayout finishRefresh() {
        finish(RefreshState.Refreshing, header);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        finish(RefreshState.Loading, footer);
        return this;
    }

    private boolean canPull(float dy) {
        if (state != RefreshState.None || content == null) {
            return false;
        }
        if (dy > 0) {
            return enableRefresh && !content.canScrollVertically(-1);
        }
        boolean full = content.canScrollVertically(-1) || content.canScrollVertically(1);
        return enableLoadMore && !content.canScrollVertically(1) && (full || loadMoreWhenContentNotFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragY = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && canPull(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = ev.getY() - downY;
                if (content != null) content.setTranslationY(dragY / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                // The trigger distance is a fixed 60dp here, where the library uses the header or
                // footer height times its trigger rate.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dragY) > DensityUtil.dp2px(60) && canPull(dragY)) {
                    start(dragY > 0 ? RefreshState.Refreshing : RefreshState.Loading);
                }
                dragY = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
