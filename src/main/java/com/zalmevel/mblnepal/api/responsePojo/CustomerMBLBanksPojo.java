/*
 * Carries one reply as plain data: four status strings and a list of fundable accounts, each value
 * exposed both as a public field and through a getter and setter that read and write that same
 * field, with no checks or conversion.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Linked accounts that can fund the wallet directly. The payment screen adds a placeholder entry
 * with account number "0" for the link-new-account row.
 */
public class CustomerMBLBanksPojo {

    /**
     * Text, not a boolean, so callers test it by string comparison; a new instance holds null here
     * until it is filled.
     */
    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance until set, so check it before iterating over it or adding the
     * placeholder entry to it.
     */
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One fundable account; qrCode is sent as bankQR when money is added from it.
     */
    public static class DataBean {

        /**
         * This bean does not implement Serializable, unlike CustomerBankAccountsPojo.DataBean, so
         * it cannot go into a Bundle as a Serializable. accountNumber is text, so the
         * placeholder's "0" is matched with equals on the string, not as a number, and "00" would
         * not match it.
         */
        public String accountNumber;
        public String bankBranch;
        public String bankName;
        public String customerName;
        public String isPrime;
        public String qrCode;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getIsPrime() {
            return isPrime;
        }

        public void setIsPrime(String isPrime) {
            this.isPrime = isPrime;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
