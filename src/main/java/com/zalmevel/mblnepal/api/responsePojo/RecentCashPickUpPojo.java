/*
 * Holds a reply listing cash pick-up beneficiaries: four status and token strings plus a list of
 * DataBean entries, each reachable both as a public field and through a getter and setter pair. A
 * JSON mapping fills the fields by name, so the outer class only carries data and has no logic or
 * checks. DataBean can be handed between screens on its own because it is Serializable.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.io.Serializable;
import java.util.List;

/**
 * Cash pick-up beneficiaries, cached as JSON and read back with this class.
 */
public class RecentCashPickUpPojo {

    /**
     * Kept as text rather than a boolean, so callers compare the string as it arrives; it stays
     * null unless set.
     */
    public String success;
    public String message;
    /**
     * TokenStatus and AccessToken keep their capitalised key names, so renaming either field would
     * change the key the mapping reads.
     */
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until set; getData returns this same list, not a copy, so changes made through it show
     * up here.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One cash pick-up beneficiary. It travels in a Bundle as a Serializable; qrCode identifies it
     * in the rate and remove requests.
     */
    public static class DataBean implements Serializable {

        /**
         * Plain text identifier that stays null when never set; nothing here checks that it is
         * present before a rate or remove request uses it.
         */
        public String qrCode;
        public String beneficiaryName;
        public String agentName;
        public String agentBranch;
        public String contactNumber;
        public String idProofNumber;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentBranch() {
            return agentBranch;
        }

        public void setAgentBranch(String agentBranch) {
            this.agentBranch = agentBranch;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getIdProofNumber() {
            return idProofNumber;
        }

        public void setIdProofNumber(String idProofNumber) {
            this.idProofNumber = idProofNumber;
        }
    }
}
