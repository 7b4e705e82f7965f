package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Reply to a request to redeem a Pelvanix card into the wallet. data carries the tempId that the
 * OTP page verifies.
 */
public class RedeemPelvaNixPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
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
     * The temporary id of the pending request; callers pass it on as text.
     */
    public static class DataBean {

        public int tempId;

        public int getTempId() {
            return tempId;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }
    }
}
