// Stand-in for RubberPicker's RubberSeekBar (library not served): a SeekBar between the layout's
// app:minValue and app:maxValue whose listener gets values, not raw progress.
package com.jem.rubberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Wraps a platform SeekBar whose progress runs from 0 to maxValue minus minValue; setCurrentValue
 * and the listener both shift values by minValue. For example, with min 10 and max 50, progress 15
 * is reported as value 25.
 */
public class RubberSeekBar extends SeekBar {
    public interface OnRubberSeekBarChangeListener {
        void onProgressChanged(RubberSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(RubberSeekBar seekBar);

        void onStopTrackingTouch(RubberSeekBar seekBar);
    }

    private final int minValue;

    public RubberSeekBar(Context context) {
        this(context, null);
    }

    public RubberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = intAttr(attrs, "minValue", 0);
        setMax(intAttr(attrs, "maxValue", 100) - minValue);
        setCurrentValue(intAttr(attrs, "initialValue", minValue));
    }

    /** The layout's app:name value (matched by local name, whatever the namespace is compiled to). */
    private static int intAttr(AttributeSet attrs, String name, int defaultValue) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeIntValue(i, defaultValue);
            }
        }
        return defaultValue;
    }

    public void setCurrentValue(int value) {
        setProgress(value - minValue);
    }

    public void setOnRubberSeekBarChangeListener(OnRubberSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(RubberSeekBar.this, progress + minValue, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(RubberSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(RubberSeekBar.this);
            }
        });
    }
}
