/*
 * Row object for the node featuring state table: a nullable id key and a nullable Integer state,
 * set through the constructors or the setters.
 */
package com.velnemex.data.model.database;


/**
 * Entity mapped to table "DB_NODE_FEATURING_STATE".
 */
public class DbNodeFeaturingState {

    private Long id;
    /**
     * Boxed, so a row can hold no state at all, which is distinct from 0.
     */
    private Integer state;

    public DbNodeFeaturingState() {
    }

    public DbNodeFeaturingState(Long id) {
        this.id = id;
    }

    public DbNodeFeaturingState(Long id, Integer state) {
        this.id = id;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
