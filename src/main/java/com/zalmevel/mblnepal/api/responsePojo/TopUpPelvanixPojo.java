/*
 * Holds a top-up result: the common success, message, AccessToken and TokenStatus strings plus a
 * DataBean carrying one referenceID string.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class TopUpPelvanixPojo {


    public String success;
    public String message;
    /**
     * Null until setData is called, so getData().getReferenceID() throws NullPointerException on
     * an object whose data was never assigned.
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
         * Kept as text, so any letters or leading zeros in the identifier are preserved as given.
         */
        public String referenceID;

        public String getReferenceID() {
            return referenceID;
        }

        public void setReferenceID(String referenceID) {
            this.referenceID = referenceID;
        }
    }
}
