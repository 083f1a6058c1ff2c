/*
 * Plain row object for the carousel table: a nullable id plus three nullable text fields.
 * DbCarouselItemDao uses the getters and setters to bind the fields to statement positions and to
 * read them back from a cursor.
 */
package com.velnemex.data.model.database;


/**
 * Entity mapped to table "DB_CAROUSEL_ITEM".
 */
public class DbCarouselItem {

    /**
     * Null until the row is inserted. A null id is left unbound, so SQLite assigns one, and the
     * DAO then writes the new row id back here.
     */
    private Long id;
    private String imageUrl;
    private String deepLinkUrl;
    private String name;

    public DbCarouselItem() {
    }

    public DbCarouselItem(Long id) {
        this.id = id;
    }

    public DbCarouselItem(Long id, String imageUrl, String deepLinkUrl, String name) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.deepLinkUrl = deepLinkUrl;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
