/*
 * Holds the result of a cash pick-up transfer: the common envelope strings plus a DataBean with
 * invoice, timestamp, pin, amounts, beneficiary details and bank limits. Every value is stored
 * exactly as assigned. No total, charge or limit is computed or cross-checked here, so totalAmount
 * need not equal amount plus charge, and balances need not fall within the limits. data starts
 * null, so readers must check getData() before reaching any field.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class TransferFundForCashPickUp {


    public String success;
    public String message;
    public DataBean data;
    public String AccessToken;
    public String TokenStatus;

    public String getAccessToken() {
        return AccessToken;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public static class DataBean {

        /**
         * A String here, unlike the int invoiceID of TransferFundToWalletPojo, so text identifiers
         * and leading zeros survive.
         */
        public String invoiceID;
        public String timeStamp;
        /**
         * Kept as a String, so an all-digit value keeps its leading zeros; 0042 stays four
         * characters.
         */
        public String pinno;
        /**
         * Monetary values are binary doubles that read 0.0 when unset. Their sums can show
         * rounding, as 0.1 + 0.2 evaluates to 0.30000000000000004, so format them before display.
         */
        public double walletBalance;
        public String transferType;
        public double amount;
        /**
         * Held as text, not a boolean, so callers compare string values and must allow for null.
         */
        public String isCredit;
        /**
         * The beneficiary fields mix spellings, beneficairyName and beneficairyDetailTwo against
         * beneficiaryDetailOne and beneficiaryDetailThree. Each getter and setter follows its own
         * field's spelling, so renaming a field changes the accessor name too.
         */
        public String beneficairyName;
        public String beneficiaryDetailOne;
        public String beneficairyDetailTwo;
        public String beneficiaryDetailThree;
        public String beneficiaryType;
        public double totalAmount;
        public double charge;
        /**
         * Unlike charge and amount, cashback is a String, so any arithmetic needs parsing and must
         * handle null or non-numeric text.
         */
        public String cashback;
        /**
         * perDayBankBalance, bankTransferLimit and bankHoldingLimit are only carried; nothing in
         * this class compares amount or totalAmount with them.
         */
        public double perDayBankBalance;
        public double bankTransferLimit;
        public double bankHoldingLimit;

        public double getAmount() {
            return amount;
        }

        public double getBankHoldingLimit() {
            return bankHoldingLimit;
        }

        public double getBankTransferLimit() {
            return bankTransferLimit;
        }

        public String getBeneficairyDetailTwo() {
            return beneficairyDetailTwo;
        }

        public String getBeneficairyName() {
            return beneficairyName;
        }

        public String getBeneficiaryDetailOne() {
            return beneficiaryDetailOne;
        }

        public String getBeneficiaryDetailThree() {
            return beneficiaryDetailThree;
        }

        public String getBeneficiaryType() {
            return beneficiaryType;
        }

        public String getCashback() {
            return cashback;
        }

        public double getCharge() {
            return charge;
        }

        public String getInvoiceID() {
            return invoiceID;
        }

        public String getIsCredit() {
            return isCredit;
        }

        public double getPerDayBankBalance() {
            return perDayBankBalance;
        }

        public String getPinno() {
            return pinno;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getTransferType() {
            return transferType;
        }

        public double getWalletBalance() {
            return walletBalance;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBankHoldingLimit(double bankHoldingLimit) {
            this.bankHoldingLimit = bankHoldingLimit;
        }

        public void setBankTransferLimit(double bankTransferLimit) {
            this.bankTransferLimit = bankTransferLimit;
        }

        public void setBeneficairyDetailTwo(String beneficairyDetailTwo) {
            this.beneficairyDetailTwo = beneficairyDetailTwo;
        }

        public void setBeneficairyName(String beneficairyName) {
            this.beneficairyName = beneficairyName;
        }

        public void setBeneficiaryDetailOne(String beneficiaryDetailOne) {
            this.beneficiaryDetailOne = beneficiaryDetailOne;
        }

        public void setBeneficiaryDetailThree(String beneficiaryDetailThree) {
            this.beneficiaryDetailThree = beneficiaryDetailThree;
        }

        public void setBeneficiaryType(String beneficiaryType) {
            this.beneficiaryType = beneficiaryType;
        }

        public void setCashback(String cashback) {
            this.cashback = cashback;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public void setInvoiceID(String invoiceID) {
            this.invoiceID = invoiceID;
        }

        public void setIsCredit(String isCredit) {
            this.isCredit = isCredit;
        }

        public void setPerDayBankBalance(double perDayBankBalance) {
            this.perDayBankBalance = perDayBankBalance;
        }

        public void setPinno(String pinno) {
            this.pinno = pinno;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }

        public void setWalletBalance(double walletBalance) {
            this.walletBalance = walletBalance;
        }
    }
}
