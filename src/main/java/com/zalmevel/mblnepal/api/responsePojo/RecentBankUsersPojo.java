/*
 * Holds the recent-beneficiary reply: status strings plus a list of beneficiaries whose beans,
 * unlike the outer reply, can be serialized on their own.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.io.Serializable;
import java.util.List;

/**
 * Recent bank beneficiaries of the customer or merchant, cached as JSON and read back with this
 * class.
 */
public class RecentBankUsersPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance; check it before iterating.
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
     * One bank beneficiary. It travels in a Bundle as a Serializable. id and QRCode identify it in
     * the transfer-rate and remove requests.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String, which is Serializable, so the bean serializes as a whole; a new
         * field of a type that is not Serializable would make serialization throw
         * NotSerializableException. No serialVersionUID is declared, so the JVM derives one from
         * the class shape, and adding or renaming fields changes it.
         */
        public String id;
        /**
         * Capitalised as it stands, which gives getQRCode and setQRCode; like id it is text and is
         * passed on without conversion.
         */
        public String QRCode;
        public String beneficiaryName;
        /**
         * Text, so any leading zeros in the account number are kept.
         */
        public String accountNumber;
        public String bankName;
        public String bankBranch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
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
    }
}
