/*
 * Holds a forgot-password OTP verification response with the shared status, message and token
 * strings and an untyped data slot.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class VerifyOtpForgotPasswordPojo {

    public String success;
    public String message;
    /**
     * Typed as Object, so the setter accepts any value. Readers must test the runtime type with
     * instanceof before casting, because a wrong cast throws ClassCastException.
     */
    public Object data;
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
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
