/*
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker), for builds where it
 * is not served: builds a DatePickerDialog. Months are 0-based, as in java.util.Calendar.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private int dialogTheme;
    private int spinnerTheme;
    private boolean showTitle;
    private final Calendar defaultDate = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder dialogTheme(int dialogTheme) {
        this.dialogTheme = dialogTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.clear();
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = Calendar.getInstance();
        minDate.clear();
        minDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = Calendar.getInstance();
        maxDate.clear();
        maxDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        Context spinnerContext = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        DatePickerDialog dialog = new DatePickerDialog(context, dialogTheme, spinnerContext, callback, showTitle);
        DatePicker picker = dialog.getDatePicker();
        if (minDate != null) {
            picker.setMinDate(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        }
        picker.setDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        dialog.updateTitle();
        return dialog;
    }
}
