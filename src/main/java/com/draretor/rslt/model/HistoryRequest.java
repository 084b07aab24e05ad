/*
 * Request body for history: Gson serializes the private fields as JSON keys mUsr and alter.
 */
package com.draretor.rslt.model;

public class HistoryRequest {
    private String mUsr;
    private String alter;

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    public void setAlter(String alter) {
        this.alter = alter;
    }
}
