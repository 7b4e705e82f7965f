/*
 * Holds a profile picture upload result: the common envelope strings plus a DataBean with one
 * PhotoPath string.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class UploadProfilePicPojo {


    public String success;
    public String message;
    /**
     * Null until setData runs, so callers can reach PhotoPath only after checking getData().
     */
    public DataBean data;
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
         * Held as plain text; nothing here checks its format.
         */
        public String PhotoPath;

        public String getPhotoPath() {
            return PhotoPath;
        }

        /**
         * The parameter shares the capitalised field name, so this. is what makes the assignment
         * reach the field instead of the parameter.
         */
        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }
    }
}
