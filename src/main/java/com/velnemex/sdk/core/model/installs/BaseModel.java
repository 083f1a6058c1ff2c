package com.velnemex.sdk.core.model.installs;

import com.google.gson.Gson;

/**
 * Install parts are equal when their JSON forms are, so a saved install can be compared with the
 * current one field by field.
 */
public abstract class BaseModel {

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Gson gson = new Gson();
        return gson.toJson(this).equals(gson.toJson(other));
    }

    @Override
    public int hashCode() {
        return new Gson().toJson(this).hashCode();
    }
}
