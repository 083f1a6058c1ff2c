/*
 * Plain holder for one DB_SUBMISSION row: an id, the time it was submitted and a JSON string. It
 * holds no DAO session, so unlike the other entities it has no relation getters and no delete,
 * refresh or update of its own.
 */
package com.velnemex.data.model.database;


/**
 * Entity mapped to table "DB_SUBMISSION".
 */
public class DbSubmission {

    private Long id;
    private java.util.Date submittedAt;
    private String jsonData;

    public DbSubmission() {
    }

    public DbSubmission(Long id) {
        this.id = id;
    }

    public DbSubmission(Long id, java.util.Date submittedAt, String jsonData) {
        this.id = id;
        this.submittedAt = submittedAt;
        this.jsonData = jsonData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(java.util.Date submittedAt) {
        this.submittedAt = submittedAt;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
