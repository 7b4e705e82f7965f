/*
 * Holds a response whose data is a list of utility service provider entries. Each DataBean entry
 * is made of strings: provider id and name, a service code, two endpoint values, the service to
 * call and an icon reference. The envelope repeats the success, message, token status and access
 * token strings that the other response holders here use. All state sits in public fields mirrored
 * by plain getters and setters, none of which check or transform what they store.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

public class UtilityServiceProvidersPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until set; a null list and an empty list stay distinct, because nothing here turns one
     * into the other.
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

    /**
     * Stores the caller's list reference itself rather than a copy, so later additions to or
     * removals from that list show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String rather than a number, so comparisons on it are textual: "10" and "010"
         * are different ids under equals.
         */
        public String serviceProviderID;
        public String serviceProvider;
        public String serviceCode;
        /**
         * serviceEndPoint and verifyPaymentEndPoint are independent strings; setting one leaves
         * the other unchanged and no format is checked on either.
         */
        public String serviceEndPoint;
        public String serviceToCall;
        public String verifyPaymentEndPoint;
        public String serviceProviderIcon;

        public String getServiceProviderID() {
            return serviceProviderID;
        }

        public void setServiceProviderID(String serviceProviderID) {
            this.serviceProviderID = serviceProviderID;
        }

        public String getServiceProvider() {
            return serviceProvider;
        }

        public void setServiceProvider(String serviceProvider) {
            this.serviceProvider = serviceProvider;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceEndPoint() {
            return serviceEndPoint;
        }

        public void setServiceEndPoint(String serviceEndPoint) {
            this.serviceEndPoint = serviceEndPoint;
        }

        public String getServiceToCall() {
            return serviceToCall;
        }

        public void setServiceToCall(String serviceToCall) {
            this.serviceToCall = serviceToCall;
        }

        public String getVerifyPaymentEndPoint() {
            return verifyPaymentEndPoint;
        }

        public void setVerifyPaymentEndPoint(String verifyPaymentEndPoint) {
            this.verifyPaymentEndPoint = verifyPaymentEndPoint;
        }

        public String getServiceProviderIcon() {
            return serviceProviderIcon;
        }

        public void setServiceProviderIcon(String serviceProviderIcon) {
            this.serviceProviderIcon = serviceProviderIcon;
        }
    }
}
