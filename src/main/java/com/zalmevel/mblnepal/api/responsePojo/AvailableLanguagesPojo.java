/*
 * Holds the language list reply: the status fields and a list of DataBean entries, each with a
 * numeric id and two text captions. The id is the field that identifies an entry. display and
 * language are text for the screen and take no part in matching.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * The languages the user can switch to. Each id is compared with and stored as
 * UserDetails.languageId.
 */
public class AvailableLanguagesPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * The getter returns the stored list itself, not a copy. It is null until set, so a missing
     * list and an empty one are separate cases for callers.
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
     * One language: its id, the name shown on the tile and the language caption.
     */
    public static class DataBean {

        /**
         * Matching is by this int alone, so two entries that share an id cannot be told apart. A
         * fresh entry holds 0 until set.
         */
        public int id;
        public String display;
        public String language;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
