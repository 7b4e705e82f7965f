package com.zalmevel.mblnepal.api.responsePojo;

/**
 * Reply to adding a cash pick-up beneficiary. The new beneficiary's QRCode sits at the top level,
 * next to the status fields, not inside a data object.
 */
public class AddCashPickUpBeneficiaryPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    public String QRCode;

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

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }
}
