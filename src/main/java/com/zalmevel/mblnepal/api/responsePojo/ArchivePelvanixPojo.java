package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Reply to archiving a Pelvanix card. Only the status fields are read; the reply carries no data
 * the app uses.
 */
public class ArchivePelvanixPojo {

    public String success;
    public String message;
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
