/*
 * A non-editable input for a GenderType, chosen from a single-choice dialog that lists every enum
 * value by its display string. The value list is read in onFinishInflate, and onFocus builds the
 * dialog from it. Choosing an item stores it, shows its label, moves focus onward and closes the
 * dialog; every close clears focus.
 */
package com.velnemex.features.commons.views.inputViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import com.velnemex.R;
import com.velnemex.core.models.entities.user.GenderType;

public class GenderInputView extends InputView<GenderType> {


    private GenderType mGenderSelected;
    private GenderType[] mGenderTypes;

    public GenderInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GenderInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenderInputView(Context context) {
        super(context);
    }

    @Override
    public GenderType getResult() {
        return mGenderSelected;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFocus indexes this array, so the view has to come through inflation before it is
        // focused.
        mGenderTypes = GenderType.values();
    }

    @Override
    protected void setResult(GenderType value) {
        // Null is ignored, keeping the current selection and text.
        if (value == null){
            return;
        }

        mGenderSelected = value;
        getEditText().setText(getContext().getString(mGenderSelected.getDisplayNameRes()));
    }

    @Override
    protected void onFocus() {
        super.onFocus();

        String[] choices = new String[mGenderTypes.length];
        for (int i = 0; i < mGenderTypes.length; i++) {
            choices[i] = getContext().getString(mGenderTypes[i].getDisplayNameRes());
        }

        // ordinal works as the checked row because choices are built in values() order; for
        // example, the second constant has ordinal 1 and is the second row. -1 leaves no row
        // checked.
        int selectedIndex = -1;
        if (mGenderSelected != null) {
            selectedIndex = mGenderSelected.ordinal();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Velnemex_Alert);
        builder.setTitle(R.string.profile_gender_placeholder)
        .setSingleChoiceItems(choices, selectedIndex, (dialog, which) -> {
            // which is the tapped row index, and it lines up with mGenderTypes because both follow
            // the same order.
            setResult(mGenderTypes[which]);
            requestNextFocus();
            dialog.dismiss();
        })
        .setOnDismissListener(dialog -> clearFocus())
        .create()
        .show();
    }

    @Override
    protected boolean isEditable() {
        return false;
    }
}
