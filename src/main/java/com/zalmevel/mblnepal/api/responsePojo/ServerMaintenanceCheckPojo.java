/*
 * Holds a maintenance check: the envelope fields and a DataBean with a message to show, a
 * maintenance flag and a version. Here AccessToken is an Object, not a String, so it can hold any
 * value and needs a type check before use as text.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class ServerMaintenanceCheckPojo {


    public String success;
    public String message;
    public DataBean data;
    public Object AccessToken;
    public String TokenStatus;

    public Object getAccessToken() {
        return AccessToken;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setAccessToken(Object AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public static class DataBean {

        public String messageToShow;
        /**
         * A String, not a boolean, so callers compare text rather than test a flag, and it may be
         * null when unset.
         */
        public String isMaintenance;
        /**
         * A boxed Integer that is null when unset; unboxing it, as in int v = getVersion(), throws
         * NullPointerException in that case.
         */
        public Integer version;

        public String getIsMaintenance() {
            return isMaintenance;
        }

        public String getMessageToShow() {
            return messageToShow;
        }

        public Integer getVersion() {
            return version;
        }

        public void setIsMaintenance(String isMaintenance) {
            this.isMaintenance = isMaintenance;
        }

        public void setMessageToShow(String messageToShow) {
            this.messageToShow = messageToShow;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }
}
