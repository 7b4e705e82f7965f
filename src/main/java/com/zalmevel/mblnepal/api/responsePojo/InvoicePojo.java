/*
 * Holds a response whose data part describes one invoice: a beneficiary name and three detail
 * strings, amount, charge and total doubles, a country code, transfer and beneficiary types, a
 * credit flag as text, a timestamp and an int invoice id. All fields are public with plain getters
 * and setters and no logic.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class InvoicePojo {

    public String AccessToken;
    public String TokenStatus;
    /**
     * Null until set, so getData needs a null check before any invoice value is read.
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
     * Close to InstantPayPojo.DataBean but separate: it adds countryCode and lacks tempId,
     * walletBalance, otpVerificationRequired and cashback. Converting between the two means
     * copying the shared fields and handling those four by hand.
     */
    public static class DataBean {
        public String beneficairyName;
        public String beneficiaryDetailOne;
        public String beneficiaryDetailThree;
        public String beneficiaryDetailTwo;
        /**
         * The three money values are independent doubles defaulting to 0.0; totalAmount is not
         * derived here, so amount 250 with charge 10 does not by itself yield 260.
         */
        public double amount;
        public double charge;
        public double totalAmount;
        /**
         * Plain text with no format or length check.
         */
        public String countryCode;
        public String transferType;
        public String beneficiaryType;
        /**
         * A string flag, compared as text by callers rather than read as a boolean.
         */
        public String isCredit;
        public String timeStamp;
        /**
         * Defaults to 0 when unset, so an invoice id of 0 and a missing one look alike; the int
         * range tops out at 2147483647.
         */
        public int invoiceID;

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

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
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
    }
}
