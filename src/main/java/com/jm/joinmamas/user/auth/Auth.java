/*
 * Holder, with no setters, of a provider token, an email and a numeric login type, passed to
 * AuthManager.login.
 */
package com.jm.joinmamas.user.auth;

public class Auth {

    private String token;
    private int type;
    private String mail;

    /**
     * The argument order is token, mail, type, which differs from the field order.
     */
    public Auth(String token, String mail, int type) {
        this.token = token;
        this.type = type;
        this.mail = mail;
    }

    public String getMail() { return mail;  }

    public String getToken() { return token; }

    public int getType() {  return type; }

}
