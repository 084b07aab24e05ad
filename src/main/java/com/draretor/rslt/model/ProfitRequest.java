/*
 * Profit request body with the same mUsr and alter fields as HistoryRequest, differing only in
 * type.
 */
package com.draretor.rslt.model;

public class ProfitRequest extends HistoryRequest {
}
