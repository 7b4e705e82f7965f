/*
 * Mutable card record with an id, a numeric card number, a cvv, a title, an owner, validity
 * strings, a card value and a current balance. A flag isBackVisible starts false and changes only
 * through setBackVisible. Only the default constructor exists, so everything else starts at 0 or
 * null.
 */
package com.zalmevel.mblnepal.model;

public class PelvaNixWithDetailsModel {

    /**
     * cvv is an int, so a code such as 045 is stored as 45.
     */
    public  int id,cvv;
    public String cardTitle,cardOwner,validFrom,validUpto;
    public double cardValue,currentBalance;
    /**
     * A long holds up to 19 digits (at most 9223372036854775807), enough for a 16-digit number,
     * though any leading zeros are dropped.
     */
    public long cardNumber;
    public boolean isBackVisible = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public long getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(long cardNumber) {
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

    public double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public boolean isBackVisible() {
        return isBackVisible;
    }

    public void setBackVisible(boolean backVisible) {
        isBackVisible = backVisible;
    }
}
