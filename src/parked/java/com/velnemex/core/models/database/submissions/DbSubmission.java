/*
 * Stores one submission as a database row: an id, the submission time and the whole ShmSubmission
 * serialized to JSON with getDefaultGson. setValues fills the time and the JSON from a submission,
 * and toSubmission parses that JSON back into a ShmSubmission.
 */
package com.velnemex.core.models.database.submissions;

import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;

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
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getSubmittedAt() {
        return this.submittedAt;
    }

    public void setSubmittedAt(java.util.Date submittedAt) {
        this.submittedAt = submittedAt;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public ShmSubmission toSubmission() {
        return GsonExtensionKt.getDefaultGson().fromJson(getJsonData(), ShmSubmission.class);
    }

    public void setValues(ShmSubmission submission) {
        // The id is left untouched, so an existing row keeps its key when its contents are
        // replaced.
        setSubmittedAt(submission.getSubmittedAt());
        setJsonData(GsonExtensionKt.getDefaultGson().toJson(submission));
    }

}
