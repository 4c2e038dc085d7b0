/*
 * Holds one message from a list response. Only msgstatus has a setter, so it alone can change
 * after the object is filled.
 */
package com.lanmetec.app.data.entity;

/**
 * A message to the user. msgstatus 0 is unread, 1 read; msgtype "0" is a system message.
 */
public class MsgEntity {
    private int msgid;
    private String msgtitle;
    private String msgcontent;
    private int msgstatus;
    private String msgtype;
    private String userpic;

    /**
     * This is an int, while readMsg and deleteMsg take msgid as a String, so 12 is sent as "12".
     */
    public int getMsgid() {
        return msgid;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public int getMsgstatus() {
        return msgstatus;
    }

    public void setMsgstatus(int msgstatus) {
        this.msgstatus = msgstatus;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getUserpic() {
        return userpic;
    }
}
