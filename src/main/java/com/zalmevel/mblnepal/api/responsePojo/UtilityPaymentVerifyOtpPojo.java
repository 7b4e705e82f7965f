/*
 * Holds the reply of the step that verifies a utility payment's OTP: status text and tokens at the
 * top level, and in data the values of the finished payment. Every field is public and also has a
 * matching getter and setter, so callers may use either. Nothing here checks or converts a value.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Result of the verified utility payment; data fills the transaction receipt.
 */
public class UtilityPaymentVerifyOtpPojo {

    /**
     * The status is kept as text, not as a boolean, so callers tell success from failure by
     * comparing strings.
     */
    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Stays null until it is set, so callers reading the receipt need a non-null data first.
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
     * The receipt values of the completed payment.
     */
    public static class DataBean {

        /**
         * Kept as the text received; no date parsing happens here.
         */
        public String timeStamp;
        /**
         * Amount and charge are doubles and read 0.0 when never set. Cashback below stays text, so
         * it needs parsing before any sum with them.
         */
        public double amount;
        public double charge;
        public String beneficairyName;
        public String beneficiaryDetailOne;
        public String invoiceID;
        public String cashback;

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCharge() {
            return charge;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public String getBeneficairyName() {
            return beneficairyName;
        }

        public void setBeneficairyName(String beneficairyName) {
            this.beneficairyName = beneficairyName;
        }

        public String getBeneficiaryDetailOne() {
            return beneficiaryDetailOne;
        }

        public void setBeneficiaryDetailOne(String beneficiaryDetailOne) {
            this.beneficiaryDetailOne = beneficiaryDetailOne;
        }

        public String getInvoiceID() {
            return invoiceID;
        }

        public void setInvoiceID(String invoiceID) {
            this.invoiceID = invoiceID;
        }

        public String getCashback() {
            return cashback;
        }

        public void setCashback(String cashback) {
            this.cashback = cashback;
        }
    }
}
