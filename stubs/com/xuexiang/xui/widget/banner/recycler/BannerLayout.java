// Stand-in for XUI's recycler BannerLayout (library not served): a horizontal RecyclerView that
// snaps page by page, plays automatically (unless switched off) and reports the shown index.
package com.xuexiang.xui.widget.banner.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayout extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlaying = true;
    private int currentIndex;
    private OnIndicatorIndexChangedListener indexListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (autoPlaying && adapter != null && adapter.getItemCount() > 1) {
                recyclerView.smoothScrollToPosition((currentIndex + 1) % adapter.getItemCount());
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        index = layoutManager.findFirstVisibleItemPosition();
                    }
                    if (index != RecyclerView.NO_POSITION && index != currentIndex) {
                        currentIndex = index;
                        if (indexListener != null) {
                            indexListener.onIndexChanged(index);
                        }
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        currentIndex = 0;
        recyclerView.setAdapter(adapter);
        restartAutoPlay();
    }

    // Switches automatic paging on or off.
    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        restartAutoPlay();
    }

    // The listener told of the index of the page now shown.
    public void setOnIndicatorIndexChangedListener(OnIndicatorIndexChangedListener listener) {
        indexListener = listener;
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(autoPlay);
        if (autoPlaying && isAttachedToWindow()) {
            handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface OnIndicatorIndexChangedListener {
        void onIndexChanged(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
