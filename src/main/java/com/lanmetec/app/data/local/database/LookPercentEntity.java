/*
 * Defines the ObjectBox entity that stores, per pnsid, an int totalDuration and an int
 * currentTime. The generated cursor reads these through the getters and writes the assigned id
 * back through setId.
 */
package com.lanmetec.app.data.local.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class LookPercentEntity {
    /**
     * ObjectBox treats 0 here as not yet stored, so put assigns a fresh id.
     */
    @Id
    private long id;
    private int pnsid;
    private int totalDuration;
    private int currentTime;

    /**
     * ObjectBox needs this no-argument constructor to build instances when reading.
     */
    public LookPercentEntity() {}

    public LookPercentEntity(long id, int pnsid, int totalDuration, int currentTime) {
        this.id = id;
        this.pnsid = pnsid;
        this.totalDuration = totalDuration;
        this.currentTime = currentTime;
    }

    /**
     * Leaves id at 0, so the first put of the object inserts a new record rather than overwriting
     * one.
     */
    public LookPercentEntity(int pnsid, int totalDuration, int currentTime) {
        this.pnsid = pnsid;
        this.totalDuration = totalDuration;
        this.currentTime = currentTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPnsid() {
        return pnsid;
    }

    public void setPnsid(int pnsid) {
        this.pnsid = pnsid;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
}
