/*
 * Reply body for history that Gson fills by field name. ex and wdAppealLists stay null when the
 * JSON omits them.
 */
package com.draretor.rslt.model;

import java.util.List;

public class HistoryResponce {
    private String ex;
    private List<WdAppealList> wdAppealLists;

    public String getEx() {
        return ex;
    }

    public List<WdAppealList> getWdAppealLists() {
        return wdAppealLists;
    }

    public void setWdAppealLists(List<WdAppealList> wdAppealLists) {
        this.wdAppealLists = wdAppealLists;
    }
}
