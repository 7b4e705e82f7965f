/*
 * Holds the card-creation quote reply: status strings plus one holder with a numeric charge and a
 * text reference.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Quote for creating a Pelvanix card: the service charge and the reference id that confirms the
 * creation.
 */
public class PelvaNixTransactionChargePojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance, so check it before reading the charge or the reference.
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
     * The charge (0 shows as Free) and the creation reference.
     */
    public static class DataBean {

        /**
         * Primitive double: a new instance holds 0.0, the same value that shows as Free, so an
         * unset charge cannot be told apart from a free one.
         */
        public double charge;
        /**
         * Text kept exactly as given; the class neither trims nor checks it before it is used to
         * confirm the creation.
         */
        public String referenceID;

        public double getCharge() {
            return charge;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public String getReferenceID() {
            return referenceID;
        }

        public void setReferenceID(String referenceID) {
            this.referenceID = referenceID;
        }
    }
}
