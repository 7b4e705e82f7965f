/*
 * Carries the first step of the gateway add-money flow: the status fields and one DataBean whose
 * only value is a reference id. The reference is held as text and is not parsed here, so its
 * format is whatever the reply holds.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Reply to starting an add-money request through the payment gateway. data carries the reference
 * that the encrypted-data request sends next.
 */
public class AddMoneyToWalletFromOtherPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until assigned, so the reference can only be read after checking that this object
     * exists.
     */
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The add-money reference id.
     */
    public static class DataBean {

        /**
         * Text rather than a number, so letters or leading zeros survive as given.
         */
        public String referenceId;

        public String getReferenceId() {
            return referenceId;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }
    }
}
