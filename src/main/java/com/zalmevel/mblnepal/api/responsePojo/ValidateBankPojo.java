/*
 * Holds a bank validation response: the shared success, message, token status and access token
 * strings, plus a DataBean whose single boolean reports the validation outcome. Fields are public
 * and mirrored by getters and setters.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class ValidateBankPojo {

    public String success;
    public String message;
    public DataBean data;
    public String TokenStatus;
    public String AccessToken;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {

        /**
         * A primitive boolean defaults to false, so a DataBean whose flag was never set reads the
         * same as a failed validation; the getter follows the is-prefix naming used for booleans.
         */
        public boolean validationStatus;

        public boolean isValidationStatus() {
            return validationStatus;
        }

        public void setValidationStatus(boolean validationStatus) {
            this.validationStatus = validationStatus;
        }
    }
}
