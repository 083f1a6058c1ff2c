/*
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker), for builds where it
 * is not served: an alert dialog around the spinner DatePicker, with OK (reports the date to the
 * callback) and Cancel. When asked, the title shows the selected date as it changes.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final boolean showTitle;

    DatePickerDialog(Context context, int theme, Context spinnerContext, OnDateSetListener callback, boolean showTitle) {
        super(context, theme);
        this.showTitle = showTitle;
        datePicker = new DatePicker(spinnerContext);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (DialogInterface dialog, int which) -> {
            if (callback != null) {
                datePicker.clearFocus();
                callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface dialog, int which) -> cancel());
        datePicker.setOnChangedListener(picker -> updateTitle());
    }

    DatePicker getDatePicker() {
        return datePicker;
    }

    void updateTitle() {
        if (showTitle) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(calendar.getTime()));
        }
    }
}
