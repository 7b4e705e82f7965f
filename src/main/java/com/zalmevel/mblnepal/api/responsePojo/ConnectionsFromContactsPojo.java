package com.zalmevel.mblnepal.api.responsePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet users found among the phone's contacts. The list holds the same entries as the recent
 * wallet users, so a picked entry goes straight to the send-money screen. data starts as an empty
 * list so that a number lookup can be added to a fresh instance.
 */
public class ConnectionsFromContactsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    public List<RecentWalletUsersPojo.DataBean> data = new ArrayList<>();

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

    public List<RecentWalletUsersPojo.DataBean> getData() {
        return data;
    }

    public void setData(List<RecentWalletUsersPojo.DataBean> data) {
        this.data = data;
    }
}
