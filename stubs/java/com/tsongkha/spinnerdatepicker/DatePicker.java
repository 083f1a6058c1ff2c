/*
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker), for builds where it
 * is not served: three spinners (day, month, year) kept between a minimum and a maximum date.
 * Months are 0-based, as in java.util.Calendar.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DatePicker extends LinearLayout {
    interface OnChangedListener {
        void onChanged(DatePicker picker);
    }

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final Calendar current = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private OnChangedListener onChangedListener;

    DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        daySpinner = addSpinner(context);
        monthSpinner = addSpinner(context);
        yearSpinner = addSpinner(context);
        min.set(1900, Calendar.JANUARY, 1);
        max.set(2100, Calendar.DECEMBER, 31);
        NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) -> {
            int year = yearSpinner.getValue();
            int month = monthSpinner.getValue();
            Calendar probe = Calendar.getInstance();
            probe.clear();
            probe.set(year, month, 1);
            int day = Math.min(daySpinner.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
            setDate(year, month, day);
            if (onChangedListener != null) {
                onChangedListener.onChanged(this);
            }
        };
        daySpinner.setOnValueChangedListener(listener);
        monthSpinner.setOnValueChangedListener(listener);
        yearSpinner.setOnValueChangedListener(listener);
    }

    private NumberPicker addSpinner(Context context) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(spinner, params);
        return spinner;
    }

    void setOnChangedListener(OnChangedListener listener) {
        this.onChangedListener = listener;
    }

    void setMinDate(int year, int month, int day) {
        min.clear();
        min.set(year, month, day);
        refresh();
    }

    void setMaxDate(int year, int month, int day) {
        max.clear();
        max.set(year, month, day);
        refresh();
    }

    void setDate(int year, int month, int day) {
        current.clear();
        current.set(year, month, day);
        refresh();
    }

    private void refresh() {
        if (current.before(min)) {
            current.setTimeInMillis(min.getTimeInMillis());
        } else if (current.after(max)) {
            current.setTimeInMillis(max.getTimeInMillis());
        }
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        boolean minYear = year == min.get(Calendar.YEAR);
        boolean maxYear = year == max.get(Calendar.YEAR);
        boolean minMonth = minYear && month == min.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == max.get(Calendar.MONTH);

        yearSpinner.setMinValue(min.get(Calendar.YEAR));
        yearSpinner.setMaxValue(max.get(Calendar.YEAR));
        yearSpinner.setWrapSelectorWheel(false);
        yearSpinner.setValue(year);

        int firstMonth = minYear ? min.get(Calendar.MONTH) : 0;
        int lastMonth = maxYear ? max.get(Calendar.MONTH) : 11;
        monthSpinner.setDisplayedValues(null);
        monthSpinner.setMinValue(firstMonth);
        monthSpinner.setMaxValue(lastMonth);
        String[] names = new DateFormatSymbols().getShortMonths();
        String[] shown = new String[lastMonth - firstMonth + 1];
        System.arraycopy(names, firstMonth, shown, 0, shown.length);
        monthSpinner.setDisplayedValues(shown);
        monthSpinner.setWrapSelectorWheel(false);
        monthSpinner.setValue(month);

        daySpinner.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        daySpinner.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        daySpinner.setWrapSelectorWheel(false);
        daySpinner.setValue(current.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }
}
