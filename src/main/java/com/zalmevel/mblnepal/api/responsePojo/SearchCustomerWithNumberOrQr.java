/*
 * Holds the result of a customer lookup: the common envelope strings and a DataBean with a
 * customer name and mobile number. data is null until setData assigns it.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class SearchCustomerWithNumberOrQr {

    public String success;
    public String message;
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
         * Stored as a long, so it reads 0 when unset and cannot keep leading zeros or a plus sign;
         * a number written as 0981 reads back as 981.
         */
        public long MobileNumber;
        public String CustomerName;

        public String getCustomerName() {
            return CustomerName;
        }

        public long getMobileNumber() {
            return MobileNumber;
        }

        /**
         * The parameter shares the field's capitalised name, so this. is needed; without it the
         * assignment would write the parameter to itself and leave the field unchanged.
         */
        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public void setMobileNumber(long MobileNumber) {
            this.MobileNumber = MobileNumber;
        }
    }
}
