/*
 * Holds the merchant balance reply: status strings plus one holder of six amounts, each a
 * primitive double read and written through its public field or its accessors.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * The merchant wallet balance with its daily and monthly wallet limits and spends.
 */
public class MerchantWalletBalancePojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance; check getData() for null before reaching any amount.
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
     * Balance, limits and spends; all are amounts copied into UserDetails.
     */
    public static class DataBean {

        /**
         * All six amounts are primitive doubles, so a value never set reads 0.0 and cannot be told
         * apart from a real zero balance or limit.
         */
        public double walletBalance;
        /**
         * Doubles are binary floating point, so amounts are not exact in cents: 0.1 + 0.2 gives
         * 0.30000000000000004, which matters when a spend is compared with a limit.
         */
        public double perDayWalletBalance;
        public double perMonthWalletBalance;
        /**
         * Pairs by name with perDayWalletBalance, as perMonthWalletLimit does with
         * perMonthWalletBalance; the class only stores them side by side and computes nothing from
         * them.
         */
        public double perDayWalletLimit;
        public double perMonthWalletLimit;
        /**
         * Stands apart from the daily and monthly pairs; nothing in this class relates it to them.
         */
        public double walletTransferLimit;

        public double getWalletBalance() {
            return walletBalance;
        }

        public void setWalletBalance(double walletBalance) {
            this.walletBalance = walletBalance;
        }

        public double getPerDayWalletBalance() {
            return perDayWalletBalance;
        }

        public void setPerDayWalletBalance(double perDayWalletBalance) {
            this.perDayWalletBalance = perDayWalletBalance;
        }

        public double getPerMonthWalletBalance() {
            return perMonthWalletBalance;
        }

        public void setPerMonthWalletBalance(double perMonthWalletBalance) {
            this.perMonthWalletBalance = perMonthWalletBalance;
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

        public double getWalletTransferLimit() {
            return walletTransferLimit;
        }

        public void setWalletTransferLimit(double walletTransferLimit) {
            this.walletTransferLimit = walletTransferLimit;
        }
    }
}
