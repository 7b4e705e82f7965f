/*
 * Holds the status fields plus the branches of one bank, each a numeric id with a name. The bank
 * the list belongs to is not stored anywhere here, so callers must keep the bank choice alongside
 * the list.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * The branches of the selected bank.
 */
public class BranchPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * getData returns this same list, not a copy. It stays null until assigned, so check it before
     * iterating.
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
     * One branch; bankBranchID is sent as text in the follow-up requests.
     */
    public static class DataBean {

        /**
         * An int here and text in later requests; for example, branch 305 is sent as "305". A
         * fresh entry holds 0 until set.
         */
        public int bankBranchID;
        public String branchName;

        public int getBankBranchID() {
            return bankBranchID;
        }

        public void setBankBranchID(int bankBranchID) {
            this.bankBranchID = bankBranchID;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }
    }
}
