/*
 * Row object for the cashback boost table that keeps a whole CashbackBoost as one JSON text next
 * to its id. setValues writes that text and toCashbackBoost reads it back, both through the shared
 * JSON converter.
 */
package com.velnemex.data.model.database;

import com.velnemex.data.model.api.CashbackBoost;
import com.velnemex.extension.JsonExtensionKt;

/**
 * Entity mapped to table "DB_CASHBACK_BOOST".
 */
public class DbCashbackBoost {

    private Long id;
    private String jsonData;

    public DbCashbackBoost() {
    }

    public DbCashbackBoost(Long id) {
        this.id = id;
    }

    public DbCashbackBoost(Long id, String jsonData) {
        this.id = id;
        this.jsonData = jsonData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    /** Stores the whole campaign as JSON. */
    public void setValues(final CashbackBoost cashbackBoost) {
        setJsonData(JsonExtensionKt.getJsonConverter().toJson(cashbackBoost, false));
    }

    public CashbackBoost toCashbackBoost() {
        // Reads whatever setValues last stored; changes to the returned object reach the row only
        // through setValues followed by a DAO update.
        return JsonExtensionKt.getJsonConverter().fromJson(jsonData, CashbackBoost.class);
    }

}
