// Stand-in for XUI's XSeekBar (library not served): a SeekBar (range app:xsb_min..app:xsb_max,
// default 0..100) that reports each new value.
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.xuexiang.xui.utils.AttrReader;

public class XSeekBar extends SeekBar {
    private final int min;

    public XSeekBar(Context context) {
        this(context, null);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = AttrReader.integer(context, attrs, "xsb_min", 0);
        int max = AttrReader.integer(context, attrs, "xsb_max", 100);
        setMax(max - min);
    }

    public void setDefaultValue(int value) {
        setProgress(value - min);
    }

    public void setOnSeekBarListener(OnSeekBarListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onValueChanged(XSeekBar.this, progress + min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface OnSeekBarListener {
        void onValueChanged(XSeekBar seekBar, int newValue);
    }
}
