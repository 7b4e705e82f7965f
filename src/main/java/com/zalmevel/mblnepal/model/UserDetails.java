/*
 * Holds one user's profile, KYC and merchant status, wallet balances, and per-channel transfer
 * limits and spending totals as a mutable record with no behavior of its own. Every field is
 * public, so code may read and write a field directly or through its get/set pair, and both routes
 * reach the same storage. No constructor is declared, so the implicit no-argument one creates an
 * instance with every field at its default. Values are then filled in one at a time, in any order.
 * Setters store what they receive without checks, so null strings, negative amounts or a spent
 * total above its limit are kept exactly as given.
 */
package com.zalmevel.mblnepal.model;

/**
 * No equals, hashCode or toString is overridden, so two instances with identical field values
 * still compare unequal, and printing one shows the class name plus a hash.
 */
public class UserDetails {

    /**
     * Until set, String fields are null, numeric fields are 0 or 0.0, and isPelvanixExists is
     * false. A limit of 0.0 therefore cannot be told apart from a limit that was never filled in.
     */
    public String UserType;
    /**
     * An int rather than a String, so an unset id reads as 0; nothing here ties it to Language, so
     * the two are set independently and can disagree.
     */
    public int languageId;
    public String Name;
    public String Email;
    public String Language;
    public String ProfilePicturePath;
    /**
     * KYCStatus, KYCVerified and KYCUploaded are three separate strings, and nothing here derives
     * one from another, so updating the status leaves the other two unchanged.
     */
    public String KYCStatus;
    public String KYCVerified;
    /**
     * Flag-like values such as this one are stored as text, not booleans, so callers must compare
     * strings, and an unset value is null rather than false.
     */
    public String BioMetricEnabled;
    public String LoginPreference;
    /**
     * Amounts are binary doubles, so decimals are approximated; for example 0.1 plus 0.2 yields
     * 0.30000000000000004, which matters when a computed balance is compared with == against a
     * literal.
     */
    public double WalletBalance;
    public String IsRegisteredMerchant;
    /**
     * Kept as raw text; no date parsing or time zone handling happens in this class.
     */
    public String LastLogin;
    public String QRCode;
    public String CurrencyCode;
    /**
     * Limits and spent totals come in daily and monthly pairs for wallet, bank and cash pickup,
     * each with an overall limit as well. No field stores what is left, so a remaining allowance
     * comes from two fields, e.g. DailyWalletTransferLimit 5000.0 minus DailyWalletSpent 1200.0
     * gives 3800.0.
     */
    public double DailyWalletTransferLimit;
    public double MonthlyWalletTransferLimit;
    public double WalletTransferLimit;
    public String Gender;
    public String CurrencySymbol;
    public String CurrencyName;
    public String IsDeviceIDRegistered;
    public String KYCUploaded;
    public double WalletHoldingLimit;
    public String CountryName;
    public String BiometricDevice;
    public double DailyBankTransferLimit;
    /**
     * Capitalisation differs across related fields (DailyBankTransferLimit but
     * monthlyBankTransferLimit), so direct field access must match each spelling exactly, while
     * the getters follow one pattern.
     */
    public double monthlyBankTransferLimit;
    public double BankTransferLimit;
    public double DailyBankSpent;
    public double monthlyBankSpent;
    public double dailyCashPickupTransferLimit;
    public double monthlyCashPickupTransferLimit;
    public double cashPickupTransferLimit;
    public double dailyCashPickupSpent;
    public double monthlyCashPickupSpent;
    public double DailyWalletSpent;
    public double MonthlyWalletSpent;
    /**
     * A ceiling separate from the per-channel limits; nothing in this class applies it or checks
     * it against the KYC fields.
     */
    public double transactionLimitWithoutKYC;
    public String isCustomerKYCExpired;
    public String isMerchantKYCExpired;
    public String isQuickPinRegistered;
    /**
     * Stored apart from WalletBalance; setting either balance leaves the other unchanged.
     */
    public double merchantWalletBalance;
    public String merchantCategory;
    public String merchantSubCategory;
    public String merchantProfilePic;
    public String merchantQR;
    /**
     * State, zipCode, city and the four address lines are independent strings with no formatting
     * or joining here; a line never set stays null rather than empty.
     */
    public String state;
    public String zipCode;
    public String city;
    public String businessEmail;
    public String businessName;
    public String addressLineOne;
    public String addressLineTwo;
    public String addressLineThree;
    public String addressLineFour;
    public String merchantKYCStatus;
    public String merchantKYCUploaded;
    /**
     * The only boolean flag. Its getter is isPelvanixExists() and its setter is
     * setPelvanixExists(), so bean-style tools see a property named pelvanixExists, not the
     * field's own name.
     */
    public boolean isPelvanixExists;
    public String referralCode;

