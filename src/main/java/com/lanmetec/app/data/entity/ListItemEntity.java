/*
 * Holds one list item with the same pns-prefixed fields as HistoryEntity, except pnsname and
 * pnsproid, plus an int fouce. Each accessor only reads or writes its own field, and no conversion
 * between the two classes exists here, so any copying between them is done by callers field by
 * field.
 */
package com.lanmetec.app.data.entity;

public class ListItemEntity {

    private int pnsid;
    private String pnstitle;
    private String pnsintroduction;
    private String pnspublisher;
    private String pnscontext;
    /**
     * A long, the same type as the matching field in HistoryEntity, so a value copied across needs
     * no narrowing.
     */
    private long pnsaddtime;
    private int pnscometnum;
    private int pnslikenum;
    private int pnsrecommend;
    private int pnstype;
    private int pnsbrowse;
    private int pnsiddel;
    /**
     * Null until set; the getter returns it as stored, with no default substituted.
     */
    private String pnspic;
    /**
     * Starts at 0 like any int field, so an unset instance reads as 0 rather than as a missing
     * value.
     */
    private int fouce;

    public String getPnspic() {
        return pnspic;
    }

    public void setPnspic(String pnspic) {
        this.pnspic = pnspic;
    }

    /**
     * Returns 0 for an instance whose id was never set, which a caller cannot tell apart from a
     * real id of 0.
     */
    public int getPnsid() {
        return pnsid;
    }

    public void setPnsid(int pnsid) {
        this.pnsid = pnsid;
    }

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

    public int getFouce() {
        return fouce;
    }

    public void setFouce(int fouce) {
        this.fouce = fouce;
    }
}
