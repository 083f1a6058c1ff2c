/*
 * A non-editable input for a date: focusing it opens a spinner-style date picker, and the picked
 * day becomes both the result and the field's text. The selected date lives in one field, which
 * getResult returns and onFocus uses to preset the picker. An optional maximum date caps the
 * picker. Picking a date stores and formats it, then moves focus onward; closing the dialog clears
 * focus.
 */
package com.velnemex.features.commons.views.inputViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.velnemex.R;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.data.model.api.MarketItem;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

public class DateInputView extends InputView<LocalDate> {

    public final static String TAG = DateInputView.class.getSimpleName();

    private LocalDate mDateSelected;
    private Date mMaxDate;

    public DateInputView(Context context) {
        super(context);
    }

    public DateInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read only when the picker opens, so it must be set before focus to take effect; null leaves
     * the picker without an upper limit.
     */
    public void setMaxDate(Date date){
        mMaxDate = date;
    }

    @Override
    public LocalDate getResult() {
        return mDateSelected;
    }

    @Override
    protected void setResult(LocalDate value) {
        // A null value is ignored, leaving the previous date and text in place, so this path
        // cannot clear the date.
        if (value == null){
            return;
        }
        Log.d(TAG, "selectDatePicker: " + value);
        mDateSelected = value;
        MarketItem currentMarket = ApplicationManager.getInstance().getLogInManager().getMarket();
        String datePattern = getContext().getString(R.string.common_date_format);
        // The pattern comes from a string resource but the locale from the logged-in market, so
        // month names follow that market rather than the device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, currentMarket.getLocale());
        getEditText().setText(simpleDateFormat.format(value.toDate()));
    }

    @Override
    protected void onFocus() {
        super.onFocus();

        // With no date selected, the picker opens on today. Calendar months are zero-based, which
        // is the form the builder's defaultDate takes.
        Calendar calendar = Calendar.getInstance();
        if (mDateSelected != null) {
            calendar.setTime(mDateSelected.toDate());
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        SpinnerDatePickerDialogBuilder spinnerDatePickerDialogBuilder = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback((view, year1, monthOfYear, dayOfMonth) -> {
                    Calendar calendar1 = Calendar.getInstance();
                    // The month arrives zero-based, so picking 5 March 1990 gives (1990, 2, 5).
                    // The time of day stays at the current time, which LocalDate then drops.
                    calendar1.set(year1, monthOfYear, dayOfMonth);
                    LocalDate localDate = new LocalDate(calendar1.getTime());
                    setResult(localDate);
                    requestNextFocus();
                })
                .spinnerTheme(R.style.VelnemexSpinner)
                .defaultDate(year, month, day)
                .minDate(1900, 0, 1)
                .showTitle(true);

        if (mMaxDate != null){
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(mMaxDate);

            spinnerDatePickerDialogBuilder.maxDate(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), maxCalendar.get(Calendar.DAY_OF_MONTH));
        }

        DatePickerDialog datePickerDialog = spinnerDatePickerDialogBuilder.build();
        datePickerDialog.setTitle(R.string.profile_birth_date_placeholder);
        // Touches outside the dialog do not close it, so it closes only through its own controls.
        datePickerDialog.setCanceledOnTouchOutside(false);
        // Runs whenever the dialog closes, after a pick or a cancel, and takes focus off the
        // field.
        datePickerDialog.setOnDismissListener(dialog -> {
            Log.d(TAG, "selectDatePicker: on cancel listener");
            clearFocus();
        });
        datePickerDialog.show();
    }

    @Override
    protected boolean isEditable() {
        return false;
    }
}
