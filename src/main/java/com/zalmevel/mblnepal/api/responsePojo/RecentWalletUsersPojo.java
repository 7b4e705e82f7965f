package com.zalmevel.mblnepal.api.responsePojo;

import java.io.Serializable;
import java.util.List;

/**
 * Recent wallet-to-wallet recipients, cached as JSON and read back with this class. Its DataBean is
 * also the entry type of the contacts and number look-ups.
 */
public class RecentWalletUsersPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One wallet user. It travels in a Bundle as a Serializable; mobileNumber is sent as the
     * beneficiary id of a wallet transfer.
     */
    public static class DataBean implements Serializable {

        public String displayName;
        public String mobileNumber;
        public String country;
        public String profilePicPath;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProfilePicPath() {
            return profilePicPath;
        }

        public void setProfilePicPath(String profilePicPath) {
            this.profilePicPath = profilePicPath;
        }
    }
}
