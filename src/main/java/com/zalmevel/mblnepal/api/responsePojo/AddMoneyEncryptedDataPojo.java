/*
 * Wraps the reply that gives the app its payment gateway target: the status fields at the top and
 * one DataBean holding two text parts. Both parts are kept exactly as received. Nothing here
 * joins, encodes or checks them, so the code that opens the page does the concatenation itself.
 */
package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Encrypted request for the payment gateway. The browser opens paymentGatewayURL followed directly
 * by urlAppendString.
 */
public class AddMoneyEncryptedDataPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until assigned, so callers must check it before reading either gateway part.
     */
    public DataBean data;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The gateway address and the encoded query that is appended to it.
     */
    public static class DataBean {

        public String paymentGatewayURL;
        public String urlAppendString;

        public String getPaymentGatewayURL() {
            return paymentGatewayURL;
        }

        public void setPaymentGatewayURL(String paymentGatewayURL) {
            this.paymentGatewayURL = paymentGatewayURL;
        }

        public String getUrlAppendString() {
            return urlAppendString;
        }

        public void setUrlAppendString(String urlAppendString) {
            this.urlAppendString = urlAppendString;
        }
    }
}
