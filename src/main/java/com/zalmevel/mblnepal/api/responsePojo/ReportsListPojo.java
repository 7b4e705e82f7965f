/*
 * Holds a paged transaction report behind a common envelope of success, message, AccessToken and
 * TokenStatus strings. The envelope owns one DataBean, which holds a total count and a list of
 * ReportDataBean rows. Each row is a flat record of one transaction: its id, reference, amount,
 * wallet balance, beneficiary, type, timestamp, status and picture path. Both the DataBean and its
 * list are created up front. A new object can therefore be walked from getData() to
 * getReportData() without null checks, until a setter replaces either one.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.ArrayList;
import java.util.List;

public class ReportsListPojo {

    public String success;
    public String message;
    /**
     * Created up front so getData() returns an empty DataBean rather than null; passing null to
     * setData removes that guarantee.
     */
    public DataBean data = new DataBean();
    public String AccessToken;
    public String TokenStatus;


    public String getAccessToken() {
        return AccessToken;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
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

    public static class DataBean {

        /**
         * Kept apart from reportData, and nothing here sets it from the list size. It can differ
         * from getReportData().size(), for example 120 here with only 20 rows held.
         */
        public int totalRecords;
        /**
         * Starts as an empty ArrayList, so looping over a new DataBean's rows runs zero times
         * instead of throwing.
         */
        public List<ReportDataBean> reportData = new ArrayList<>();

        /**
         * Returns the live list, not a copy, so adding or removing rows through the result changes
         * this DataBean.
         */
        public List<ReportDataBean> getReportData() {
            return reportData;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setReportData(List<ReportDataBean> reportData) {
            this.reportData = reportData;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        public static class ReportDataBean {

            public int transactionID;
            public String referenceID;
            /**
             * amount and walletBalance are primitive doubles, so unset values read as 0.0 rather
             * than null and callers cannot tell missing from zero.
             */
            public double amount;
            public double walletBalance;
            public String beneficiaryName;
            public String transactionType;
            /**
             * Kept as raw text; no parsing or time zone handling happens here.
             */
            public String timeStamp;
            public String transactionStatus;
            public String profilePicturePath;

            public double getAmount() {
                return amount;
            }

            public String getBeneficiaryName() {
                return beneficiaryName;
            }

            public String getProfilePicturePath() {
                return profilePicturePath;
            }

            public String getReferenceID() {
                return referenceID;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public int getTransactionID() {
                return transactionID;
            }

            public String getTransactionStatus() {
                return transactionStatus;
            }

            public String getTransactionType() {
                return transactionType;
            }

            public double getWalletBalance() {
                return walletBalance;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setBeneficiaryName(String beneficiaryName) {
                this.beneficiaryName = beneficiaryName;
            }

            public void setProfilePicturePath(String profilePicturePath) {
                this.profilePicturePath = profilePicturePath;
            }

            public void setReferenceID(String referenceID) {
                this.referenceID = referenceID;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setTransactionID(int transactionID) {
                this.transactionID = transactionID;
            }

            public void setTransactionStatus(String transactionStatus) {
                this.transactionStatus = transactionStatus;
            }

            public void setTransactionType(String transactionType) {
                this.transactionType = transactionType;
            }

            public void setWalletBalance(double walletBalance) {
                this.walletBalance = walletBalance;
            }
        }
    }
}
