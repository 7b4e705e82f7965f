/*
 * Declares the app's HTTP contract as a Retrofit interface. Each abstract method binds one
 * endpoint path and verb to a Call, whose response body is parsed into the named response type or
 * left as a raw Gson JsonObject. Most methods send a token in the Authorization header and their
 * data as url-encoded form fields, multipart parts or a prebuilt request body. Many operations
 * come in pairs: a first call starts the action, and a separate verify call sends a tempId or
 * reference id with an otp. The interface holds no state, and each returned Call is single-use, so
 * it is executed once or cloned to repeat it.
 */
package app.network;

import com.zalmevel.mblnepal.api.responsePojo.AddBankAccountPojo;
import com.zalmevel.mblnepal.api.responsePojo.AddBankPojo;
import com.zalmevel.mblnepal.api.responsePojo.AddBiometricPojo;
import com.zalmevel.mblnepal.api.responsePojo.AddCashPickUpBeneficiaryPojo;
import com.zalmevel.mblnepal.api.responsePojo.AddMoneyEncryptedDataPojo;
import com.zalmevel.mblnepal.api.responsePojo.AddMoneyToWalletFromMBLPojo;
import com.zalmevel.mblnepal.api.responsePojo.AddMoneyToWalletFromOtherPojo;
import com.zalmevel.mblnepal.api.responsePojo.AgentListPojo;
import com.zalmevel.mblnepal.api.responsePojo.ArchivePelvanixPojo;
import com.zalmevel.mblnepal.api.responsePojo.AvailableLanguagesPojo;
import com.zalmevel.mblnepal.api.responsePojo.BanksPojo;
import com.zalmevel.mblnepal.api.responsePojo.BranchPojo;
import com.zalmevel.mblnepal.api.responsePojo.BusinessCategoriesPojo;
import com.zalmevel.mblnepal.api.responsePojo.BusinessSubCategoriesPojo;
import com.zalmevel.mblnepal.api.responsePojo.ChangePasswordPojo;
import com.zalmevel.mblnepal.api.responsePojo.ChangeObviRelPojo;
import com.zalmevel.mblnepal.api.responsePojo.CheckQrPojo;
import com.zalmevel.mblnepal.api.responsePojo.ConnectionsFromContactsPojo;
import com.zalmevel.mblnepal.api.responsePojo.ContactDetailsFromNumberPojo;
import com.zalmevel.mblnepal.api.responsePojo.CountriesPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerMBLBanksPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerNotificationsPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerRegistrationPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.api.responsePojo.DocumentsWithFieldsPojo;
import com.zalmevel.mblnepal.api.responsePojo.EuroCupMatchesPojo;
import com.zalmevel.mblnepal.api.responsePojo.ForgotPasswordPojo;
import com.zalmevel.mblnepal.api.responsePojo.InstantPayPojo;
import com.zalmevel.mblnepal.api.responsePojo.InstantQrPojo;
import com.zalmevel.mblnepal.api.responsePojo.InvoicePojo;
import com.zalmevel.mblnepal.api.responsePojo.KycStatusPojo;
import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.zalmevel.mblnepal.api.responsePojo.MerchantWalletBalancePojo;
import com.zalmevel.mblnepal.api.responsePojo.PasswordLoginPojo;
import com.zalmevel.mblnepal.api.responsePojo.PromoSlidersPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecallPelvanixPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.RedeemPelvaNixPojo;
import com.zalmevel.mblnepal.api.responsePojo.PelvaNixTransactionChargePojo;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixInstantPaymentOtpPojo;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixInstantPaymentPojo;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixTransactionDetailsPojo;
import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.api.responsePojo.ReportsListPojo;
import com.zalmevel.mblnepal.api.responsePojo.ResendOtpPojo;
import com.zalmevel.mblnepal.api.responsePojo.RewardsPojo;
import com.zalmevel.mblnepal.api.responsePojo.SearchCustomerWithNumberOrQr;
import com.zalmevel.mblnepal.api.responsePojo.ServerMaintenanceCheckPojo;
import com.zalmevel.mblnepal.api.responsePojo.TopUpPelvanixPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundForCashPickUp;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToWalletPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.api.responsePojo.UpdatePasswordPojo;
import com.zalmevel.mblnepal.api.responsePojo.UploadProfilePicPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityDetailsPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityOffersPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentRequestPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentSendOtpPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentVerifyOtpPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceChargesPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;
import com.zalmevel.mblnepal.api.responsePojo.ValidateBankPojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyCreatePelvaNixPojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyFundToBankPojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyInstantPayPojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyMobilePojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpForgotPasswordPojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpPojo;
import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpWalletTopUpPojo;
import com.zalmevel.mblnepal.language.Response_lang;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit's create method builds the implementation from the annotations. Each argument's
 * destination comes from its annotation, not its position, so a header listed last still becomes a
 * header. Call sites still bind arguments by position, so swapping two String arguments of the
 * same type would silently swap the values sent.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Call<PasswordLoginPojo> loginWithPassword(@Field("mobileNumber") String mobileNumber,
                                              @Field("password") String password,
                                              @Field("deviceID") String uuid,
                                              @Field("pushToken") String fcmToken,
                                              @Field("osType") String platform,
                                              @Field("loginType") String loginType);

    /**
     * The token-bearing resend sends tempId as a String under the lowercase key "type".
     * resendOtpWithoutToken covers the headerless case, with an int tempId and a capitalised
     * "Type" key.
     */
    @FormUrlEncoded
    @POST("resend-otp")
    Call<ResendOtpPojo> resendOtp(@Header("Authorization") String token,
                                  @Field("tempId") String tempId,
                                  @Field("type") String type);

    /**
     * tempId is a primitive int, so it is always sent, and a default 0 goes out as "0". The otp is
     * a String, so the code travels exactly as the caller typed it, including any leading zeros.
     */
    @FormUrlEncoded
    @POST("Verify-OTP")
    Call<VerifyOtpPojo> verifyOtp(@Field("tempId") int tempId,
                                  @Field("otp") String otp);

    /**
     * A single-field form with no header, usable before login.
     */
    @FormUrlEncoded
    @POST("Verify-MobileNumber")
    Call<VerifyMobilePojo> verifyMobileNumber(@Field("mobileNumber") String mobileNumber);

    /**
     * No header is sent. The key "mobileNumber" matches the one used at login.
     */
    @FormUrlEncoded
    @POST("Forgot-Password")
    Call<ForgotPasswordPojo> requestPasswordReset(@Field("mobileNumber") String mobile_number);

    /**
     * A GET that carries only the Authorization header, so no request body is built.
     */
    @GET("merchant-categorylist")
    Call<BusinessCategoriesPojo> fetchBusinessCategories(@Header("Authorization") String token);

    /**
     * Both arguments are boxed Integer, unlike the int tempId in verifyOtp. A null for either one
     * drops that key from the form instead of failing locally.
     */
    @FormUrlEncoded
    @POST("VerifyForgotPassword-OTP")
    Call<VerifyOtpForgotPasswordPojo> verifyForgotPasswordOtp(@Field("tempId") Integer temp_id,
                                                              @Field("otp") Integer otp);

    /**
     * categoryId is sent as whatever String the caller passes. Any number formatting is done
     * before this call.
     */
    @FormUrlEncoded
    @POST("merchant-subcategorylist")
    Call<BusinessSubCategoriesPojo> fetchMerchantSubCategories(@Header("Authorization") String token,
                                                               @Field("categoryId") String categoryID);

    /**
     * The response type is ChangeObviRelPojo. The fixed pin and the device fields (osType,
     * deviceName, deviceID) all go as form fields next to the token.
     */
    @FormUrlEncoded
    @POST("CustomerRegistrationFixedPin")
    Call<ChangeObviRelPojo> setFixedPin(@Header("Authorization") String token,
                                               @Field("fixedPin") String fixedPin,
                                               @Field("osType") String platform,
                                               @Field("deviceName") String deviceName,
                                               @Field("deviceID") String deviceID);

    /**
     * Unlike setFixedPin, no deviceID field is sent here. The token, biometric type and device
     * name identify the registration.
     */
    @FormUrlEncoded
    @POST("CustomerRegistrationBiometric")
    Call<AddBiometricPojo> registerBiometric(@Header("Authorization") String token,
                                             @Field("biometricToken") String biometricToken,
                                             @Field("biometricType") String biometricType,
                                             @Field("osType") String platform,
                                             @Field("deviceName") String deviceName);

    /**
     * One key, "otp", carries whatever second value the caller pairs with verifyType. The
     * parameter name allows either an OTP or a biometric token. The raw JsonObject result means
     * callers read the response fields by name.
     */
    @FormUrlEncoded
    @POST("Verify-BiometricRegistration")
    Call<JsonObject> verifyBiometricRegistration(@Header("Authorization") String token,
                                        @Field("verifyType") String verifyType,
                                        @Field("otp") String otpOrBiometricToken,
                                        @Field("tempId") String tempId);

    /**
     * POST with no form, part or body parameter. Retrofit sends an empty request body in this
     * case, so only the header carries data.
     */
    @POST("Remove-Biometric")
    Call<JsonObject> removeBiometric(@Header("Authorization") String token);

    /**
     * The "otp" key carries whatever value the caller passes, as its parameter name suggests.
     * tempId is a String here, where verifyOtp takes an int.
     */
    @FormUrlEncoded
    @POST("Verify-PinRegistration")
    Call<JsonObject> verifyPinRegistration(@Header("Authorization") String token,
                                  @Field("otp") String otpOrObviRelOrBiometricToken,
                                  @Field("tempId") String tempId);

    /**
     * Field keys are sent verbatim and mix cases: "CustomerName", "Password", "EmailID", "Gender"
     * and "UserType" next to camel-case "verificationId" and "referralCode". A null referral code
     * leaves that key out entirely.
     */
    @FormUrlEncoded
    @POST("CustomerRegistration")
    Call<CustomerRegistrationPojo> registerCustomer(@Field("CustomerName") String customer_name,
                                                    @Field("Password") String password,
                                                    @Field("verificationId") String verificationId,
                                                    @Field("EmailID") String email_id,
                                                    @Field("Gender") String gender,
                                                    @Field("referralCode") String referral_code,
                                                    @Field("UserType") String user_type);

    @Multipart
    @POST("UploadProfilePicture")
    Call<UploadProfilePicPojo> uploadProfilePic(@Header("Authorization") String user_token,
                                                @Part MultipartBody.Part[] images);

    /**
     * All numbers travel as one string in a single "MobileNumber" field. Any list encoding inside
     * that string is built by the caller.
     */
    @FormUrlEncoded
    @POST("Bulk-WalletBeneficiary")
    Call<ConnectionsFromContactsPojo> fetchWalletBeneficiariesFromContacts(@Header("Authorization") String token,
                                                                           @Field("MobileNumber") String mobile_numbers_json);

    /**
     * Header-only POST with an empty body. The response is parsed into CustomerWalletBalancePojo.
     */
    @POST("Customer-WalletBalance")
    Call<CustomerWalletBalancePojo> fetchCustomerWalletBalance(@Header("Authorization") String token);

    /** fetchCustomerWalletBalance under the name several screens call it by. */
    default Call<CustomerWalletBalancePojo> getWalletBalance(String token) {
        // Retrofit calls default methods directly and builds no request from them. The only
        // request made is the one fetchCustomerWalletBalance builds, so changing that method
        // changes this one too.
        return fetchCustomerWalletBalance(token);
    }

    /**
     * The merchant counterpart of fetchCustomerWalletBalance, with its own path and response type.
     */
    @POST("fetchmerchantwalletbalance")
    Call<MerchantWalletBalancePojo> fetchMerchantWalletBalance(@Header("Authorization") String token);

    /**
     * Header-only POST. Its response type differs from the bank recent list below.
     */
    @POST("RecentList")
    Call<RecentWalletUsersPojo> fetchRecentWalletUsers(@Header("Authorization") String token);

    /**
     * Header-only POST returning RecentBankUsersPojo.
     */
    @POST("Bank-RecentList")
    Call<RecentBankUsersPojo> fetchRecentBankUsers(@Header("Authorization") String token);

    /**
     * Shares RecentBankUsersPojo with fetchRecentBankUsers but uses GET, so the verb cannot be
     * assumed from the response type.
     */
    @GET("FetchMerchantBankRecentList")
    Call<RecentBankUsersPojo> fetchMerchantRecentBankUsers(@Header("Authorization") String token);

    /**
     * Header-only POST.
     */
    @POST("FetchCountry")
    Call<CountriesPojo> fetchCountries(@Header("Authorization") String token);

    @Multipart
    @POST("DocumentForVerification")
    Call<JsonObject> submitDocumentForVerification(@Header("Authorization") String token,
                                          @Part("DocumentID") int documentId,
                                          @Part MultipartBody.Part[] documentImages,
                                          @Part("AddressLineOne") String addrLine1,
                                          @Part("AddressLineTwo") String addrLine2,
                                          @Part("City") String city,
                                          @Part("State") String state,
                                          @Part("ZipCode") String zipCode,
                                          @Part("CountryID") int countryId,
                                          @Part("Email") String email,
                                          @Part("Latitude") float latitude,
                                          @Part("Longitude") float longitude,
                                          @Part("idDetails") String idDetails);

    /**
     * Sends the old and new passwords together. The OTP follow-up is verifyChangePasswordOtp.
     */
    @FormUrlEncoded
    @POST("ChangePassword")
    Call<ChangePasswordPojo> changePassword(@Header("Authorization") String token,
                                            @Field("oldPassword") String oldPass,
                                            @Field("newPassword") String newPass);

    /**
     * The key is "TempID" with capitals here, while most verify calls send "tempId". Keys are sent
     * verbatim, so each one must match its own endpoint.
     */
    @FormUrlEncoded
    @POST("VerifyChangePassword-OTP")
    Call<JsonObject> verifyChangePasswordOtp(@Header("Authorization") String token,
                                    @Field("TempID") String temp_id,
                                    @Field("otp") String otp);

    /**
     * The header is declared last, which has no effect on the request. amount is a String, so the
     * caller decides its text form, for example "150" or "150.00".
     */
    @FormUrlEncoded
    @POST("GetData")
    Call<AddMoneyEncryptedDataPojo> fetchAddMoneyEncryptedData(@Field("amount") String amount,
                                                               @Field("referenceId") String referenceId,
                                                               @Header("Authorization") String token);


    /**
     * Shares the Add-Money-To-Wallet path with addMoneyToWalletFromMbl. This variant sends only
     * amount, paymentMode and usertype, and it parses the reply into a different response type.
     */
    @FormUrlEncoded
    @POST("Add-Money-To-Wallet")
    Call<AddMoneyToWalletFromOtherPojo> addMoneyToWalletFromOther(@Field("amount") String amount,
                                                                  @Field("paymentMode") String paymentMode,
                                                                  @Field("usertype") String usertype,
                                                                  @Header("Authorization") String token);

    /**
     * rating is an int and is always sent. No range is enforced on this side, so any int reaches
     * the server as given.
     */
    @FormUrlEncoded
    @POST("InsertFeedbacks")
    Call<JsonObject> insertFeedback(@Header("Authorization") String token,
                           @Field("StarRating") int rating,
                           @Field("Feedback") String feedback);

    /**
     * Same path as addMoneyToWalletFromOther, plus a "bankQR" field. If bankQR is null, the form
     * body has the same keys as the other variant.
     */
    @FormUrlEncoded
    @POST("Add-Money-To-Wallet")
    Call<AddMoneyToWalletFromMBLPojo> addMoneyToWalletFromMbl(@Field("amount") String amount,
                                                              @Field("paymentMode") String paymentMode,
                                                              @Field("bankQR") String bankQR,
                                                              @Field("usertype") String usertype,
                                                              @Header("Authorization") String token);

    /**
     * Sends only the new password. changePassword, by contrast, also sends the old one.
     */
    @FormUrlEncoded
    @POST("Update-UserPassword")
    Call<UpdatePasswordPojo> updateUserPassword(@Header("Authorization") String token,
                                                @Field("password") String password);

    /**
     * GET with only the header. The raw JsonObject result is read by field name.
     */
    @GET("clearcustomernotifications")
    Call<JsonObject> clearCustomerNotifications(@Header("Authorization") String token);

    /**
     * Page number and page size are ints, so both are always sent. The size key is "noOfRecord"
     * here but "noOfRecords" in fetchPelvaNixTransactions and fetchReferralRewards, so the key
     * must match each endpoint.
     */
    @FormUrlEncoded
    @POST("fetchcustomernotifications")
    Call<CustomerNotificationsPojo> fetchCustomerNotifications(@Header("Authorization") String token,
                                                               @Field("pageNumber") int pageNum,
                                                               @Field("noOfRecord") int countPerPage);

    /**
     * The merchant counterpart of clearCustomerNotifications.
     */
    @GET("clearmerchantnotifications")
    Call<JsonObject> clearMerchantNotifications(@Header("Authorization") String token);

    /**
     * Same keys and response type as fetchCustomerNotifications, including the "noOfRecord"
     * page-size key, but a different path.
     */
    @FormUrlEncoded
    @POST("fetchmerchantnotifications")
    Call<CustomerNotificationsPojo> fetchMerchantNotifications(@Header("Authorization") String token,
                                                               @Field("pageNumber") int pageNum,
                                                               @Field("noOfRecord") int countPerPage);

    /**
     * All five fields are Strings. A null one, such as purpose, is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("GetRate")
    Call<TransferRatePojo> fetchTransferRate(@Header("Authorization") String token,
                                             @Field("Amount") String amount,
                                             @Field("purpose") String purpose,
                                             @Field("BeneficiaryID") String beneficiary_id,
                                             @Field("Type") String type);

    /**
     * The same fields and response type as fetchTransferRate under a merchant path, so the two can
     * be swapped by choosing the path.
     */
    @FormUrlEncoded
    @POST("GetRateForMerchant")
    Call<TransferRatePojo> fetchMerchantTransferRate(@Header("Authorization") String token,
                                                     @Field("Amount") String amount,
                                                     @Field("purpose") String purpose,
                                                     @Field("BeneficiaryID") String beneficiary_id,
                                                     @Field("Type") String type);

    /**
     * The transfer is identified by a "ReferenceID" key (capital R and ID), which differs from
     * "referenceId" in other calls.
     */
    @FormUrlEncoded
    @POST("transferfund")
    Call<TransferFundToBankPojo> transferFundToBank(@Header("Authorization") String token,
                                                    @Field("ReferenceID") String referenceID,
                                                    @Field("transferType") String transferType);

    /**
     * Uses "TempID" and "OTP" in capitals and repeats transferType. All three keys must match
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("VerifyFundToBank")
    Call<VerifyFundToBankPojo> verifyFundToBank(@Header("Authorization") String token,
                                                @Field("TempID") String temp_id,
                                                @Field("OTP") String otp,
                                                @Field("transferType") String transferType);

    /**
     * The customer version sends camel-case keys: "beneficiaryName", "bankID", "bankBranchID" and
     * "accountNumber".
     */
    @FormUrlEncoded
    @POST("Bank-Beneficiery")
    Call<AddBankAccountPojo> addBankBeneficiary(@Header("Authorization") String token,
                                                @Field("beneficiaryName") String beneficiaryName,
                                                @Field("bankID") String bankID,
                                                @Field("bankBranchID") String bankBranchID,
                                                @Field("accountNumber") String accountNumber);

    /**
     * The merchant version sends PascalCase keys and "BankBranch" instead of "bankBranchID".
     * Because of this, one field map cannot serve both this method and addBankBeneficiary.
     */
    @FormUrlEncoded
    @POST("Merchantbankbeneficieryrequest")
    Call<AddBankAccountPojo> addMerchantBankBeneficiary(@Header("Authorization") String token,
                                                        @Field("BeneficiaryName") String beneficiaryName,
                                                        @Field("BankID") String bankID,
                                                        @Field("BankBranch") String bankBranchID,
                                                        @Field("AccountNumber") String accountNumber);

    /**
     * The header is declared last. Keys are the lowercase "tempId" and "otp".
     */
    @FormUrlEncoded
    @POST("verifybanktowallet")
    Call<JsonObject> verifyBankToWallet(@Field("tempId") String temp_id,
                               @Field("otp") String otp,
                               @Header("Authorization") String token);

    /**
     * Lowercase "tempId" with uppercase "OTP". Shares VerifyOtpWalletTopUpPojo with
     * verifyMerchantBankAccount and verifyWalletToWalletMerchant.
     */
    @FormUrlEncoded
    @POST("verifycustomerbankbeneficiery")
    Call<VerifyOtpWalletTopUpPojo> verifyCustomerBankBeneficiary(@Header("Authorization") String token,
                                                                 @Field("tempId") String tempID,
                                                                 @Field("OTP") String otp);

    /**
     * Same keys and response type as verifyCustomerBankBeneficiary, under a merchant path.
     */
    @FormUrlEncoded
    @POST("verifymerchantbankaccount")
    Call<VerifyOtpWalletTopUpPojo> verifyMerchantBankAccount(@Header("Authorization") String token,
                                                             @Field("tempId") String tempID,
                                                             @Field("OTP") String otp);

    /**
     * GET that carries only the header.
     */
    @GET("Fetch-Cash-PickUp-Beneficiaries")
    Call<RecentCashPickUpPojo> fetchCashPickUpBeneficiaries(@Header("Authorization") String token);

    /**
     * Header-only POST with an empty body.
     */
    @POST("FetchCashPickUpAgent")
    Call<AgentListPojo> fetchCashPickUpAgents(@Header("Authorization") String token);

    /**
     * agentID is a boxed Integer, so a null agent drops the "agentID" key instead of sending 0.
     */
    @FormUrlEncoded
    @POST("CashPickUp-Beneficiery")
    Call<AddCashPickUpBeneficiaryPojo> addCashPickUpBeneficiary(@Header("Authorization") String token,
                                                                @Field("beneficiaryName") String beneficiaryName,
                                                                @Field("agentID") Integer agentID,
                                                                @Field("idProofNumber") String idProofNumber,
                                                                @Field("contactNumber") String contactNumber);

    /**
     * Adds a "type" field next to the lowercase "tempId" and "otp". The result is parsed into
     * TransferFundForCashPickUp.
     */
    @FormUrlEncoded
    @POST("verifycashpickup")
    Call<TransferFundForCashPickUp> verifyCashPickUp(@Header("Authorization") String token,
                                                     @Field("tempId") String temp_id,
                                                     @Field("otp") String otp,
                                                     @Field("type") String type);

    /**
     * Capitalised "TempID" with a lowercase "otp".
     */
    @FormUrlEncoded
    @POST("VerifyWalletToWallet")
    Call<TransferFundToWalletPojo> verifyWalletToWallet(@Header("Authorization") String token,
                                                        @Field("TempID") String temp_id,
                                                        @Field("otp") String otp);

    /**
     * "TempID" and "OTP" are both capitalised. It shares VerifyOtpWalletTopUpPojo with the
     * bank-account verify calls.
     */
    @FormUrlEncoded
    @POST("VerifyWalletToWalletMerchant")
    Call<VerifyOtpWalletTopUpPojo> verifyWalletToWalletMerchant(@Header("Authorization") String token,
                                                                @Field("TempID") String tempID,
                                                                @Field("OTP") String otp);

    /**
     * The key "MobileNumber" is capitalised here but lowercase in login and verifyMobileNumber.
     */
    @FormUrlEncoded
    @POST("FetchDetailsFromMobileNumber")
    Call<ContactDetailsFromNumberPojo> fetchContactDetailsFromNumber(@Header("Authorization") String token,
                                                                     @Field("MobileNumber") String mobile_number);

    @GET
    Call<BanksPojo> fetchBanks(@Url String url,
                               @Header("Authorization") String token);

    /**
     * Three String fields. A null beneficiary name drops that key.
     */
    @FormUrlEncoded
    @POST("validatebankaccount")
    Call<ValidateBankPojo> validateBankAccount(@Header("Authorization") String token,
                                               @Field("beneficiaryName") String beneficiary_name,
                                               @Field("bankID") String bank_id,
                                               @Field("accountNumber") String account_number);

    /**
     * Sends "beneficiaryID" and "type". It has the same keys as removeBeneficiary but a merchant
     * path.
     */
    @FormUrlEncoded
    @POST("RemoveMerchantBankBeneficiary")
    Call<JsonObject> removeMerchantBankBeneficiary(@Header("Authorization") String token,
                                          @Field("beneficiaryID") String beneficiary_id,
                                          @Field("type") String type);

    /**
     * The customer counterpart of removeMerchantBankBeneficiary, with identical keys.
     */
    @FormUrlEncoded
    @POST("removebeneficiary")
    Call<JsonObject> removeBeneficiary(@Header("Authorization") String token,
                              @Field("beneficiaryID") String beneficiary_id,
                              @Field("type") String type);

    /**
     * GET returning CustomerBankAccountsPojo, the same type as the one-argument
     * fetchCustomerBanks.
     */
    @GET("fetchmerchantbankaccount")
    Call<CustomerBankAccountsPojo> fetchMerchantBankAccounts(@Header("Authorization") String token);

    /**
     * Keys use a lowercase d ("bankId", "bankBranchId"), unlike the "bankID"/"bankBranchID" in
     * insertCustomerBank.
     */
    @FormUrlEncoded
    @POST("insertmerchantbankaccount")
    Call<AddBankPojo> addMerchantBankAccount(@Header("Authorization") String token,
                                             @Field("merchantName") String merchantName,
                                             @Field("bankId") String bankId,
                                             @Field("bankBranchId") String bankBranchId,
                                             @Field("accountNumber") String accountNumber);

    /**
     * The account is identified by its "bankQrCode" value, the same key the customer deletion
     * uses.
     */
    @FormUrlEncoded
    @POST("deletebankaccountmerchant")
    Call<JsonObject> deleteMerchantBankAccount(@Header("Authorization") String token,
                                      @Field("bankQrCode") String bankQrCode);

    /**
     * The merchant primary flag uses the key "qrCode". The customer version uses "bankQR".
     */
    @FormUrlEncoded
    @POST("setprimeaccountmerchant")
    Call<JsonObject> setPrimaryMerchantAccount(@Header("Authorization") String token,
                                      @Field("qrCode") String qrCode);

    /**
     * Overloaded with the one-argument fetchCustomerBanks. Java picks this one for (url, token)
     * calls and parses into CustomerMBLBanksPojo, while the token-only call returns
     * CustomerBankAccountsPojo.
     */
    @GET
    Call<CustomerMBLBanksPojo> fetchCustomerBanks(@Url String url,
                                                  @Header("Authorization") String token);

    /**
     * Fixed path, one argument. Dropping the url argument at a call site switches to this overload
     * and to a different response type.
     */
    @GET("fetchcustomerbank")
    Call<CustomerBankAccountsPojo> fetchCustomerBanks(@Header("Authorization") String token);

    /**
     * The same camel-case keys as addBankBeneficiary, except that the name goes under
     * "customerName".
     */
    @FormUrlEncoded
    @POST("insertcustomerbank")
    Call<AddBankPojo> insertCustomerBank(@Header("Authorization") String token,
                                         @Field("customerName") String customer_name,
                                         @Field("bankID") String bank_id,
                                         @Field("bankBranchID") String bank_branch_id,
                                         @Field("accountNumber") String account_number);

    /**
     * Sends the same "bankQrCode" key as deleteMerchantBankAccount, to a customer path.
     */
    @FormUrlEncoded
    @POST("deletebankaccountcustomer")
    Call<JsonObject> deleteCustomerBankAccount(@Header("Authorization") String token,
                                      @Field("bankQrCode") String bankQrCode);

    /**
     * The account is identified under the key "bankQR".
     */
    @FormUrlEncoded
    @POST("setbankaccountasprimary")
    Call<JsonObject> setPrimaryCustomerBankAccount(@Header("Authorization") String token,
                                          @Field("bankQR") String bankQR);

    /**
     * Lowercase "tempId" and "otp".
     */
    @FormUrlEncoded
    @POST("VerifyInstantPay")
    Call<VerifyInstantPayPojo> verifyInstantPay(@Header("Authorization") String token,
                                                @Field("tempId") String tempId,
                                                @Field("otp") String otp);

    /**
     * The argument named referenceID is sent under the key "cardNumber". The path string must
     * match the server's endpoint exactly as written.
     */
    @FormUrlEncoded
    @POST("ArchievePelvaNix")
    Call<ArchivePelvanixPojo> archivePelvaNix(@Header("Authorization") String token,
                                              @Field("cardNumber") String referenceID);

    /**
     * utilityId is sent as a String field.
     */
    @FormUrlEncoded
    @POST("fetchserviceprovider")
    Call<UtilityServiceProvidersPojo> fetchServiceProviders(@Header("Authorization") String token,
                                                            @Field("utilityId") String utilityId);

    /**
     * One "type" field selects among the cards returned. The result is RemicardsDetailsPojo.
     */
    @FormUrlEncoded
    @POST("getAllPelvaNix")
    Call<RemicardsDetailsPojo> fetchAllRemiCards(@Header("Authorization") String token,
                                                 @Field("type") String type);

    /**
     * Four String fields. The response is PelvaNixTransactionChargePojo, and the OTP step is
     * verifyCreatePelvaNix.
     */
    @FormUrlEncoded
    @POST("createPelvaNix")
    Call<PelvaNixTransactionChargePojo> createPelvaNix(@Header("Authorization") String token,
                                                       @Field("amount") String amount,
                                                       @Field("mobileNumber") String mobileNumber,
                                                       @Field("authority") String authority,
                                                       @Field("cardTitle") String cardTitle);

    /**
     * Returns a raw JsonObject, where verifyCreatePelvaNix returns a typed response.
     */
    @FormUrlEncoded
    @POST("VerifyPelvaNixTopUp")
    Call<JsonObject> verifyPelvaNixTopUp(@Header("Authorization") String token,
                                @Field("referenceID") String referenceID,
                                @Field("otp") String otp);

    /**
     * PascalCase "CardNumber" and "Amount". The header is declared last, without effect.
     */
    @FormUrlEncoded
    @POST("PelvaNixTopUp")
    Call<TopUpPelvanixPojo> topUpPelvanix(@Field("CardNumber") String cardNumber,
                                          @Field("Amount") String amount,
                                          @Header("Authorization") String token);

    /**
     * The "referenceID" key is capitalised this way, and it must match VerifyPelvaNixTopUp's key.
     */
    @FormUrlEncoded
    @POST("verifyPelvaNixCreation")
    Call<VerifyCreatePelvaNixPojo> verifyCreatePelvaNix(@Header("Authorization") String token,
                                                        @Field("referenceID") String refereneID,
                                                        @Field("otp") String otp);

    /**
     * noOfRecords comes before pageNumber here, the reverse of fetchReferralRewards. So
     * fetchPelvaNixTransactions(token, id, 10, 1) asks for 10 records of page 1, and swapped
     * arguments would ask for 1 record of page 10.
     */
    @FormUrlEncoded
    @POST("getCardDetails")
    Call<PelvanixTransactionDetailsPojo> fetchPelvaNixTransactions(@Header("Authorization") String token,
                                                                   @Field("pelvanixId") String pelvanixId,
                                                                   @Field("noOfRecords") int noOfRecords,
                                                                   @Field("pageNumber") int pageNumber);

    /**
     * The page-size key is "noOfRecord", and it precedes pageNumber in the signature. A null
     * searchText drops that field.
     */
    @FormUrlEncoded
    @POST("searchtransactionwithin")
    Call<ReportsListPojo> searchTransactions(@Header("Authorization") String token,
                                             @Field("noOfRecord") int noOfRecord,
                                             @Field("pageNumber") int pageNumber,
                                             @Field("userType") String userType,
                                             @Field("searchText") String searchText);

    /**
     * Header-only POST with an empty body.
     */
    @POST("Fetch-VerificationStatus")
    Call<KycStatusPojo> fetchKycStatus(@Header("Authorization") String token);

    /** fetchKycStatus under the name several screens call it by. */
    default Call<KycStatusPojo> getKycStatus(String token) {
        // Delegates like getWalletBalance, so it issues exactly the request fetchKycStatus builds.
        return fetchKycStatus(token);
    }

    /**
     * The bank is sent under a capitalised "BankID".
     */
    @FormUrlEncoded
    @POST("FetchBankBranch")
    Call<BranchPojo> fetchBankBranches(@Header("Authorization") String token,
                                       @Field("BankID") String BankID);

    /**
     * The same multipart shape as uploadProfilePic, with one part per array element, under a
     * merchant path.
     */
    @Multipart
    @POST("Uploadprofilepicturemerchant")
    Call<UploadProfilePicPojo> uploadProfilePicMerchant(@Header("Authorization") String user_token,
                                                @Part MultipartBody.Part[] images);

    /**
     * The argument named cardNumber is sent under the key "PelvanixId".
     */
    @FormUrlEncoded
    @POST("PelvaNixPaymentFromInstantPay")
    Call<PelvanixInstantPaymentPojo> pelvanixPaymentFromInstantPay(@Header("Authorization") String user_token,
                                                                   @Field("PelvanixId") String cardNumber,
                                                                   @Field("Amount") String amount,
                                                                   @Field("CustomerOrMerchant") String customerOrMerchant);

    /**
     * Lowercase "tempId" and "otp", plus the "CustomerOrMerchant" flag also sent by
     * pelvanixPaymentFromInstantPay.
     */
    @FormUrlEncoded
    @POST("VerifyPelvaNixPaymentInstantPay")
    Call<PelvanixInstantPaymentOtpPojo> verifyPelvanixInstantPayment(@Header("Authorization") String user_token,
                                                                     @Field("tempId") String tempId,
                                                                     @Field("otp") String otp,
                                                                     @Field("CustomerOrMerchant") String customerOrMerchant);

    /**
     * Three String fields. A null teamId or draw omits that key.
     */
    @FormUrlEncoded
    @POST("insertPrediction")
    Call<JsonObject> insertPrediction(@Header("Authorization") String token, @Field("matchId") String matchId, @Field("teamId") String teamId, @Field("draw") String draw);

    /**
     * GET that carries only the header.
     */
    @GET("fetchMatchDetails")
    Call<EuroCupMatchesPojo> fetchEuroCupMatches(@Header("Authorization") String token);

    /**
     * The customer or merchant role is chosen by the "CustomerOrMerchant" argument, so the method
     * is not limited to customers.
     */
    @FormUrlEncoded
    @POST("generateInstantQRCode")
    Call<InstantQrPojo> getInstantPayRequestForCustomer(@Header("Authorization") String token, @Field("amount") String amount, @Field("CustomerOrMerchant") String customerOrMerchant);

    /**
     * The argument named qrCode is sent under the key "id".
     */
    @FormUrlEncoded
    @POST("InstantPay")
    Call<InstantPayPojo> instantPayCustomer(@Header("Authorization") String userToken, @Field("id") String qrCode, @Field("amount") String amount);

    /**
     * No header is sent. tempId is an int and always sent, and the key "Type" is capitalised,
     * unlike resendOtp's "type".
     */
    @FormUrlEncoded
    @POST("resend-otp-wot")
    Call<ResendOtpPojo> resendOtpWithoutToken(@Field("tempId") int temp_id, @Field("Type") String type);

    /**
     * Header-only POST with an empty body.
     */
    @POST("BlockedMyAccount")
    Call<JsonObject> blockAccount(@Header("Authorization") String userToken);

    /**
     * Header-only POST returning AvailableLanguagesPojo.
     */
    @POST("ListOfLanguages")
    Call<AvailableLanguagesPojo> fetchAvailableLanguages(@Header("Authorization") String userToken);

    /**
     * The version is passed as a String under the key "intVersionNumber". The response is parsed
     * into Response_lang.
     */
    @FormUrlEncoded
    @POST("LanguageDictionary")
    Call<Response_lang> fetchLanguageDicitionary(@Header("Authorization") String userToken,@Field("intVersionNumber") String versionNumber);

    /**
     * LanguageID is an int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("UpdateLanguage")
    Call<JsonObject> updateLanguage(@Header("Authorization") String userToken,@Field("LanguageID") int languageID);

    @POST("getoffersOrPackages")
    Call<UtilityOffersPojo> getUtilityOffers(@Header("Authorization") String userToken, @Body RequestBody body);

    /**
     * Same shape as getUtilityOffers: the caller-built body and the header, with no form fields.
     */
    @POST("getDetails")
    Call<UtilityDetailsPojo> getUtilityDetails(@Header("Authorization") String userToken, @Body RequestBody body);

    /**
     * The caller-built body carries the whole payment request. Nothing is added to it here.
     */
    @POST("createutilitypaymentrequest")
    Call<UtilityPaymentRequestPojo> createUtilityPaymentRequest(@Header("Authorization") String userToken, @Body RequestBody body);

    /**
     * "{url}" is filled from the url argument, so one method reaches whichever verify path the
     * caller names. Every target receives the same "tempId" and "OTP" keys.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<UtilityPaymentVerifyOtpPojo> verifyOtpForUtilityPayment(@Header("Authorization") String userToken,@Path("url") String url, @Field("tempId") String tempId, @Field("OTP") String otp);

    @GET
    Call<UtilityBillersListPojo> getUtilityBillers(@Header("Authorization") String userToken, @Url String url);

    /**
     * Same caller-built body shape as the other utility POSTs.
     */
    @POST("getserviceCharge")
    Call<UtilityServiceChargesPojo> getUtilityServiceCharge(@Header("Authorization") String userToken, @Body RequestBody body);

    /**
     * The caller supplies the address, including any query string.
     */
    @GET
    Call<ListOfUtilitiesPojo> getListOfUtilities(@Url String url,@Header("Authorization") String userToken);

    /**
     * Sends "referenceId" and "transferType" as form fields.
     */
    @FormUrlEncoded
    @POST("utilitypayementbillpay")
    Call<UtilityPaymentSendOtpPojo> sendOtpForUtilityPayment(@Header("Authorization") String userToken,@Field("referenceId") String referenceId,@Field("transferType") String transferType);

    /**
     * Two unnamed part arrays, images and businessLogo, each add one part per element. The int and
     * float parts are always sent, and null String parts are skipped.
     */
    @Multipart
    @POST("insertmerchantdocumentforverification")
    Call<JsonObject> uploadMerchantDocument(@Header("Authorization") String userToken,
                                   @Part("businessName") String businessName,
                                   @Part("businessEmail") String businessEmail,
                                   @Part("merchantCategory") int merchantCategory,
                                   @Part("merchantSubCategory") int merchantSubCategory,
                                   @Part("latitude") float latitude, @Part("longitude") float longitude,
                                   @Part MultipartBody.Part[] images,@Part MultipartBody.Part[] businessLogo);

    /**
     * The scanned value goes under "qrCodeValue".
     */
    @FormUrlEncoded
    @POST("checkQRModeWithPelvaNix")
    Call<CheckQrPojo> checkQrModeWithPelvaNix(@Header("Authorization") String userToken, @Field("qrCodeValue") String qrCodeValue);

    /**
     * GET to a caller-built address. A number or QR value used for the lookup must already be
     * encoded into the URL.
     */
    @GET
    Call<SearchCustomerWithNumberOrQr> getCustomerWithNumberOrQr(@Url String url, @Header("Authorization") String userToken);

    /**
     * The card is sent under the key "cardNumber".
     */
    @FormUrlEncoded
    @POST("recallremicard")
    Call<RecallPelvanixPojo> recallPelvaNix(@Header("Authorization") String userToken,@Field("cardNumber") String cardNumber);

    /**
     * Header-only POST with an empty body.
     */
    @POST("Fetch-DocumentWithFields")
    Call<DocumentsWithFieldsPojo> fetchDocumentsWithFields(@Header("Authorization") String user_token);

    /**
     * The reference is sent under the lowercase key "referenceId".
     */
    @FormUrlEncoded
    @POST("FetchDetailsBasedonReferenceID")
    Call<InvoicePojo> fetchInvoiceDetails(@Header("Authorization") String token, @Field("referenceId") String referenceId);

    /**
     * The role is taken from the customerOrMerchant argument, so callers are not limited to
     * merchants.
     */
    @FormUrlEncoded
    @POST("fetchpromosliders")
    Call<PromoSlidersPojo> fetchMerchantPromoSliders(@Header("Authorization") String token, @Field("customerOrMerchant") String customerOrMerchant);

    /**
     * Lowercase "tempId" and "otp". The raw JsonObject result is read by field name.
     */
    @FormUrlEncoded
    @POST("verify-pelvaNix-retrieval")
    Call<JsonObject> verifyPelvaNixRetrieval(@Header("Authorization") String user_Token,@Field("tempId") String tempId,@Field("otp") String otp);

    /**
     * No header is sent, so this can run before login. Only the platform string is sent.
     */
    @FormUrlEncoded
    @POST("fetch-app-version")
    Call<ServerMaintenanceCheckPojo> checkServerMaintenance(@Field("platform") String platform);

    /**
     * pageNumber comes before noOfRecords here. So fetchReferralRewards(token, 1, 20) asks for
     * page 1 with 20 records, the reverse of fetchPelvaNixTransactions' argument order.
     */
    @FormUrlEncoded
    @POST("fetchreferralrewarddetails")
    Call<RewardsPojo> fetchReferralRewards(@Header("Authorization") String user_token,
                                           @Field("pageNumber") int pageNumber,
                                           @Field("noOfRecords") int noOfRecords);

    /**
     * Sends only the card number. The OTP step is verifyPelvaNixRetrieval.
     */
    @FormUrlEncoded
    @POST("pelvanix-retrive-request")
    Call<RedeemPelvaNixPojo> redeemRemiCardfromInstantPay(@Header("Authorization") String user_token,
                                            @Field("cardNumber") String cardNumber);

}
