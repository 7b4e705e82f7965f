/*
 * Holds one page of card transactions: status strings plus a holder with the page's entries and a
 * text total, where every entry value, the amount and credit flag included, is text.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * One page of a Pelvanix card's transactions. totalCount is text that holds the total number of
 * transactions.
 */
public class PelvanixTransactionDetailsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance; check it before reading the list or the total.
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
     * The page's transactions and the overall total.
     */
    public static class DataBean {

        /**
         * Null until set; check for null as well as for size 0 before iterating.
         */
        public List<CardTransactionBean> cardTransaction;
        /**
         * Text, so it needs Integer.parseInt before use as a number, which throws
         * NumberFormatException on null or non-digits; for example "45" with 40 rows loaded leaves
         * 5 still to fetch.
         */
        public String totalCount;

        public List<CardTransactionBean> getCardTransaction() {
            return cardTransaction;
        }

        public void setCardTransaction(List<CardTransactionBean> cardTransaction) {
            this.cardTransaction = cardTransaction;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One card transaction. isCredit is "true" or "false"; the amount is formatted as text.
         */
        public static class CardTransactionBean {

            public String displayName;
            public String transactionType;
            /**
             * Text as received; this class does no date parsing.
             */
            public String transactionDate;
            /**
             * Text, not a boolean: Boolean.parseBoolean gives true only for "true" in any letter
             * case and false for null or any other text, so with that parse a missing flag reads
             * as a debit.
             */
            public String isCredit;
            /**
             * Already formatted, so it is shown as is; summing amounts needs the formatting
             * removed first, since text with separators such as "1,200.00" fails
             * Double.parseDouble.
             */
            public String transactionAmount;

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getTransactionType() {
                return transactionType;
            }

            public void setTransactionType(String transactionType) {
                this.transactionType = transactionType;
            }

            public String getTransactionDate() {
                return transactionDate;
            }

            public void setTransactionDate(String transactionDate) {
                this.transactionDate = transactionDate;
            }

            public String getIsCredit() {
                return isCredit;
            }

            public void setIsCredit(String isCredit) {
                this.isCredit = isCredit;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public void setTransactionAmount(String transactionAmount) {
                this.transactionAmount = transactionAmount;
            }
        }
    }
}
