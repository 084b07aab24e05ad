/*
 * Login request body, which Gson sends as JSON keys mobile and password taken from the private
 * fields.
 */
package com.draretor.rslt.model;

public class LoginRequest {
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
