/*
 * Holds the status fields plus a list of banks, each a numeric id with a name. The id is the value
 * carried forward, while the name is for display. Nothing here sorts the list, so positions follow
 * the order received.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * The banks offered when linking a bank account or adding a bank beneficiary.
 */
public class BanksPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * getData returns the stored list itself. It stays null until assigned, so callers must check
     * it before iterating.
     */
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bank; bankID is sent as text in the follow-up requests.
     */
    public static class DataBean {

        /**
         * Kept as an int here, and converting it to text for later requests is left to callers;
         * for example, bank 12 goes out as "12". A fresh entry holds 0.
         */
        public int bankID;
        public String bankName;

        public int getBankID() {
            return bankID;
        }

        public void setBankID(int bankID) {
            this.bankID = bankID;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
