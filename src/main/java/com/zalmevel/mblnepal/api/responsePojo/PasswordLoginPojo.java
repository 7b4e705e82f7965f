package com.zalmevel.mblnepal.api.responsePojo;

import com.zalmevel.mblnepal.model.UserDetails;

/**
 * Reply to the login call (password, quick PIN or biometric). data is the user's profile: the
 * callers store it as JSON under the userDetails preference and read it back as UserDetails, so it
 * uses UserDetails and its keys directly.
 */
public class PasswordLoginPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    public UserDetails data;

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

    public UserDetails getData() {
        return data;
    }

    public void setData(UserDetails data) {
        this.data = data;
    }
}
