/*
 * Holds a utility service charge response: success and message strings, a token status and an
 * access token, and a nested DataBean with the package code, a list of confirmation lines, a
 * service id and the amount to pay. Every field is public and also reached through a getter and
 * setter pair, so a direct field write and a setter call change the same state. Nothing is
 * checked, copied or derived on the way in or out.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

public class UtilityServiceChargesPojo {

    public String success;
    public String message;
    /**
     * Null until set, so getData().getAmountToPay() throws NullPointerException on a response that
     * carries no data.
     */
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

        public String packageCode;
        /**
         * The setter stores the list reference it is given and the getter returns that same
         * reference, so a change made to the list through either side shows up here.
         */
        public List<String> confirmationData;
        public int serviceId;
        /**
         * A primitive double defaults to 0.0 when never set, which reads the same as a real zero
         * amount.
         */
        public double amountToPay;

        public String getPackageCode() {
            return packageCode;
        }

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public List<String> getConfirmationData() {
            return confirmationData;
        }

        public void setConfirmationData(List<String> confirmationData) {
            this.confirmationData = confirmationData;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public double getAmountToPay() {
            return amountToPay;
        }

        public void setAmountToPay(double amountToPay) {
            this.amountToPay = amountToPay;
        }
    }
}
