package com.velnemex.data.model.database;


/**
 * Entity mapped to table "DB_TEASER_INTERACTIVE".
 */
public class DbTeaserInteractive {

    private String url;
    private String htmlContent;

    public DbTeaserInteractive() {
    }

    public DbTeaserInteractive(String url) {
        this.url = url;
    }

    public DbTeaserInteractive(String url, String htmlContent) {
        this.url = url;
        this.htmlContent = htmlContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    /** A teaser is saved with its url first and counts as downloaded once its content is in. */
    public boolean isDownloaded() {
        return htmlContent != null;
    }
}
