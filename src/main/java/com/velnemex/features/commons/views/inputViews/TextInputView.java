/*
 * Concrete InputView whose result is the EditText's plain string. Setting a value moves the cursor
 * to the end of the text. Callers pick a keyboard type through the constants, and the uppercase
 * type also forces capitals with a filter. Setting a click listener turns the field into a tap
 * target that takes no focus or typing until the listener is removed with null.
 */
package com.velnemex.features.commons.views.inputViews;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TextInputView extends InputView<String> {
    public static final int PASSWORD_INPUT_TYPE = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
    public static final int UPPERCASE_INPUT_TYPE = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT;
    public static final int EMAIL_INPUT_TYPE = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
    public static final int NUMBER_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER;

    public TextInputView(Context context) {
        super(context);
    }

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setInputType(int inputType) {
        // Starts empty so that switching away from the uppercase type also removes an AllCaps
        // filter set earlier.
        InputFilter[] filters = new InputFilter[0];

        if(inputType == UPPERCASE_INPUT_TYPE) {
            // The cap-characters flag only asks the keyboard for capitals; AllCaps also converts
            // pasted or otherwise entered text.
            filters = new InputFilter[] {new InputFilter.AllCaps()};
        }

        getEditText().setFilters(filters);
        getEditText().setInputType(inputType);
    }


    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        super.setOnClickListener(listener);
        getEditText().setOnClickListener(listener);
        boolean isClickEnabled = listener != null;

        // setOnClickListener marks the EditText clickable, so it is turned back off here, along
        // with focus, to keep the keyboard from opening on tap.
        if(isClickEnabled) {
            setEditable(false);

            getEditText().setFocusable(false);
            getEditText().setFocusableInTouchMode(false);
            getEditText().setClickable(false);
        }
        else {
            getEditText().setFocusable(true);
            getEditText().setFocusableInTouchMode(true);
            getEditText().setClickable(true);

            // Passing null restores focus and clicks and reapplies the class's own editability,
            // which here is always editable.
            setEditable(isEditable());
        }
    }

    public void setOnTextChangedListener(TextWatcher watcher) {
        if(getEditText() != null) {
            getEditText().addTextChangedListener(watcher);
        }
    }

    @Override
    public String getResult() {
        return getEditText().getText().toString();
    }

    @Override
    protected void setResult(String value) {
        getEditText().setText(value);
        // Rereads the text to get its length, so the cursor lands after the last character; for
        // "abc" it sits at 3.
        getEditText().setSelection(getResult().length());
    }

    @Override
    protected boolean isEditable() {
        // Plain text fields always accept typing; only a click listener makes them read-only.
        return true;
    }
}
