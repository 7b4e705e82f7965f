/*
 * Holds the result of a wallet transfer: the common envelope strings plus a DataBean with invoice,
 * timestamp, amounts, beneficiary details, cashback, and the wallet's daily and monthly spends and
 * limits. Values are stored as assigned, with no arithmetic or validation. totalAmount need not
 * equal amount plus charge, and spends are not checked against limits. data starts null, so check
 * getData() before reading fields.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class TransferFundToWalletPojo  {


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
         * An int, so it reads 0 when unset and cannot hold text or leading zeros, unlike the
         * String invoiceID of TransferFundForCashPickUp.
         */
        public int invoiceID;
        /**
         * Raw text, with no parsing or time zone handling here.
         */
        public String timeStamp;
        /**
         * Money is held as doubles that read 0.0 when unset. Sums can carry binary rounding, as
         * 0.1 + 0.2 gives 0.30000000000000004, so round or format before display.
         */
        public double walletBalance;
        public String transferType;
        public double amount;
        /**
         * A String rather than a boolean, so tests compare text and must allow for null.
         */
        public String isCredit;
        /**
         * Spelled beneficairyName while the detail fields use beneficiary; getBeneficairyName and
         * setBeneficairyName follow this field's spelling.
         */
        public String beneficairyName;
        /**
         * A long, unlike the String detail fields beside it, so it reads 0 when unset and drops
         * leading zeros; a value written as 0098 reads back as 98.
         */
        public long beneficiaryDetailOne;
        public String beneficiaryDetailTwo;
        public String beneficiaryDetailThree;
        public String beneficiaryType;
        public double totalAmount;
        public double charge;
        /**
         * Text, not a number, so any sum with amount or charge needs parsing and must handle null
         * or non-numeric values.
         */
        public String cashback;
        /**
         * Daily and monthly spends sit beside the per-day and per-month limits, but nothing here
         * relates them. With 4500 spent against a 5000 per-day limit, the remaining 500 has to be
         * worked out by callers.
         */
        public double dailyWalletSpends;
        public double monthlyWalletSpends;
        public double perDayWalletLimit;
        public double perMonthWalletLimit;
        /**
         * Stored separately from the per-day and per-month limits, and never compared with amount
         * in this class.
         */
        public double walletTransferLimit;

        public double getAmount() {
            return amount;
        }

        public String getBeneficairyName() {
            return beneficairyName;
        }

        public long getBeneficiaryDetailOne() {
            return beneficiaryDetailOne;
        }

        public String getBeneficiaryDetailThree() {
            return beneficiaryDetailThree;
        }

        public String getBeneficiaryDetailTwo() {
            return beneficiaryDetailTwo;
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

        public double getDailyWalletSpends() {
            return dailyWalletSpends;
        }

        public int getInvoiceID() {
            return invoiceID;
        }

        public String getIsCredit() {
            return isCredit;
        }

        public double getMonthlyWalletSpends() {
            return monthlyWalletSpends;
        }

        public double getPerDayWalletLimit() {
            return perDayWalletLimit;
        }

        public double getPerMonthWalletLimit() {
            return perMonthWalletLimit;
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

        public double getWalletTransferLimit() {
            return walletTransferLimit;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBeneficairyName(String beneficairyName) {
            this.beneficairyName = beneficairyName;
        }

        /**
         * Takes a long, so a detail held as text must be parsed first; Long.parseLong on text
         * containing letters throws NumberFormatException.
         */
        public void setBeneficiaryDetailOne(long beneficiaryDetailOne) {
            this.beneficiaryDetailOne = beneficiaryDetailOne;
        }

        public void setBeneficiaryDetailThree(String beneficiaryDetailThree) {
            this.beneficiaryDetailThree = beneficiaryDetailThree;
        }

        public void setBeneficiaryDetailTwo(String beneficiaryDetailTwo) {
            this.beneficiaryDetailTwo = beneficiaryDetailTwo;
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

        public void setDailyWalletSpends(double dailyWalletSpends) {
            this.dailyWalletSpends = dailyWalletSpends;
        }

        public void setInvoiceID(int invoiceID) {
            this.invoiceID = invoiceID;
        }

        public void setIsCredit(String isCredit) {
            this.isCredit = isCredit;
        }

        public void setMonthlyWalletSpends(double monthlyWalletSpends) {
            this.monthlyWalletSpends = monthlyWalletSpends;
        }

        public void setPerDayWalletLimit(double perDayWalletLimit) {
            this.perDayWalletLimit = perDayWalletLimit;
        }

        public void setPerMonthWalletLimit(double perMonthWalletLimit) {
            this.perMonthWalletLimit = perMonthWalletLimit;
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

        public void setWalletTransferLimit(double walletTransferLimit) {
            this.walletTransferLimit = walletTransferLimit;
        }
    }
}
