/*
 * Base for Material text fields holding a typed value: subclasses convert between the inner
 * EditText and a value of type T, while this class handles error display, editability and result
 * reporting. configure applies a model's error state and then its value. After inflation a focus
 * listener hides the keyboard for read-only fields and sends getResult to the result listener each
 * time the field loses focus. Methods that use getEditText rely on the inner EditText already
 * being present.
 */
package com.velnemex.features.commons.views.inputViews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.velnemex.R;
import com.velnemex.core.models.inputs.InputModel;
import com.velnemex.core.models.inputs.InputState;
import com.velnemex.features.commons.views.CustomIcon;

public abstract class InputView<T> extends TextInputLayout {

    private OnResultListener<T> mResultListener;

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResultListener(OnResultListener<T> mResultListener) {
        this.mResultListener = mResultListener;
    }

    @SuppressWarnings("SameParameterValue")
    public void configure(InputModel<T> model) {
        if(model != null) {
            configureState(model.getState());
            setResult(model.getValue());
        }
    }

    public void setInputState(InputState value){
        configureState(value);
    }

    @CallSuper
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.velnemex_roboto_regular));

        // On gaining focus a read-only field dismisses the soft keyboard before the onFocus hook
        // runs; on losing focus the current result is reported, so listeners see values only when
        // the user leaves the field.
        getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus) {
                if (!isEditable()) {
                    hideKeyboard();
                }
                onFocus();
            }
            else {
                if(mResultListener != null) {
                    mResultListener.onResultUpdated(getResult());
                }
            }
        });
        // Applies the subclass's editability here, once inflation has finished and the inner
        // EditText is in place.
        setEditable(isEditable());
    }

    public interface OnResultListener<T>{
        void onResultUpdated(T result);
    }


    @SuppressWarnings("WeakerAccess")
    public abstract T getResult();
    @SuppressWarnings("WeakerAccess")
    protected abstract void setResult(T value);
    protected abstract boolean isEditable();

    protected void onFocus(){}

    /**
     * Request the next focus in the view hierarchy after the focused View.
     */
    protected void requestNextFocus() {
        // When nothing lies below, focus is cleared instead, which for a focused EditText also
        // fires the result report in the focus listener.
        View next = focusSearch(View.FOCUS_DOWN);
        if(next != null) {
            next.requestFocus();
        }
        else {
            clearFocus();
        }
    }

    /**
     * Set the field editable or not.
     */
    protected void setEditable(boolean editable) {
        if (editable) {
            getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            getEditText().setCursorVisible(true);
        }
        else {
            // TYPE_NULL stops typed input from the keyboard, and the cursor is hidden so the field
            // looks read-only.
            getEditText().setInputType(InputType.TYPE_NULL);
            getEditText().setCursorVisible(false);
        }
        // Set in both branches so the field stays on one line whichever input type was chosen.
        getEditText().setMaxLines(1);
    }

    private void configureState(InputState state) {
        // A null state is treated as no error, clearing any message already shown.
        if (state == null || !state.isError()) {
            setErrorEnabled(false);
            setError(null);
        }
        else {
            setErrorEnabled(true);
            setError(state.getMessage());
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
    }

    public void setLabelErrorState(boolean showError) {
        if(getHint() != null) {
            // The first-character check keeps repeated calls from stacking the warning glyph; for
            // example a hint "Email" becomes the glyph, a space, then "Email".
            if (showError && getHint().charAt(0) != CustomIcon.WARNING.getCharIcon()) {
                setHint(String.format("%1$s %2$s", CustomIcon.WARNING.getCharIcon(), getHint().toString()));
            }
            if (!showError && getHint().charAt(0) == CustomIcon.WARNING.getCharIcon()) {
                // Dropping two characters removes exactly the glyph and the space added above.
                setHint(getHint().subSequence(2, getHint().length()));
            }
        }
    }
}
