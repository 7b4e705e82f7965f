/*
 * Holds the status fields plus a list of top-level merchant business categories, each with an int
 * id and a name. The id of the chosen entry is what later steps need, and the name is only display
 * text. Nothing here orders or filters the entries.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Merchant business categories for the business KYC form.
 */
public class BusinessCategoriesPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * getData returns the stored list itself, not a copy. It is null until assigned, so callers
     * check it before use.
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
     * One category; categoryId is sent as an int part in the merchant document upload.
     */
    public static class DataBean {

        /**
         * Stays an int all the way into the upload, unlike the bank and branch ids, which go out
         * as text. It reads 0 on a fresh entry.
         */
        public int categoryId;
        public String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
