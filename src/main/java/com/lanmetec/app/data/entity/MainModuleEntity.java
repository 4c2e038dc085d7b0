/*
 * Holds one category: an int id, a name, a long add time, an int sort key, a picture string and an
 * int type, each with a plain getter and setter and no checks.
 */
package com.lanmetec.app.data.entity;

public class MainModuleEntity {
    private int categoryid;
    private String categoryname;
    private long categoryaddtime;
    /**
     * Kept as a plain int; this class does no sorting, so any ordering by this value is applied by
     * callers.
     */
    private int categorysorting;
    private String categorypic;
    private int categorytype;

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public long getCategoryaddtime() {
        return categoryaddtime;
    }

    public void setCategoryaddtime(long categoryaddtime) {
        this.categoryaddtime = categoryaddtime;
    }

    public int getCategorysorting() {
        return categorysorting;
    }

    public void setCategorysorting(int categorysorting) {
        this.categorysorting = categorysorting;
    }

    public String getCategorypic() {
        return categorypic;
    }

    public void setCategorypic(String categorypic) {
        this.categorypic = categorypic;
    }

    public int getCategorytype() {
        return categorytype;
    }

    public void setCategorytype(int categorytype) {
        this.categorytype = categorytype;
    }
}
