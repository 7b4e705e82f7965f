/*
 * Holds a bank transfer result: the common envelope strings plus a DataBean whose single tempId
 * integer is the whole payload.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class TransferFundToBankPojo {


    public String success;
    /**
     * Null until setData runs, so getData().getTempId() on an unset object throws
     * NullPointerException.
     */
    public DataBean data;
    public String message;
    public String AccessToken;
    public String TokenStatus;

    public String getAccessToken() {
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

    public void setAccessToken(String AccessToken) {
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

        /**
         * An int that reads 0 when never set, so a real id of 0 and an absent one look the same.
         */
        public int tempId;

        public int getTempId() {
            return tempId;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }
    }
}
