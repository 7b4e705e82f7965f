/*
 * Wraps a single-number lookup: the status fields and one entry rather than a list. Because the
 * entry type is RecentWalletUsersPojo.DataBean, the entry can be added to a
 * ConnectionsFromContactsPojo list as it is.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * The wallet user found for a typed mobile number, in the same shape as a recent wallet user entry.
 */
public class ContactDetailsFromNumberPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until assigned, so check it before adding it to a contacts list.
     */
    public RecentWalletUsersPojo.DataBean data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public RecentWalletUsersPojo.DataBean getData() {
        return data;
    }

    public void setData(RecentWalletUsersPojo.DataBean data) {
        this.data = data;
    }
}
