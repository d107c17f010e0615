/*
 * Builds the marquee row views for GoodCommentBean items. The XUI MarqueeFactory calls
 * generateMarqueeItemView once per bean, and it inflates good_comment_item_layout and fills its
 * content and name text views.
 */
package com.syvitia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.syvitia.app.R;

/**
 * 跑马灯效果 数据
 */
public class GoodCommentAdapter extends MarqueeFactory<LinearLayout, GoodCommentBean> {

    private LayoutInflater inflater;

    public GoodCommentAdapter(Context mainContext) {
        super(mainContext);
        inflater = LayoutInflater.from(mainContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(GoodCommentBean data) {
        // The layout is inflated with no parent, so its root layout_ attributes are not applied
        // here.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.good_comment_item_layout, null);
        TextView  mContent = (TextView) mView.findViewById(R.id.gc_content_view);
        TextView  mName = (TextView) mView.findViewById(R.id.gc_name_view);
        mContent.setText(data.getContent());
        mName.setText(data.getName());
        return mView;
    }
}
