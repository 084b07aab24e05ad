/*
 * One withdrawal entry from a history reply. AdapterHistory shows its date, amount and status
 * strings unchanged.
 */
package com.draretor.rslt.model;

public class WdAppealList {
    private String date;
    private String amount;
    private String status;

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
