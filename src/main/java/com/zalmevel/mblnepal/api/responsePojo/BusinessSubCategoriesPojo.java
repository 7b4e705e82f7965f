/*
 * Holds the status fields plus the sub-categories under one merchant category, each with an int id
 * and a name. The parent category id is not repeated in the entries, so the caller must keep it to
 * know which category a list belongs to. Nothing here sorts the entries.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Sub-categories of the chosen merchant business category.
 */
public class BusinessSubCategoriesPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * The getter returns this same list, not a copy. It is null until set, so it must be checked
     * before iterating.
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
     * One sub-category; subCategoryId is sent as an int part in the merchant document upload.
     */
    public static class DataBean {

        /**
         * An int that is sent as an int part next to categoryId. A fresh entry holds 0 until it is
         * set.
         */
        public int subCategoryId;
        public String subCategoryName;

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public void setSubCategoryId(int subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }
    }
}
