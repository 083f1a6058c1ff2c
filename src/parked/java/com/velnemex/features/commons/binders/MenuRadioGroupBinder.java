/*
 * Builds a titled group of radio buttons from a MenuRadioGroupData payload and rebuilds the
 * buttons on every bind. bindViewHolder shows or hides the optional title and description and
 * empties the RadioGroup. It then inflates one AppCompatRadioButton per entry with that entry's
 * title and id, checks the one whose id equals boxCheckedId, and attaches the payload's change
 * listener.
 */
package com.velnemex.features.commons.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.VelnemexApplication;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.presenters.IMenuView;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuRadioGroupBinder<T> extends AbstractCellItemsBinder<MenuRadioGroupBinder<T>.ViewHolder, IMenuView.MenuRadioGroupData<T>> {

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, IListView listDelegate) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_radio_group, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, IMenuView.MenuRadioGroupData<T> radioButtonsData, int position) {
        // Buttons are inflated and tinted with the application context rather than the parent's,
        // so they take the application theme.
        Context context = VelnemexApplication.Companion.getAppContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (radioButtonsData.title != null) {
            holder.mTitle.setText(radioButtonsData.title);
            holder.mTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }
        if (radioButtonsData.description != null) {
            holder.mDescription.setText(radioButtonsData.description);
            holder.mDescription.setVisibility(View.VISIBLE);
        } else {
            holder.mDescription.setVisibility(View.GONE);
        }

        int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_normal);

        // The old listener is removed before clearCheck and removeAllViews, so emptying a recycled
        // group does not report a change to the previous payload's listener.
        holder.mRadioGroup.setOnCheckedChangeListener(null);
        holder.mRadioGroup.clearCheck();
        holder.mRadioGroup.removeAllViews();

        int size = radioButtonsData.menuRadioButtonDataList.size();
        for (int i = 0; i < size; i++) {
            IMenuView.MenuRadioButtonData<T> menuRadioButtonData = radioButtonsData.menuRadioButtonDataList.get(i);
            AppCompatRadioButton radioButton = (AppCompatRadioButton) inflater.inflate(R.layout.item_menu_radio_button, holder.mRadioGroup, false);

            radioButton.setPadding(0, 0, padding, 0);

            CompoundButtonCompat.setButtonTintList(radioButton, ContextCompat.getColorStateList(context, R.color.radio_button_selector));

            radioButton.setText(menuRadioButtonData.title);
            // The entry id becomes the view id, so the group's listener receives it as checkedId;
            // ids within one list must differ for the group to tell the buttons apart.
            radioButton.setId(menuRadioButtonData.id);

            // The button is checked before it joins the group; e.g. with boxCheckedId 2, only the
            // entry with id 2 starts checked, and if no id matches, none is checked.
            if (menuRadioButtonData.id == radioButtonsData.boxCheckedId) {
                radioButton.setChecked(true);
            }

            // The listener is set inside the loop, so an empty list leaves the group with no
            // listener.
            holder.mRadioGroup.setOnCheckedChangeListener(radioButtonsData.onCheckedChangeListener);

            holder.mRadioGroup.addView(radioButton);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_title)
        VelnemexTextView mTitle;
        @BindView(R.id.radio_group)
        RadioGroup mRadioGroup;
        @BindView(R.id.item_description)
        VelnemexTextView mDescription;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
