/*
 * Profit reply whose total, current balance and used amounts are strings. They are displayed
 * exactly as received, for example "750.50", with no number parsing.
 */
package com.draretor.rslt.model;

public class ProfitResponce {
    private String ex;
    private String enAll;
    private String enCrntBal;
    private String enUsed;

    public String getEx() {
        return ex;
    }

    public String getEnAll() {
        return enAll;
    }

    public String getEnCrntBal() {
        return enCrntBal;
    }

    public String getEnUsed() {
        return enUsed;
    }
}
