/*
 * Mutable holder of card display fields: title, number, owner and validity as strings, an int cvv
 * and a card value. It also holds four wallet figures as doubles: monthly and daily spending,
 * balance and transfer limit. Only the default constructor exists, so numbers start at 0 and
 * strings at null until set.
 */
package com.zalmevel.mblnepal.model;

public class PelvaNixModel {

    /**
     * The card number is a String here, unlike the long in PelvaNixWithDetailsModel, so leading
     * zeros and any spacing are kept as given.
     */
    public String cardTitle,cardNumber,cardOwner,validFrom,validUpto;
    /**
     * Held as an int, so a code such as 012 is stored as 12.
     */
    public  int cvv;

    /**
     * The setters assign these four figures directly with no range check, so negative amounts are
     * accepted.
     */
    public double MonthlyWalletSpent;
    public double DailyWalletSpent;
    public double WalletBalance;
    public double WalletTransferLimit;

    public  double cardValue;

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public int getCvv() {
        return cvv;
    }

    public void setCvv(int cvv) {
        this.cvv = cvv;
    }

    public double getCardValue() {
        return cardValue;
    }
    public void setCardValue(double cardValue) {
        this.cardValue = cardValue;
    }

    public double getMonthlyWalletSpent() {
        return MonthlyWalletSpent;
    }

    public void setMonthlyWalletSpent(double monthlyWalletSpent) {
        MonthlyWalletSpent = monthlyWalletSpent;
    }

    public double getDailyWalletSpent() {
        return DailyWalletSpent;
    }

    public void setDailyWalletSpent(double dailyWalletSpent) {
        DailyWalletSpent = dailyWalletSpent;
    }

    public double getWalletBalance() {
        return WalletBalance;
    }

    public void setWalletBalance(double walletBalance) {
        WalletBalance = walletBalance;
    }

    public double getWalletTransferLimit() {
        return WalletTransferLimit;
    }

    public void setWalletTransferLimit(double walletTransferLimit) {
        WalletTransferLimit = walletTransferLimit;
    }
}
