/*
 * Holds the response to a fund-to-bank verification: the shared success, message, token status and
 * access token strings and a DataBean describing the transfer. DataBean groups the beneficiary
 * type, name and three detail strings, then amount, charge, total and wallet balance as doubles.
 * It also holds a timestamp and invoice id as strings, and flag and limit values, most of them
 * strings. Each field is public and paired with a getter and setter that store and return it
 * unchanged, so nothing here computes totals or checks limits.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class VerifyFundToBankPojo {

    public String success;
    public String message;
    /**
     * Null until set, so getData().getAmount() throws NullPointerException on a response with no
     * data.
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

        public String beneficiaryType;
        /**
         * The accessors carry the same spelling as the field, getBeneficairyName and
         * setBeneficairyName, as do those of beneficairyDetailTwo; renaming either field's
         * accessors changes what every caller must call.
         */
        public String beneficairyName;
        public String beneficiaryDetailOne;
        public String beneficairyDetailTwo;
        public String beneficiaryDetailThree;
        /**
         * amount, charge, totalAmount and walletBalance are binary doubles, so decimal sums are
         * not exact: 0.1 + 0.2 gives 0.30000000000000004. No relation among them is enforced here,
         * so totalAmount is whatever value was stored.
         */
        public double amount;
        public double charge;
        public double totalAmount;
        public double walletBalance;
        /**
         * Held as a String, so no date parsing or time zone handling happens here.
         */
        public String timeStamp;
        /**
         * A String here, while VerifyOtpWalletTopUpPojo holds invoiceID as an int.
         */
        public String invoiceID;
        /**
         * isCredit and cashback are strings rather than a boolean or a number, so callers must
         * parse them and decide how to treat null or unexpected text.
         */
        public String isCredit;
        public String transferType;
        public String cashback;
        /**
         * bankTransferLimit and bankHoldingLimit are strings while perDayBankBalance is a double,
         * so comparing them needs a parse first; an unset perDayBankBalance reads as 0.0.
         */
        public String bankTransferLimit;
        public String bankHoldingLimit;
        public double perDayBankBalance;

        public String getBeneficiaryType() {
            return beneficiaryType;
        }

        public void setBeneficiaryType(String beneficiaryType) {
            this.beneficiaryType = beneficiaryType;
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

        public String getBeneficairyDetailTwo() {
            return beneficairyDetailTwo;
        }

        public void setBeneficairyDetailTwo(String beneficairyDetailTwo) {
            this.beneficairyDetailTwo = beneficairyDetailTwo;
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

        public String getCashback() {
            return cashback;
        }

        public void setCashback(String cashback) {
            this.cashback = cashback;
        }

        public String getBankTransferLimit() {
            return bankTransferLimit;
        }

        public void setBankTransferLimit(String bankTransferLimit) {
            this.bankTransferLimit = bankTransferLimit;
        }

        public String getBankHoldingLimit() {
            return bankHoldingLimit;
        }

        public void setBankHoldingLimit(String bankHoldingLimit) {
            this.bankHoldingLimit = bankHoldingLimit;
        }

        public double getPerDayBankBalance() {
            return perDayBankBalance;
        }

        public void setPerDayBankBalance(double perDayBankBalance) {
            this.perDayBankBalance = perDayBankBalance;
        }

    }
}
