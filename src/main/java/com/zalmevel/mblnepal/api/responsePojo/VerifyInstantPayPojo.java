/*
 * Holds an instant pay verification response: the shared success, message, token status and access
 * token strings and a DataBean of transfer details. The DataBean matches the fund-to-bank one in
 * this package in most fields, but with three differences. It holds beneficiaryDetailOne as a
 * long, spells the second detail field with the beneficiary spelling, and has no limit or per-day
 * balance fields. All fields are public, with plain getters and setters that store and return
 * values unchanged.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class VerifyInstantPayPojo {

    public String success;
    public String message;
    /**
     * Null until set; check getData() for null before using any DataBean getter.
     */
    public DataBean data;
    public String TokenStatus;
    public String AccessToken;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {

        public String beneficairyName;
        /**
         * A long keeps no leading zeros or separators: a value 0098 parsed into this field comes
         * back as 98. An unset value reads as 0, and the range ends at Long.MAX_VALUE,
         * 9223372036854775807.
         */
        public long beneficiaryDetailOne;
        public String beneficiaryDetailTwo;
        public String beneficiaryDetailThree;
        /**
         * amount, charge and totalAmount are doubles with no relation enforced among them; each
         * reads 0.0 when not set.
         */
        public double amount;
        public double charge;
        public double totalAmount;
        public double walletBalance;
        public String timeStamp;
        /**
         * Kept as a String, so an id such as 007 keeps its leading zeros, unlike
         * beneficiaryDetailOne above.
         */
        public String invoiceID;
        /**
         * isCredit is a String, not a boolean, so it carries whatever text was stored and is null
         * when unset.
         */
        public String isCredit;
        public String transferType;
        public String beneficiaryType;
        /**
         * cashback is a String as well, so any arithmetic on it needs a parse first and a rule for
         * null.
         */
        public String cashback;

        public String getBeneficairyName() {
            return beneficairyName;
        }

        public void setBeneficairyName(String beneficairyName) {
            this.beneficairyName = beneficairyName;
        }

        public long getBeneficiaryDetailOne() {
            return beneficiaryDetailOne;
        }

        public void setBeneficiaryDetailOne(long beneficiaryDetailOne) {
            this.beneficiaryDetailOne = beneficiaryDetailOne;
        }

        public String getBeneficiaryDetailTwo() {
            return beneficiaryDetailTwo;
        }

        public void setBeneficiaryDetailTwo(String beneficiaryDetailTwo) {
            this.beneficiaryDetailTwo = beneficiaryDetailTwo;
        }

        public String getBeneficiaryDetailThree() {
            return beneficiaryDetailThree;
        }

        public void setBeneficiaryDetailThree(String beneficiaryDetailThree) {
            this.beneficiaryDetailThree = beneficiaryDetailThree;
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

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getWalletBalance() {
            return walletBalance;
        }

        public void setWalletBalance(double walletBalance) {
            this.walletBalance = walletBalance;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getInvoiceID() {
            return invoiceID;
        }

        public void setInvoiceID(String invoiceID) {
            this.invoiceID = invoiceID;
        }

        public String getIsCredit() {
            return isCredit;
        }

        public void setIsCredit(String isCredit) {
            this.isCredit = isCredit;
        }

        public String getTransferType() {
            return transferType;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }

        public String getBeneficiaryType() {
            return beneficiaryType;
        }

        public void setBeneficiaryType(String beneficiaryType) {
            this.beneficiaryType = beneficiaryType;
        }

        public String getCashback() {
            return cashback;
        }

        public void setCashback(String cashback) {
            this.cashback = cashback;
        }
    }
}
