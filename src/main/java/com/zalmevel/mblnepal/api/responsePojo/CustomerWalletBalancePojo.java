/*
 * Holds one response as plain data: an envelope of access token, token status, message and success
 * strings, plus a single nested DataBean of fifteen double values covering balances, limits and
 * spent totals. Every field is public and also has a getter and setter that read or overwrite it
 * directly, with no validation and no derived values. No method depends on another, so fields can
 * be set and read in any order.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class CustomerWalletBalancePojo {

    /**
     * The field name is capitalised while its accessors use bean casing, so direct field access
     * needs AccessToken and accessor calls use getAccessToken and setAccessToken.
     */
    public String AccessToken;
    public String TokenStatus;
    /**
     * Stays null until set, so getData on a new instance returns null and must be checked before
     * any balance is read.
     */
    public DataBean data;
    public String message;
    /**
     * A String rather than a boolean, so no true or false conversion happens here; callers compare
     * the text themselves.
     */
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
     * Static nested class, so it can be created without an outer instance. It is a distinct type
     * from the DataBean classes in the other response holders, which share only the simple name
     * and need qualifying when two are used together.
     */
    public static class DataBean {
        /**
         * Each double defaults to 0.0 when never set, so an unset value and a real zero look the
         * same from this object.
         */
        public double MonthlyWalletSpent;
        public double PerDayBankBalance;
        public double MonthlyWalletTransferLimit;
        public double WalletTransferLimit;
        /**
         * Spent and limit values sit side by side with nothing computed from them; any remaining
         * allowance has to be derived by the caller, for example a daily limit of 5000 minus a
         * daily spent of 1200 leaves 3800.
         */
        public double DailyWalletSpent;
        public double walletHoldingLimit;
        public double DailyWalletTransferLimit;
        public double cashPickUpTransferLimit;
        public double monthlyCashPickupTransferLimit;
        public double bankTransferLimit;
        public double dailyCashPickupSpent;
        public double dailyCashPickupTransferLimit;
        public double monthlyCashPickupSpent;
        public double mnWalletBalance;
        public double bankHoldingLimit;

        /**
         * Getters return the field unchanged and setters overwrite it without checks, so negative,
         * NaN or infinite values pass straight through.
         */
        public double getMonthlyWalletSpent() {
            return MonthlyWalletSpent;
        }

        public void setMonthlyWalletSpent(double MonthlyWalletSpent) {
            this.MonthlyWalletSpent = MonthlyWalletSpent;
        }

        public double getPerDayBankBalance() {
            return PerDayBankBalance;
        }

        public void setPerDayBankBalance(double PerDayBankBalance) {
            this.PerDayBankBalance = PerDayBankBalance;
        }

        public double getMonthlyWalletTransferLimit() {
            return MonthlyWalletTransferLimit;
        }

        public void setMonthlyWalletTransferLimit(double MonthlyWalletTransferLimit) {
            this.MonthlyWalletTransferLimit = MonthlyWalletTransferLimit;
        }

        public double getWalletTransferLimit() {
            return WalletTransferLimit;
        }

        public void setWalletTransferLimit(double WalletTransferLimit) {
            this.WalletTransferLimit = WalletTransferLimit;
        }

        public double getDailyWalletSpent() {
            return DailyWalletSpent;
        }

        public void setDailyWalletSpent(double DailyWalletSpent) {
            this.DailyWalletSpent = DailyWalletSpent;
        }

        public double getWalletHoldingLimit() {
            return walletHoldingLimit;
        }

        public void setWalletHoldingLimit(double walletHoldingLimit) {
            this.walletHoldingLimit = walletHoldingLimit;
        }

        public double getDailyWalletTransferLimit() {
            return DailyWalletTransferLimit;
        }

        public void setDailyWalletTransferLimit(double DailyWalletTransferLimit) {
            this.DailyWalletTransferLimit = DailyWalletTransferLimit;
        }

        public double getCashPickUpTransferLimit() {
            return cashPickUpTransferLimit;
        }

        public void setCashPickUpTransferLimit(double cashPickUpTransferLimit) {
            this.cashPickUpTransferLimit = cashPickUpTransferLimit;
        }

        public double getMonthlyCashPickupTransferLimit() {
            return monthlyCashPickupTransferLimit;
        }

        public void setMonthlyCashPickupTransferLimit(double monthlyCashPickupTransferLimit) {
            this.monthlyCashPickupTransferLimit = monthlyCashPickupTransferLimit;
        }

        public double getBankTransferLimit() {
            return bankTransferLimit;
        }

        public void setBankTransferLimit(double bankTransferLimit) {
            this.bankTransferLimit = bankTransferLimit;
        }

        public double getDailyCashPickupSpent() {
            return dailyCashPickupSpent;
        }

        public void setDailyCashPickupSpent(double dailyCashPickupSpent) {
            this.dailyCashPickupSpent = dailyCashPickupSpent;
        }

        public double getDailyCashPickupTransferLimit() {
            return dailyCashPickupTransferLimit;
        }

        public void setDailyCashPickupTransferLimit(double dailyCashPickupTransferLimit) {
            this.dailyCashPickupTransferLimit = dailyCashPickupTransferLimit;
        }

        public double getMonthlyCashPickupSpent() {
            return monthlyCashPickupSpent;
        }

        public void setMonthlyCashPickupSpent(double monthlyCashPickupSpent) {
            this.monthlyCashPickupSpent = monthlyCashPickupSpent;
        }

        public double getMnWalletBalance() {
            return mnWalletBalance;
        }

        public void setMnWalletBalance(double mnWalletBalance) {
            this.mnWalletBalance = mnWalletBalance;
        }

        public double getBankHoldingLimit() {
            return bankHoldingLimit;
        }

        public void setBankHoldingLimit(double bankHoldingLimit) {
            this.bankHoldingLimit = bankHoldingLimit;
        }
    }
}
