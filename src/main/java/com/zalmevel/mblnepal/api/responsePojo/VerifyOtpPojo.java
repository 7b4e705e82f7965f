/*
 * Holds an OTP verification response: the shared success, message, token status and access token
 * strings, and a DataBean carrying one int verification id, all as public fields with plain
 * getters and setters.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class VerifyOtpPojo {

    public String success;
    public String message;
    /**
     * Null until set, so getData().getVerificationId() throws NullPointerException on a response
     * without data.
     */
    public DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        /**
         * Defaults to 0 when never set, so a zero id reads the same as a missing one.
         */
        public int verificationId;

        public int getVerificationId() {
            return verificationId;
        }

        public void setVerificationId(int verificationId) {
            this.verificationId = verificationId;
        }
    }
}
