/*
 * Carries the quote returned before a utility payment: the standard status and token strings plus
 * one DataBean of three amounts and a reference id. A JSON mapping fills the public fields by
 * name, and the getters and setters do nothing beyond reading and writing them.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Quote for a utility payment: the amount, the charge, the total to debit and the reference that
 * the OTP request sends.
 */
public class UtilityPaymentRequestPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until set, so a reply without data must be caught before any amount is read.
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
     * Amounts of the payment and its reference id (a charge of 0 shows as Free).
     */
    public static class DataBean {

        /**
         * All three amounts are doubles taken as given; none is derived here from the others, and
         * each reads 0 when absent.
         */
        public double totalAmount;
        public double charge;
        public double debitingTotal;
        /**
         * Text passed on unchanged to the OTP request; it stays null when never set.
         */
        public String referenceID;

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getCharge() {
            return charge;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public double getDebitingTotal() {
            return debitingTotal;
        }

        public void setDebitingTotal(double debitingTotal) {
            this.debitingTotal = debitingTotal;
        }

        public String getReferenceID() {
            return referenceID;
        }

        public void setReferenceID(String referenceID) {
            this.referenceID = referenceID;
        }
    }
}
