/*
 * Holds one code-check result: the status fields and a DataBean whose mode string decides which
 * branch a caller takes. mode is plain text with no enum behind it, so nothing here rejects a
 * value outside the four kinds.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Result of checking a scanned QR code or typed Pelvanix number. data.mode tells which kind of code
 * it is: Merchant, Customer, Instant or PelvaNix.
 */
public class CheckQrPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until assigned. mode and the other result fields can only be reached through this
     * object.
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
     * The kind of code that was scanned.
     */
    public static class DataBean {

        public String mode;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * name, referenceId and amount have getters but no setters, so outside this class they can
         * only be filled by writing the public fields directly.
         */
        public String name;
        public String referenceId;
        /**
         * A double, so a fresh instance reads 0.0. Binary fractions are inexact, so 0.1 + 0.2
         * gives 0.30000000000000004 rather than 0.3, and comparing amounts for equality needs
         * care.
         */
        public double amount;

        public String getName() {
            return name;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public double getAmount() {
            return amount;
        }
    }
}
