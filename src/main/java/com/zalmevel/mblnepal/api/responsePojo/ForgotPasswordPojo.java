/*
 * Holds a response whose data part carries four numbers: a resend maximum, a count sent so far, a
 * mobile number and a temporary id. Fields are public with plain getters and setters and no
 * checks.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class ForgotPasswordPojo {

    public String AccessToken;
    public String TokenStatus;
    public DataBean data;
    public String message;
    public String success;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public static class DataBean {
        /**
         * Both counters are ints defaulting to 0 and nothing here compares them, so a caller must
         * do it; with a maximum of 3 and 2 sent, one more remains.
         */
        public int maximumResend;
        public int otpSentSoFar;
        /**
         * A long reaches 9223372036854775807, so any number of up to 18 digits fits.
         */
        public long mobileNumber;
        /**
         * An int here but a String in InstantPayPojo.DataBean, so the two need conversion before
         * being compared or passed across.
         */
        public int tempId;

        public int getMaximumResend() {
            return maximumResend;
        }

        public void setMaximumResend(int maximumResend) {
            this.maximumResend = maximumResend;
        }

        public int getOtpSentSoFar() {
            return otpSentSoFar;
        }

        public void setOtpSentSoFar(int otpSentSoFar) {
            this.otpSentSoFar = otpSentSoFar;
        }

        public long getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(long mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public int getTempId() {
            return tempId;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }
    }
}
