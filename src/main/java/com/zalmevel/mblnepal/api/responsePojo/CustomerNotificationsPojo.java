/*
 * Holds one notifications reply: status strings plus a nested holder whose list of entries is
 * created empty, so an instance made with new can take pages before any reply arrives. Getters
 * return the stored objects themselves, so adding to getData().getNotificationList() changes this
 * instance in place.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of customer or merchant notifications. data and its list start non-null, because the
 * notifications screen builds an empty instance and appends each page to its list.
 */
public class CustomerNotificationsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * The initializer runs on construction, but setData can still store null, and after
     * setData(null) the call getData().getNotificationList() throws NullPointerException.
     */
    public DataBean data = new DataBean();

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

    /**
     * Replaces the whole holder, so entries appended to the old holder's list are not carried
     * over.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The notifications of the page.
     */
    public static class DataBean {

        /**
         * Starts as an empty ArrayList, so an empty page means size 0, not null; appending a
         * 10-item page and then a 5-item page leaves 15 entries.
         */
        public List<NotificationListBean> notificationList = new ArrayList<>();

        public List<NotificationListBean> getNotificationList() {
            return notificationList;
        }

        /**
         * Swaps in the given list object, so anyone still holding the previous list keeps adding
         * to a list this holder no longer returns.
         */
        public void setNotificationList(List<NotificationListBean> notificationList) {
            this.notificationList = notificationList;
        }

        /**
         * One notification; readStatus is "Read" once it has been read.
         */
        public static class NotificationListBean {

            public String notificationTitle;
            public String notificationText;
            /**
             * Plain text; a check with equals("Read") is case-sensitive, so "read" or null does
             * not match it.
             */
            public String readStatus;
            public String timeStamp;

            public String getNotificationTitle() {
                return notificationTitle;
            }

            public void setNotificationTitle(String notificationTitle) {
                this.notificationTitle = notificationTitle;
            }

            public String getNotificationText() {
                return notificationText;
            }

            public void setNotificationText(String notificationText) {
                this.notificationText = notificationText;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }
        }
    }
}
