/*
 * Keeps a bounded log of Issue entries, serialized by Gson as error_logs, where add discards the
 * oldest entry once LIMIT is reached.
 */
package com.velnemex.core.models.entities.errors;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Issues {

    public static final int LIMIT = 10;
    @SerializedName("error_logs") List<Issue> mIssueList = new ArrayList<>(LIMIT);

    public List<Issue> getIssueList() {
        return mIssueList;
    }

    public void add(Issue issue) {
        // With 10 entries, adding an eleventh first removes index 0, so the size stays at 10.
        if (mIssueList.size() >= LIMIT) {
            mIssueList.remove(0);
        }
        mIssueList.add(issue);
    }

}
