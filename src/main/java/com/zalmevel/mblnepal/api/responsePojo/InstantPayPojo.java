/*
 * Holds a response whose data part describes one transfer: beneficiary name and details, amount,
 * charge, total, type and flag strings, wallet balance, timestamp and an int invoice id. Every
 * field is public with a plain getter and setter. Nothing is computed, checked or converted
 * between fields, so values are read back exactly as they were set.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class InstantPayPojo {

    public String AccessToken;
    public String TokenStatus;
    /**
     * Null until set; callers must check it before reading any transfer value.
     */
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

    /**
     * Shares most of its fields with InvoicePojo.DataBean yet is a separate class with no common
     * base. A change to a shared field therefore has to be made in both, and values move between
     * them only by copying field by field.
     */
    public static class DataBean {
        public String beneficairyName;
        public String beneficiaryDetailOne;
        public String beneficiaryDetailThree;
        public String beneficiaryDetailTwo;
        /**
         * amount, charge and totalAmount are stored independently; with amount 100 and charge 5,
         * totalAmount is still whatever was set, because nothing here adds the first two.
         */
        public double amount;
        public double charge;
        public double totalAmount;
        /**
         * Text here, unlike the int tempId in ForgotPasswordPojo.DataBean.
         */
        public String tempId;
        public String transferType;
        public String beneficiaryType;
        /**
         * isCredit, otpVerificationRequired and cashback all arrive as text and are never turned
         * into booleans or numbers here, even though amount and walletBalance are doubles.
         */
        public String isCredit;
        /**
         * Defaults to 0.0 when never set, which reads the same as a real zero balance.
         */
        public double walletBalance;
        /**
         * Kept as a string and never parsed, so no time zone or format is enforced.
         */
        public String timeStamp;
        /**
         * An int, so 0 when unset and capped at 2147483647.
         */
        public int invoiceID;
        public String otpVerificationRequired;
        public String cashback;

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

        public String getBeneficiaryDetailThree() {
            return beneficiaryDetailThree;
        }

        public void setBeneficiaryDetailThree(String beneficiaryDetailThree) {
            this.beneficiaryDetailThree = beneficiaryDetailThree;
        }

        public String getBeneficiaryDetailTwo() {
            return beneficiaryDetailTwo;
        }

        public void setBeneficiaryDetailTwo(String beneficiaryDetailTwo) {
            this.beneficiaryDetailTwo = beneficiaryDetailTwo;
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

        public String getTempId() {
            return tempId;
        }

        public void setTempId(String tempId) {
            this.tempId = tempId;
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

        public String getIsCredit() {
            return isCredit;
        }

        public void setIsCredit(String isCredit) {
            this.isCredit = isCredit;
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

        public int getInvoiceID() {
            return invoiceID;
        }

        public void setInvoiceID(int invoiceID) {
            this.invoiceID = invoiceID;
        }

        public String getOtpVerificationRequired() {
            return otpVerificationRequired;
        }

        public void setOtpVerificationRequired(String otpVerificationRequired) {
            this.otpVerificationRequired = otpVerificationRequired;
        }

        public String getCashback() {
            return cashback;
        }

        public void setCashback(String cashback) {
            this.cashback = cashback;
        }
    }
}
