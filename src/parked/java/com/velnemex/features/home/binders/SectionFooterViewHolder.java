/*
 * Holds the two text views of a section footer row, bound by Butter Knife in the constructor so
 * both fields are set before any getter runs; getDescription exposes the description only as a
 * TextView.
 */
package com.velnemex.features.home.binders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class SectionFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sectionFooterTextView) VelnemexTextView mDescription;
    @BindView(R.id.sectionFooterButtonText) VelnemexTextView mButtonText;

    public SectionFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getDescription() {
        return mDescription;
    }

    public VelnemexTextView getButtonText() {
        return mButtonText;
    }
}
