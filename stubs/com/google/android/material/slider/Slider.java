// Stand-in for the material components' Slider: a SeekBar over 0..100 that reports its value to
// changeListeners.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class Slider extends SeekBar {
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    public final List<OnChangeListener> changeListeners = new ArrayList<>();

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The range is fixed at whole numbers 0 to 100, unlike Material's Slider, whose float
        // range is configurable.
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (OnChangeListener listener : changeListeners) {
                    listener.onValueChange(Slider.this, progress, fromUser);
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

    /**
     * The fraction is dropped here, whereas Material's Slider keeps the float and throws for
     * out-of-range values.
     */
    public void setValue(float value) {
        setProgress((int) value);
    }
}
