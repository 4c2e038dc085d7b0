package com.lanmetec.app.data.entity;

/**
 * A collected item: the collection's id with the item's pns fields, plus the watched percent and
 * the edit-mode check that the screen sets.
 */
public class CollectEntity {
    private int collectionid;
    private int pnsid;
    private String pnstitle;
    private String pnsintroduction;
    private String pnspublisher;
    private String pnscontext;
    private long pnsaddtime;
    private int pnscometnum;
    private int pnslikenum;
    private int pnsrecommend;
    private int pnstype;
    private int pnsbrowse;
    private int pnsiddel;
    private String pnspic;
    private int scanPercent;
    private boolean checked;

    public int getCollectionid() {
        return collectionid;
    }

    public int getPnsid() {
        return pnsid;
    }

    public String getPnstitle() {
        return pnstitle;
    }

    public String getPnsintroduction() {
        return pnsintroduction;
    }

    public String getPnspublisher() {
        return pnspublisher;
    }

    public String getPnscontext() {
        return pnscontext;
    }

    public String getPnspic() {
        return pnspic;
    }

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
}
