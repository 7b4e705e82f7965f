package com.zalmevel.mblnepal.api.responsePojo;

import com.zalmevel.mblnepal.model.PelvaNixModel;

/**
 * Unlike its siblings, data reuses PelvaNixModel instead of a nested DataBean, so any change to
 * PelvaNixModel changes what this response carries. data stays null until set.
 */
public class VerifyCreatePelvaNixPojo {

    public String success;
    public String message;
    public PelvaNixModel data;
    public String TokenStatus;
    public String AccessToken;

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

    public PelvaNixModel getData() {
        return data;
    }

    public void setData(PelvaNixModel data) {
        this.data = data;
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


}
