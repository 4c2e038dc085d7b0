package com.lanmetec.app.data.entity;

/**
 * A collected item: the collection's id with the item's pns fields, plus the watched percent and
 * the edit-mode check that the screen sets.
 */
public class CollectEntity extends ListItemEntity {
    private int collectionid;
    private int scanPercent;
    private boolean checked;

    public int getCollectionid() {
        return collectionid;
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
