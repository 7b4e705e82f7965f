/*
 * Holds a referral-rewards result: the common envelope strings and a Data object with a reward
 * total and a list of ReferralDetail entries. Data and ReferralDetail are inner classes, not
 * static. Each instance is tied to an enclosing RewardsPojo and must be created with an expression
 * such as outer.new Data(), never with a bare new Data().
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

public class RewardsPojo {


    public String success;
    public Data data;
    public String message;
    public String AccessToken;
    public String TokenStatus;

    public String getAccessToken() {
        return AccessToken;
    }

    public Data getData() {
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


    public void setData(Data data) {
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

    public class Data {

        public double referralRewards;
        /**
         * Not initialised, so it is null until set. No sum of referralAmount values is compared
         * with referralRewards here.
         */
        public List<ReferralDetail> referralDetails;

        public List<ReferralDetail> getReferralDetails() {
            return referralDetails;
        }

        public double getReferralRewards() {
            return referralRewards;
        }

        public void setReferralDetails(List<ReferralDetail> referralDetails) {
            this.referralDetails = referralDetails;
        }

        public void setReferralRewards(double referralRewards) {
            this.referralRewards = referralRewards;
        }
    }


    public class ReferralDetail {

        public String displayName;
        /**
         * Typed as Object, so it may hold a String, a number or anything else; callers must check
         * the type before casting.
         */
        public Object mobileNumber;
        public double referralAmount;
        public String dateTime;
        /**
         * Starts false for every new ReferralDetail. It is read through isBackVisible() and
         * written through setBackVisible(), whose names differ from the field's.
         */
        public boolean isBackVisible=false;

        public String getDateTime() {
            return dateTime;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Object getMobileNumber() {
            return mobileNumber;
        }

        public double getReferralAmount() {
            return referralAmount;
        }

        public boolean isBackVisible() {
            return isBackVisible;
        }

        public void setBackVisible(boolean backVisible) {
            // Assigns the field without this., which works because the parameter is named
            // backVisible and does not shadow isBackVisible.
            isBackVisible = backVisible;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setMobileNumber(Object mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setReferralAmount(double referralAmount) {
            this.referralAmount = referralAmount;
        }
    }

}
