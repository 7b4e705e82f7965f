/*
 * Holds a response whose data part carries a list of utility entries and a list of banner strings;
 * each entry is a UtilitiesBean of five strings for id, name, two icons and display text. Types
 * nest two levels deep, every field is public with plain getters and setters, and lists are handed
 * over by reference with no copying.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

public class ListOfUtilitiesPojo {

    public String AccessToken;
    public String TokenStatus;
    /**
     * Null until set; both lists inside it are also null until set, so each level needs its own
     * check.
     */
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
         * Getter and setter share the list reference, so an entry added through the returned list
         * appears in this object too.
         */
        public List<UtilitiesBean> utilities;
        public List<String> utilityBanners;

        public List<UtilitiesBean> getUtilities() {
            return utilities;
        }

        public void setUtilities(List<UtilitiesBean> utilities) {
            this.utilities = utilities;
        }

        public List<String> getUtilityBanners() {
            return utilityBanners;
        }

        public void setUtilityBanners(List<String> utilityBanners) {
            this.utilityBanners = utilityBanners;
        }

        /**
         * Nested two levels deep, so outside code names it
         * ListOfUtilitiesPojo.DataBean.UtilitiesBean or imports it.
         */
        public static class UtilitiesBean {
            /**
             * The id is a String, so matching entries needs equals, not ==.
             */
            public String utilityID;
            public String utilityName;
            public String utilityIcon;
            public String selectionIcon;
            /**
             * Text only; nothing here converts or checks it.
             */
            public String utilityDisplay;

            public String getUtilityID() {
                return utilityID;
            }

            public void setUtilityID(String utilityID) {
                this.utilityID = utilityID;
            }

            public String getUtilityName() {
                return utilityName;
            }

            public void setUtilityName(String utilityName) {
                this.utilityName = utilityName;
            }

            public String getUtilityIcon() {
                return utilityIcon;
            }

            public void setUtilityIcon(String utilityIcon) {
                this.utilityIcon = utilityIcon;
            }

            public String getSelectionIcon() {
                return selectionIcon;
            }

            public void setSelectionIcon(String selectionIcon) {
                this.selectionIcon = selectionIcon;
            }

            public String getUtilityDisplay() {
                return utilityDisplay;
            }

            public void setUtilityDisplay(String utilityDisplay) {
                this.utilityDisplay = utilityDisplay;
            }
        }
    }
}
