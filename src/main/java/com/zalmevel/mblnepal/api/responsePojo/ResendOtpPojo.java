/*
 * Carries the outcome of an OTP resend: the shared success, message, AccessToken and TokenStatus
 * strings plus a DataBean with three integer counters. Unlike ReportsListPojo, data is not
 * pre-built, so getData() returns null until setData assigns one.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class ResendOtpPojo {

    public String success;
    public String message;
    /**
     * Null by default, so check it before reading the counters.
     */
    public DataBean data;
    public String AccessToken;
    public String TokenStatus;

    public String getAccessToken() {
        return AccessToken;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public static class DataBean {

        /**
         * Primitive ints default to 0, and nothing here checks that otpSentSoFar stays at or below
         * maximumResend. With 3 sent and a maximum of 3, any limit decision is left to callers.
         */
        public int otpSentSoFar;
        public int maximumResend;
        public int tempId;

        public int getMaximumResend() {
            return maximumResend;
        }

        public int getOtpSentSoFar() {
            return otpSentSoFar;
        }

        public int getTempId() {
            return tempId;
        }

        public void setMaximumResend(int maximumResend) {
            this.maximumResend = maximumResend;
        }

        public void setOtpSentSoFar(int otpSentSoFar) {
            this.otpSentSoFar = otpSentSoFar;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }
    }
}
