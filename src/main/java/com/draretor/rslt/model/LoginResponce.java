/*
 * Login reply. LoginActivity treats a non-null ex as a rejection; otherwise it stores mUsr as the
 * user id and alter as the key.
 */
package com.draretor.rslt.model;

public class LoginResponce {
    private String ex;
    private String mUsr;
    private String alter;

    public String getEx() {
        return ex;
    }

    public String getmUsr() {
        return mUsr;
    }

    public String getAlter() {
        return alter;
    }
}
