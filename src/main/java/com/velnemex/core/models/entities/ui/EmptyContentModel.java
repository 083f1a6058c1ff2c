/*
 * Describes what an empty screen shows: an image resource, a message and a footer, plus an
 * optional retry message, button text and IRefreshable. The nested Builder collects these in two
 * groups, which can be called in either order or skipped, and build copies them into final public
 * fields.
 */
package com.velnemex.core.models.entities.ui;

import com.velnemex.features.commons.interfaces.IRefreshable;

public class EmptyContentModel {

    public final int emptyImageResId;
    public final String emptyMessage;
    public final String emptyFooter;
    public final String retryMessage;
    public final String retryButtonText;
    public final IRefreshable refreshableView;


    /**
     * Private, so models come only from Builder.build. Values are copied once, so later Builder
     * edits do not reach this model.
     */
    private EmptyContentModel(final Builder builder) {
        this.emptyImageResId = builder.emptyImageResId;
        this.emptyMessage = builder.emptyMessage;
        this.emptyFooter = builder.emptyFooter;
        this.retryMessage = builder.retryMessage;
        this.retryButtonText = builder.retryButtonText;
        this.refreshableView = builder.refreshableView;
    }

    public static class Builder {

        private int emptyImageResId;
        private String emptyMessage;
        private String emptyFooter;

        private String retryMessage;
        private String retryButtonText;

        private IRefreshable refreshableView;


        public Builder() { }

        public Builder emptyContent(final int emptyImageResId, final String emptyMessage, final String emptyFooter) {
            this.emptyImageResId = emptyImageResId;
            this.emptyMessage = emptyMessage;
            this.emptyFooter = emptyFooter;

            return this;
        }

        public Builder retryContent(final String retryMessage,
                                    final String retryButtonText,
                                    final IRefreshable refreshableView) {
            this.retryMessage = retryMessage;
            this.retryButtonText = retryButtonText;
            this.refreshableView = refreshableView;

            return this;
        }

        /**
         * Skipped groups keep Java defaults: 0 for the image id and null for the strings and the
         * refreshable view.
         */
        public EmptyContentModel build() {
            return new EmptyContentModel(this);
        }
    }
}
