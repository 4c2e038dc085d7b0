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

    public static class BnsProfessionalVOS {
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
    }
}
