/*
 * Holds the signed-in user's profile fields and session token as parsed from the server reply.
 * Only the nickname and picture can change after parsing, through their setters, and every other
 * field is read-only from this code.
 */
package com.lanmetec.app.data.entity;

/**
 * The signed-in user's profile as the server returns it, with the session token.
 */
public class UserInfoEntity {
    private int userid;
    private String usernick;
    private String userpic;
    private String userispush;
    private String usermobile;
    private String useraddressname;
    private String usersex;
    private String userbirthday;
    /**
     * Stored and returned as given; nothing in this class checks or refreshes it.
     */
    private String token;

    public int getUserid() {
        return userid;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUserispush() {
        return userispush;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public String getUseraddressname() {
        return useraddressname;
    }

    public String getUsersex() {
        return usersex;
    }

    public String getUserbirthday() {
        return userbirthday;
    }

    public String getToken() {
        return token;
    }
}
