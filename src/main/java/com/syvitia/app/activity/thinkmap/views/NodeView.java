/*
 * Draws one tree node as a TextView showing its NodeModel's value, with colour, padding and
 * background fixed in the constructor. setTreeNode binds the model, which must be non-null, and
 * mirrors its focus flag as the selected state.
 */
package com.syvitia.app.activity.thinkmap.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.owant.thinkmap.model.NodeModel;
import com.xuexiang.xui.utils.ResUtils;
import com.syvitia.app.R;

@SuppressLint("AppCompatCustomView")
public class NodeView extends TextView {
    public NodeModel<String> treeNode = null;

    public NodeView(Context context) {
        this(context, null);
    }

    public NodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(ResUtils.getColor(R.color.custom_color_content_text));
        // setPadding takes pixels, so this padding does not scale with screen density.
        setPadding(12, 10, 12, 10);
        Drawable drawable = ResUtils.getDrawable(R.drawable.node_view_bg);
        setBackground(drawable);

    }

    public NodeModel<String> getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(NodeModel<String> treeNode) {
        this.treeNode = treeNode;
        setSelected(treeNode.isFocus());
        setText(treeNode.getValue());
    }
}
