/*
 * Holds the response to a wallet top-up OTP verification: the shared success, message, token
 * status and access token strings, and a DataBean with beneficiary details, money amounts and
 * wallet limits. Compared with the fund-to-bank and instant pay holders in this package, it holds
 * invoiceID as an int. It also adds five doubles for the wallet transfer limit, the daily and
 * monthly limits, and the daily and monthly spends. Every field is public and paired with a getter
 * and setter that store and return it unchanged, so no limit is checked and no spend is summed
 * here.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class VerifyOtpWalletTopUpPojo {

    public String success;
    public String message;
    /**
     * Null until set, so any DataBean getter reached through getData() throws NullPointerException
     * on a response without data.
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
        public String beneficairyName;
        /**
         * A long, as in VerifyInstantPayPojo: leading zeros are lost, and an unset value reads as
         * 0.
         */
        public long beneficiaryDetailOne;
        public String beneficiaryDetailThree;
        public String beneficiaryDetailTwo;
        /**
         * amount, charge, totalAmount and walletBalance carry no enforced relation. Binary doubles
         * round decimal fractions, so adding 0.1 and 0.2 gives 0.30000000000000004.
         */
        public double amount;
        public double charge;
        public double totalAmount;
        public double walletBalance;
        public String timeStamp;
        /**
         * An int here, while the sibling holders use a String. Leading zeros are not kept, the
         * value must fit between -2147483648 and 2147483647, and an unset id reads as 0.
         */
        public int invoiceID;
        /**
         * isCredit, transferType and cashback are strings stored exactly as given and null when
         * unset.
         */
        public String isCredit;
        public String transferType;
        public String cashback;
        /**
         * Each limit defaults to 0.0 when not set, so an unset limit reads the same as a zero
         * limit; no limit is compared with a spend here.
         */
        public double walletTransferLimit;
        public double perDayWalletLimit;
        public double perMonthWalletLimit;
        /**
         * dailyWalletSpends and monthlyWalletSpends are only stored: nothing here adds amount to
         * them or resets them.
         */
        public double dailyWalletSpends;
        public double monthlyWalletSpends;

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

        public long getBeneficiaryDetailOne() {
            return beneficiaryDetailOne;
        }

        public void setBeneficiaryDetailOne(long beneficiaryDetailOne) {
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

        public double getWalletTransferLimit() {
            return walletTransferLimit;
        }

        public void setWalletTransferLimit(double walletTransferLimit) {
            this.walletTransferLimit = walletTransferLimit;
        }

        public double getPerDayWalletLimit() {
            return perDayWalletLimit;
        }

        public void setPerDayWalletLimit(double perDayWalletLimit) {
            this.perDayWalletLimit = perDayWalletLimit;
        }

        public double getPerMonthWalletLimit() {
            return perMonthWalletLimit;
        }

        public void setPerMonthWalletLimit(double perMonthWalletLimit) {
            this.perMonthWalletLimit = perMonthWalletLimit;
        }

        public double getDailyWalletSpends() {
            return dailyWalletSpends;
        }

        public void setDailyWalletSpends(double dailyWalletSpends) {
            this.dailyWalletSpends = dailyWalletSpends;
        }

        public double getMonthlyWalletSpends() {
            return monthlyWalletSpends;
        }

        public void setMonthlyWalletSpends(double monthlyWalletSpends) {
            this.monthlyWalletSpends = monthlyWalletSpends;
        }
    }
}
