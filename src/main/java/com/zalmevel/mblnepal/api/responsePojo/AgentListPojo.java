/*
 * Holds the agent list reply: the status fields plus a list of DataBean entries, each pairing a
 * numeric id with a name. Since the choice is made by position, the list's order must match what
 * the user saw, and nothing here sorts or filters it.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * List of cash pick-up agents; the user picks one by position and its agentID goes into the
 * add-beneficiary request.
 */
public class AgentListPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * getData returns this same list, not a copy, so changes made through it alter the stored
     * reply. It is null until set.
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
     * One agent: its id and display name.
     */
    public static class DataBean {

        /**
         * An int, so a fresh entry holds 0 here until it is set.
         */
        public int agentID;
        public String agentName;

        public int getAgentID() {
            return agentID;
        }

        public void setAgentID(int agentID) {
            this.agentID = agentID;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }
    }
}
