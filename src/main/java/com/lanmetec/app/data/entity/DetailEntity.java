package com.lanmetec.app.data.entity;

import java.util.List;

/**
 * An item's detail: the item itself with the user's collect flag, and the related items.
 */
public class DetailEntity {
    private BnsProfessionalVO bnsProfessionalVO;
    private List<BnsProfessionalVOS> bnsProfessionalVOS;

    public BnsProfessionalVO getBnsProfessionalVO() {
        return bnsProfessionalVO;
    }

    public List<BnsProfessionalVOS> getBnsProfessionalVOS() {
        return bnsProfessionalVOS;
    }

    /**
     * fouce is 1 when the user has collected the item.
     */
    public static class BnsProfessionalVO {
        private int fouce;

        public int getFouce() {
            return fouce;
        }
    }

    /**
     * A related item, with the same pns fields as a list item.
     */
    public static class BnsProfessionalVOS extends ListItemEntity {
    }
}
