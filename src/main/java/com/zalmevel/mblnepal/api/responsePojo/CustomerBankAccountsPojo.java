package com.zalmevel.mblnepal.api.responsePojo;

import java.io.Serializable;
import java.util.List;

/**
 * The bank accounts linked to the customer or merchant profile. The reply is cached as JSON in the
 * userBankAccounts / merchantBankAccounts preferences and read back with this class.
 */
public class CustomerBankAccountsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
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
     * One linked account. It travels in a Bundle as a Serializable. isPrime holds "yes" or "no";
     * qrCode identifies the account in the primary, remove and transfer requests.
     */
    public static class DataBean implements Serializable {

        public String customerName;
        public String accountNumber;
        public String bankName;
        public String bankBranch;
        public String isPrime;
        public String qrCode;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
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
