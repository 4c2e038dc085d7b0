/*
 * Holds one row of data: a block of pns-prefixed fields matching those in ListItemEntity plus
 * pnsname and pnsproid, the rrecord-prefixed fields with associatedid and userid beside them, and
 * scanPercent and checked, which no other field feeds. Every member is a plain getter or setter
 * with no validation, copying or derived value, so callers fill an instance field by field.
 * HistorySectionEntity can then wrap it as the content of a list row.
 */
package com.lanmetec.app.data.entity;

public class HistoryEntity {
    private int pnsid;
    private String pnstitle;
    private String pnsintroduction;
    private String pnspublisher;
    private String pnscontext;
    /**
     * A long, like rrecordaddtime, so both time values share one type; it reads 0 until set, since
     * nothing here initialises it.
     */
    private long pnsaddtime;
    private int pnscometnum;
    private int pnslikenum;
    private int pnsrecommend;
    private int pnstype;
    private int pnsbrowse;
    private int pnsiddel;
    private String pnsname;
    /**
     * A String, unlike the int pnsid, and this class never parses or converts it.
     */
    private String pnsproid;
    private String pnspic;
    /**
     * Like every int field here it starts at 0, so an instance whose id was never set cannot be
     * told apart from one set to 0.
     */
    private int rrecordid;
    private long rrecordaddtime;//添加记录时间
    private int associatedid;//所属关联表id
    private int userid;//用户id
    private int rrecorddel;
    /**
     * The setter takes any int with no range check, and nothing in this class computes it from
     * other fields, so a value only changes when a caller sets it.
     */
    private int scanPercent;
    /**
     * Starts false for each new instance; it is the only boolean field, so its getter takes the
     * is-prefixed JavaBean form.
     */
    private boolean checked;

    public int getScanPercent() {
        return scanPercent;
    }

    public void setScanPercent(int scanPercent) {
        this.scanPercent = scanPercent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPnsid() {
        return pnsid;
    }

    public void setPnsid(int pnsid) {
        this.pnsid = pnsid;
    }

    /**
     * Returns null until the setter runs, as every String field here does, so callers showing it
     * must handle null.
     */
    public String getPnstitle() {
        return pnstitle;
    }

    public void setPnstitle(String pnstitle) {
        this.pnstitle = pnstitle;
    }

    public String getPnsintroduction() {
        return pnsintroduction;
    }

    public void setPnsintroduction(String pnsintroduction) {
        this.pnsintroduction = pnsintroduction;
    }

    public String getPnspublisher() {
        return pnspublisher;
    }

    public void setPnspublisher(String pnspublisher) {
        this.pnspublisher = pnspublisher;
    }

    public String getPnscontext() {
        return pnscontext;
    }

    public void setPnscontext(String pnscontext) {
        this.pnscontext = pnscontext;
    }

    public long getPnsaddtime() {
        return pnsaddtime;
    }

    public void setPnsaddtime(long pnsaddtime) {
        this.pnsaddtime = pnsaddtime;
    }

    public int getPnscometnum() {
        return pnscometnum;
    }

    public void setPnscometnum(int pnscometnum) {
        this.pnscometnum = pnscometnum;
    }

    public int getPnslikenum() {
        return pnslikenum;
    }

    public void setPnslikenum(int pnslikenum) {
        this.pnslikenum = pnslikenum;
    }

    public int getPnsrecommend() {
        return pnsrecommend;
    }

    public void setPnsrecommend(int pnsrecommend) {
        this.pnsrecommend = pnsrecommend;
    }

    public int getPnstype() {
        return pnstype;
    }

    public void setPnstype(int pnstype) {
        this.pnstype = pnstype;
    }

    public int getPnsbrowse() {
        return pnsbrowse;
    }

    public void setPnsbrowse(int pnsbrowse) {
        this.pnsbrowse = pnsbrowse;
    }

    public int getPnsiddel() {
        return pnsiddel;
    }

    public void setPnsiddel(int pnsiddel) {
        this.pnsiddel = pnsiddel;
    }

    public String getPnsname() {
        return pnsname;
    }

    public void setPnsname(String pnsname) {
        this.pnsname = pnsname;
    }

    public String getPnsproid() {
        return pnsproid;
    }

    public void setPnsproid(String pnsproid) {
        this.pnsproid = pnsproid;
    }

    public String getPnspic() {
        return pnspic;
    }

    public void setPnspic(String pnspic) {
        this.pnspic = pnspic;
    }

    public int getRrecordid() {
        return rrecordid;
    }

    public void setRrecordid(int rrecordid) {
        this.rrecordid = rrecordid;
    }

    public long getRrecordaddtime() {
        return rrecordaddtime;
    }

    public void setRrecordaddtime(long rrecordaddtime) {
        this.rrecordaddtime = rrecordaddtime;
    }

    public int getAssociatedid() {
        return associatedid;
    }

    public void setAssociatedid(int associatedid) {
        this.associatedid = associatedid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getRrecorddel() {
        return rrecorddel;
    }

    public void setRrecorddel(int rrecorddel) {
        this.rrecorddel = rrecorddel;
    }
}
