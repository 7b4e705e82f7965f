package com.zalmevel.mblnepal.api.responsePojo;

import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;

import java.util.List;

/**
 * The user's Pelvanix (remi) cards of one status. The reply is cached as JSON and read back with
 * this class; each card uses PelvaNixWithDetailsModel, which the card adapters take.
 */
public class RemicardsDetailsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    public List<PelvaNixWithDetailsModel> data;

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

    public List<PelvaNixWithDetailsModel> getData() {
        return data;
    }

    public void setData(List<PelvaNixWithDetailsModel> data) {
        this.data = data;
    }
}
