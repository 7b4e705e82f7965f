/*
 * Holds a transfer quote: the common envelope strings plus a DataBean with TotalAmount,
 * ExchangeRate, debitingTotal, charge, a ReferenceID and the collect and pay-out currency symbols.
 * Every number is stored as assigned. Nothing here converts with ExchangeRate or adds charge, so
 * debitingTotal and TotalAmount are whatever their setters received.
 */
package com.zalmevel.mblnepal.api.responsePojo;

public class TransferRatePojo {


    public String success;
    public String message;
    public DataBean data;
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
         * The capitalised fields TotalAmount, ReferenceID and ExchangeRate still use getters and
         * setters such as getTotalAmount and setReferenceID, so only the field casing differs from
         * the lower-case fields below.
         */
        public double TotalAmount;
        public String ReferenceID;
        /**
         * A double that reads 0.0 when unset, so multiplying an amount by an unset rate gives 0.0
         * rather than an error; 100 times 0.0 is 0.0.
         */
        public double ExchangeRate;
        public double debitingTotal;
        public double charge;
        public String collectCurrencySymbol;
        public String payOutCurrencySymbol;


        public double getCharge() {
            return charge;
        }

        public String getCollectCurrencySymbol() {
            return collectCurrencySymbol;
        }

        public double getDebitingTotal() {
            return debitingTotal;
        }

        public double getExchangeRate() {
            return ExchangeRate;
        }

        public String getPayOutCurrencySymbol() {
            return payOutCurrencySymbol;
        }

        public String getReferenceID() {
            return ReferenceID;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public void setCollectCurrencySymbol(String collectCurrencySymbol) {
            this.collectCurrencySymbol = collectCurrencySymbol;
        }

        public void setDebitingTotal(double debitingTotal) {
            this.debitingTotal = debitingTotal;
        }

        /**
         * The parameter shares the field's name, so this. is required; dropping it would assign
         * ExchangeRate to itself and leave the field unchanged.
         */
        public void setExchangeRate(double ExchangeRate) {
            this.ExchangeRate = ExchangeRate;
        }

        public void setPayOutCurrencySymbol(String payOutCurrencySymbol) {
            this.payOutCurrencySymbol = payOutCurrencySymbol;
        }

        public void setReferenceID(String ReferenceID) {
            this.ReferenceID = ReferenceID;
        }

        public void setTotalAmount(double TotalAmount) {
            this.TotalAmount = TotalAmount;
        }
    }
}
