/*
 * Holds a response whose data part carries a single KYC status string, with the usual token,
 * message and success strings around it.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class KycStatusPojo {

    public String AccessToken;
    public String TokenStatus;
    /**
     * Null until set, so reading the status takes two null checks: one on data and one on
     * kycStatus.
     */
    public DataBean data;
    public String message;
    public String success;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public static class DataBean {
        /**
         * Never interpreted here; any status value is passed through as text, and callers compare
         * it with equals rather than ==.
         */
        public String kycStatus;

        public String getKycStatus() {
            return kycStatus;
        }

        public void setKycStatus(String kycStatus) {
            this.kycStatus = kycStatus;
        }
    }
}
