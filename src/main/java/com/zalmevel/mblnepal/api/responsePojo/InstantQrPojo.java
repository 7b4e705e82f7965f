/*
 * Holds a response whose data part carries an amount and two strings for a QR code and its id,
 * each public and reached through plain getters and setters.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class InstantQrPojo {

    public String AccessToken;
    public String TokenStatus;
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
         * Defaults to 0.0 when unset, which cannot be told apart from a real zero amount.
         */
        public double amount;
        /**
         * Capitalised field names; the accessors are getQRCode, setQRCode, getCodeID and
         * setCodeID. The code is held as text, and nothing here renders or reads it.
         */
        public String QRCode;
        public String CodeID;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getCodeID() {
            return CodeID;
        }

        public void setCodeID(String CodeID) {
            this.CodeID = CodeID;
        }
    }
}