    public String getAddressLineFour() {
        // Getters return the stored value with no defaulting, so an address line that was never
        // set comes back as null.
        return addressLineFour;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public String getAddressLineThree() {
        return addressLineThree;
    }

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public double getBankTransferLimit() {
        return BankTransferLimit;
    }

    public String getBioMetricEnabled() {
        return BioMetricEnabled;
    }

    public String getBiometricDevice() {
        return BiometricDevice;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getBusinessName() {
        return businessName;
    }

    public double getCashPickupTransferLimit() {
        return cashPickupTransferLimit;
    }

    public String getCity() {
        return city;
    }

    public String getCountryName() {
        return CountryName;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public double getDailyBankSpent() {
        return DailyBankSpent;
    }

    public double getDailyBankTransferLimit() {
        return DailyBankTransferLimit;
    }

    public double getDailyCashPickupSpent() {
        return dailyCashPickupSpent;
    }

    public double getDailyCashPickupTransferLimit() {
        return dailyCashPickupTransferLimit;
    }

    public double getDailyWalletSpent() {
        return DailyWalletSpent;
    }

    public double getDailyWalletTransferLimit() {
        return DailyWalletTransferLimit;
    }

    public String getEmail() {
        return Email;
    }

    public String getGender() {
        return Gender;
    }

    /**
     * Because this field is a String, its getter keeps the get prefix and the is stays part of the
     * property name, unlike the boolean isPelvanixExists.
     */
    public String getIsCustomerKYCExpired() {
        return isCustomerKYCExpired;
    }

    public String getIsDeviceIDRegistered() {
        return IsDeviceIDRegistered;
    }

    public String getIsMerchantKYCExpired() {
        return isMerchantKYCExpired;
    }

    public String getIsQuickPinRegistered() {
        return isQuickPinRegistered;
    }

    public String getIsRegisteredMerchant() {
        return IsRegisteredMerchant;
    }

    public String getKYCStatus() {
        return KYCStatus;
    }

    public String getKYCUploaded() {
        return KYCUploaded;
    }

    public String getKYCVerified() {
        return KYCVerified;
    }

    public String getLanguage() {
        return Language;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getLastLogin() {
        return LastLogin;
    }

    public String getLoginPreference() {
        return LoginPreference;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public String getMerchantKYCStatus() {
        return merchantKYCStatus;
    }

    public String getMerchantKYCUploaded() {
        return merchantKYCUploaded;
    }

    public String getMerchantProfilePic() {
        return merchantProfilePic;
    }

    public String getMerchantQR() {
        return merchantQR;
    }

    public String getMerchantSubCategory() {
        return merchantSubCategory;
    }

    public double getMerchantWalletBalance() {
        return merchantWalletBalance;
    }

    public double getMonthlyBankSpent() {
        return monthlyBankSpent;
    }

    public double getMonthlyBankTransferLimit() {
        return monthlyBankTransferLimit;
    }

    public double getMonthlyCashPickupSpent() {
        return monthlyCashPickupSpent;
    }

    public double getMonthlyCashPickupTransferLimit() {
        return monthlyCashPickupTransferLimit;
    }

    public double getMonthlyWalletSpent() {
        return MonthlyWalletSpent;
    }

    public double getMonthlyWalletTransferLimit() {
        return MonthlyWalletTransferLimit;
    }

    public String getName() {
        return Name;
    }

    public String getProfilePicturePath() {
        return ProfilePicturePath;
    }

    public String getQRCode() {
        return QRCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getState() {
        return state;
    }

    public double getTransactionLimitWithoutKYC() {
        // Returns the stored ceiling as is; it is not reduced by any spent field.
        return transactionLimitWithoutKYC;
    }

    public String getUserType() {
        return UserType;
    }

    public double getWalletBalance() {
        return WalletBalance;
    }

    public double getWalletHoldingLimit() {
        return WalletHoldingLimit;
    }

    public double getWalletTransferLimit() {
        return WalletTransferLimit;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Returns false until setPelvanixExists(true) is called or the public field is written
     * directly.
     */
    public boolean isPelvanixExists() {
        return isPelvanixExists;
    }

    public void setAddressLineFour(String addressLineFour) {
        this.addressLineFour = addressLineFour;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public void setAddressLineThree(String addressLineThree) {
        this.addressLineThree = addressLineThree;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public void setBankTransferLimit(double bankTransferLimit) {
        // The field is BankTransferLimit and the parameter is bankTransferLimit; Java names are
        // case-sensitive, so the unqualified name on the left can only mean the field.
        BankTransferLimit = bankTransferLimit;
    }

    public void setBioMetricEnabled(String bioMetricEnabled) {
        BioMetricEnabled = bioMetricEnabled;
    }

    public void setBiometricDevice(String biometricDevice) {
        BiometricDevice = biometricDevice;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCashPickupTransferLimit(double cashPickupTransferLimit) {
        this.cashPickupTransferLimit = cashPickupTransferLimit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public void setDailyBankSpent(double dailyBankSpent) {
        DailyBankSpent = dailyBankSpent;
    }

    public void setDailyBankTransferLimit(double dailyBankTransferLimit) {
        // Any double is accepted, including negatives, NaN and infinity, and nothing here compares
        // it with DailyBankSpent.
        DailyBankTransferLimit = dailyBankTransferLimit;
    }

    public void setDailyCashPickupSpent(double dailyCashPickupSpent) {
        this.dailyCashPickupSpent = dailyCashPickupSpent;
    }

    public void setDailyCashPickupTransferLimit(double dailyCashPickupTransferLimit) {
        this.dailyCashPickupTransferLimit = dailyCashPickupTransferLimit;
    }

    public void setDailyWalletSpent(double dailyWalletSpent) {
        DailyWalletSpent = dailyWalletSpent;
    }

    public void setDailyWalletTransferLimit(double dailyWalletTransferLimit) {
        DailyWalletTransferLimit = dailyWalletTransferLimit;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setIsCustomerKYCExpired(String isCustomerKYCExpired) {
        this.isCustomerKYCExpired = isCustomerKYCExpired;
    }

    public void setIsDeviceIDRegistered(String isDeviceIDRegistered) {
        IsDeviceIDRegistered = isDeviceIDRegistered;
    }

    public void setIsMerchantKYCExpired(String isMerchantKYCExpired) {
        this.isMerchantKYCExpired = isMerchantKYCExpired;
    }

    public void setIsQuickPinRegistered(String isQuickPinRegistered) {
        this.isQuickPinRegistered = isQuickPinRegistered;
    }

    public void setIsRegisteredMerchant(String isRegisteredMerchant) {
        IsRegisteredMerchant = isRegisteredMerchant;
    }

    public void setKYCStatus(String KYCStatus) {
        // The parameter has exactly the field's name and shadows it; without this., the line would
        // assign the parameter to itself and KYCStatus would stay null.
        this.KYCStatus = KYCStatus;
    }

    public void setKYCUploaded(String KYCUploaded) {
        this.KYCUploaded = KYCUploaded;
    }

    public void setKYCVerified(String KYCVerified) {
        this.KYCVerified = KYCVerified;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setLastLogin(String lastLogin) {
        LastLogin = lastLogin;
    }

    public void setLoginPreference(String loginPreference) {
        LoginPreference = loginPreference;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public void setMerchantKYCStatus(String merchantKYCStatus) {
        this.merchantKYCStatus = merchantKYCStatus;
    }

    public void setMerchantKYCUploaded(String merchantKYCUploaded) {
        this.merchantKYCUploaded = merchantKYCUploaded;
    }

    public void setMerchantProfilePic(String merchantProfilePic) {
        this.merchantProfilePic = merchantProfilePic;
    }

    public void setMerchantQR(String merchantQR) {
        this.merchantQR = merchantQR;
    }

    public void setMerchantSubCategory(String merchantSubCategory) {
        this.merchantSubCategory = merchantSubCategory;
    }

    public void setMerchantWalletBalance(double merchantWalletBalance) {
        this.merchantWalletBalance = merchantWalletBalance;
    }

    public void setMonthlyBankSpent(double monthlyBankSpent) {
        this.monthlyBankSpent = monthlyBankSpent;
    }

    public void setMonthlyBankTransferLimit(double monthlyBankTransferLimit) {
        this.monthlyBankTransferLimit = monthlyBankTransferLimit;
    }

    public void setMonthlyCashPickupSpent(double monthlyCashPickupSpent) {
        this.monthlyCashPickupSpent = monthlyCashPickupSpent;
    }

    public void setMonthlyCashPickupTransferLimit(double monthlyCashPickupTransferLimit) {
        this.monthlyCashPickupTransferLimit = monthlyCashPickupTransferLimit;
    }

    public void setMonthlyWalletSpent(double monthlyWalletSpent) {
        MonthlyWalletSpent = monthlyWalletSpent;
    }

    public void setMonthlyWalletTransferLimit(double monthlyWalletTransferLimit) {
        MonthlyWalletTransferLimit = monthlyWalletTransferLimit;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProfilePicturePath(String profilePicturePath) {
        ProfilePicturePath = profilePicturePath;
    }

    public void setQRCode(String QRCode) {
        // Same shadowing as in setKYCStatus: the parameter is also named QRCode, so the this.
        // qualifier is what makes the assignment reach the field.
        this.QRCode = QRCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setPelvanixExists(boolean pelvanixExists) {
        // The parameter is named pelvanixExists, so the field can be assigned without this.;
        // passing false after true clears the flag.
        isPelvanixExists = pelvanixExists;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTransactionLimitWithoutKYC(double transactionLimitWithoutKYC) {
        this.transactionLimitWithoutKYC = transactionLimitWithoutKYC;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public void setWalletBalance(double walletBalance) {
        // Overwrites the balance rather than adding to it, so a credit must be read, added and set
        // again, e.g. 100.0 plus 25.5 is stored as 125.5.
        WalletBalance = walletBalance;
    }

    public void setWalletHoldingLimit(double walletHoldingLimit) {
        WalletHoldingLimit = walletHoldingLimit;
    }

    public void setWalletTransferLimit(double walletTransferLimit) {
        WalletTransferLimit = walletTransferLimit;
    }

    public void setZipCode(String zipCode) {
        // Held as a String, so leading zeros survive; for example 01234 is not turned into 1234.
        this.zipCode = zipCode;
    }
}
