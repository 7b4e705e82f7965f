/*
 * Holds a mobile verification response: the shared success, message, token status and access token
 * strings, and a DataBean with three int values for the one-time code flow. Fields are public,
 * with getters and setters that only store and return.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class VerifyMobilePojo {

    public String success;
    public String message;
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
         * No rule links maximumResend and otpSentSoFar here; a stored otpSentSoFar of 4 against a
         * maximumResend of 3 is kept as is.
         */
        public int maximumResend;
        public int otpSentSoFar;
        /**
         * An int reads 0 when never set, so a zero tempId cannot be told apart from a missing one.
         */
        public int tempId;

        public int getMaximumResend() {
            return maximumResend;
        }

        public void setMaximumResend(int maximumResend) {
            this.maximumResend = maximumResend;
        }

        public int getOtpSentSoFar() {
            return otpSentSoFar;
        }

        public void setOtpSentSoFar(int otpSentSoFar) {
            this.otpSentSoFar = otpSentSoFar;
        }

        public int getTempId() {
            return tempId;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }
    }
}
