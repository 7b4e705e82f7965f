/*
 * Holds the status fields plus the list of countries, each an int id and a display name. Nothing
 * here sorts the entries or removes duplicates, so the list keeps the order and content it was
 * given.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Countries offered in the KYC address form.
 */
public class CountriesPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * getData returns the stored list itself, not a copy. It is null until set, so callers check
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
     * One country; countryID is kept as the selected index and sent as the KYC country id.
     */
    public static class DataBean {

        /**
         * Held as an int and passed on unchanged as the country id. A fresh entry holds 0 until
         * set.
         */
        public int countryID;
        public String countryName;

        public int getCountryID() {
            return countryID;
        }

        public void setCountryID(int countryID) {
            this.countryID = countryID;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }
    }
}
