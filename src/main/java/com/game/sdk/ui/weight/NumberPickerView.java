/*
 * A NumberPicker that lists arbitrary items and reports the chosen item with its position.
 */
package com.game.sdk.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * setSelection must come before setSelector, and setListener can be called at any point because it
 * reads items when a change happens.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChanged {
        void onValueChanged(int posi, Object value);
    }

    /**
     * This starts as an empty array rather than null; setSelector replaces it, and the listener
     * reads the chosen item from it by position.
     */
    private Object[] items = new Object[0];
    /**
     * Only setSelector applies this value, so calling setSelection afterwards does not move the
     * picker.
     */
    private int selection;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Position chosen when the items are set.
     */
    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setSelector(Object[] items) {
        this.items = items;
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = String.valueOf(items[i]);
        }
        // The old names are cleared first so that a shorter old array is never paired with the
        // new, larger range.
        setDisplayedValues(null);
        setMinValue(0);
        // With no items the range is 0..0 and no names are shown; with three items it is 0..2.
        setMaxValue(Math.max(items.length - 1, 0));
        setDisplayedValues(items.length > 0 ? names : null);
        setValue(selection);
    }

    public void setListener(final OnValueChanged listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is a picker position, which equals the index into items because the range
                // starts at 0.
                listener.onValueChanged(newVal, items[newVal]);
            }
        });
    }
}
