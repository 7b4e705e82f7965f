/*
 * Holds the status fields and the single nested beneficiary record of one reply. Each field is
 * public and also has a plain getter and setter, so reading or writing either way reaches the same
 * storage. Nothing here validates or converts values: success stays text, and data stays null
 * until something assigns it.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Reply to adding a bank beneficiary (customer or merchant). data describes the new beneficiary,
 * which the caller copies into a RecentBankUsersPojo.DataBean.
 */
public class AddBankAccountPojo {

    /**
     * Kept as text rather than a boolean, so callers compare strings, and a fresh instance reads
     * null here.
     */
    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * One object, not a list; the setter stores the given reference as it is, so later changes to
     * that DataBean show through getData.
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
     * The added beneficiary; QRCode becomes the recent user's id.
     */
    public static class DataBean {

        /**
         * All five beneficiary fields are text, including the account number, so leading zeros
         * such as in "00123" are kept exactly as given.
         */
        public String accountNumber;
        public String bankBranch;
        public String bankName;
        public String beneficiaryName;
        /**
         * Text like the other fields and never parsed here, so whatever form it arrives in is the
         * form the caller copies on.
         */
        public String QRCode;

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

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }
    }
}
