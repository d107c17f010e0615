// Stand-in for XUI's LabelImageView (library not served): an ImageView that can show a corner label
// (a filled triangle in the top-right corner), used to mark the selected image.
package com.xuexiang.xui.widget.textview.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class LabelImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean labelVisual = true;

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        paint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : 0xFF299EE3);
    }

    public void setLabelVisual(boolean visual) {
        labelVisual = visual;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelVisual) {
            float size = Math.min(getWidth(), getHeight()) / 3f;
            path.reset();
            path.moveTo(getWidth() - size, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth(), size);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
