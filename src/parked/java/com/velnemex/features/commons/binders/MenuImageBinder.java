/*
 * Binds menu rows that show a thumbnail, a title, a description and an optional click action.
 * newViewHolder inflates the row layout once per holder, and bindViewHolder refills that holder
 * for each item. Because holders are reused, the binder explicitly resets the image and the click
 * listener whenever the item has none.
 */
package com.velnemex.features.commons.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velnemex.R;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.presenters.IMenuView;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuImageBinder extends AbstractCellItemsBinder<MenuImageBinder.ViewHolder, IMenuView.MenuImageData> {

    @Override
    public MenuImageBinder.ViewHolder newViewHolder(ViewGroup parent, IListView listDelegate) {
        // The row is inflated with parent only for its layout params and is not attached, so the
        // returned view is the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(MenuImageBinder.ViewHolder holder, IMenuView.MenuImageData image, int position) {
        if (image.pathName != null) {
            // No image request is started when pathName is null. Glide's disk cache is skipped, so
            // the file is loaded again from pathName and never served from an earlier disk copy.
            Glide.with(holder.itemView.getContext())
                    .load(image.pathName)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.mImageView);
        } else {
            // Clearing cancels any pending load and removes the image left by a previous item
            // bound to this reused holder.
            Glide.with(holder.itemView.getContext()).clear(holder.mImageView);
        }
        holder.mLabel.setText(image.title);
        holder.mDescription.setText(image.description);

        // Rows without an actionListener have any earlier click listener removed.
        if (image.actionListener != null) {
            // The lambda reads image.actionListener when the click happens, using the item
            // captured at bind time.
            holder.mLayout.setOnClickListener(v -> image.actionListener.onActionCall());
        } else {
            holder.mLayout.setOnClickListener(null);
        }
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing binder instance.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_menu_image_layout)
        View mLayout;
        @BindView(R.id.item_menu_image_thumbnail)
        ImageView mImageView;
        @BindView(R.id.item_menu_image_label)
        VelnemexTextView mLabel;
        @BindView(R.id.item_menu_image_description)
        VelnemexTextView mDescription;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
