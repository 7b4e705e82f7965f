// Stand-in for the app's backend (which cannot be had), written from the app's callers:
// the route table. One handler per path of app.network.ApiService (case as written there),
// field names as its @Field/@Part keys, answers in the shapes the response classes read.
package backend;

import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.BackendState.Account;
import backend.BackendState.Beneficiary;
import backend.BackendState.Card;
import backend.BackendState.Fail;
import backend.BackendState.InstantCode;
import backend.BackendState.Note;
import backend.BackendState.Pending;
import backend.BackendState.Quote;
import backend.BackendState.Reward;
import backend.BackendState.Session;
import backend.BackendState.Txn;
import backend.BackendState.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendState.CUSTOMER;
import static backend.BackendState.MERCHANT;
import static backend.BackendState.failIf;
import static backend.BackendState.round;
import static backend.Json.o;

/**
 * Answers the app's HTTP calls from the shared BackendState; no real backend stands behind it. The
 * constructor registers one handler per "METHOD path" key, and a key ending in "/" goes to the
 * prefix table, which is tried by startsWith, in registration order, only when no exact key fits.
 * handle locks the state for the whole call and answers an unknown key with 404. For auth routes
 * it answers 401 when the session is missing, or when it is reset-only and the path is not
 * Update-UserPassword; otherwise it sets r.user. A handler's Fail becomes a 200 answer with
 * success "false", and a body without "success" is wrapped by ok.
 */
final class Api {
    interface Handler {
        Object handle(Req r);
    }

    /** What the server writes: a JSON body, or raw bytes of a type. */
    static final class Result {
        int code = 200;
        JsonObject body;
        byte[] raw;
        String type;

        Result(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final String VERIFY_UTILITY = "VerifyUtilityPayment";
    static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$");

    private final BackendState st;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    Api(BackendState st) {
        this.st = st;
        preLogin();
        home();
        sendMoney();
        accounts();
        cards();
        utilities();
        kycAndProfile();
        sideMenu();
    }

    private void pub(String methodAndPath, Handler h) {
        (methodAndPath.endsWith("/") ? prefixes : routes).put(methodAndPath, new Route(false, h));
    }

    private void auth(String methodAndPath, Handler h) {
        (methodAndPath.endsWith("/") ? prefixes : routes).put(methodAndPath, new Route(true, h));
    }

    Result handle(Req r) {
        synchronized (st) {
            String key = r.method + " " + r.path;
            Route route = routes.get(key);
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (route == null && key.startsWith(e.getKey())) {
                    route = e.getValue();
                }
            }
            if (route == null) {
                return new Result(404, o("success", "false", "message", "No such endpoint: " + key));
            }
            if (route.auth) {
                Session s = st.session(r.token);
                if (s == null || (s.resetOnly && !r.path.equals("Update-UserPassword"))) {
                    return new Result(401, o("success", "false", "message", "Your session has expired. Please login again.",
                            "TokenStatus", "false"));
                }
                r.user = s.user;
            }
            try {
                Object out = route.handler.handle(r);
                if (out instanceof Result) {
                    return (Result) out;
                }
                JsonObject body = (JsonObject) out;
                return new Result(200, body.has("success") ? body : ok(r, "Success", body));
            } catch (Fail f) {
                return new Result(200, answer(r, "false", f.getMessage(), null));
            }
        }
    }

    // ---- answers ----

    private static JsonObject answer(Req r, String success, String message, Object data) {
        JsonObject a = o("success", success, "message", message, "data", data);
        if (r.user != null) {
            a.addProperty("TokenStatus", "true");
            a.addProperty("AccessToken", r.token);
        }
        return a;
    }

    private static JsonObject ok(Req r, String message, Object data) {
        return answer(r, "true", message, data);
    }

    private static JsonObject ok(Req r, Object data) {
        return answer(r, "true", "Success", data);
    }

    private static String need(Req r, String key) {
        String v = r.f(key);
        failIf(v == null || v.trim().isEmpty(), "Please provide " + key);
        return v.trim();
    }

    private static double amount(String v) {
        try {
            double d = Double.parseDouble(v.replaceAll("[^0-9.]", ""));
            if (d > 0) {
                return round(d);
            }
        } catch (RuntimeException ignored) {
            // falls through
        }
        throw new Fail("Please enter a valid amount");
    }

    private static String side(String v) {
        return v != null && v.trim().equalsIgnoreCase(MERCHANT) ? MERCHANT : CUSTOMER;
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    private static void checkPassword(String p) {
        failIf(p == null || !PASSWORD.matcher(p).matches(), "Password must have at least 8 characters with a capital letter, a number and a special character");
    }

    private Result raw(byte[] bytes, String type) {
        Result res = new Result(200, null);
        res.raw = bytes;
        res.type = type;
        return res;
    }

    // ---- views in the shapes the app reads ----

    private JsonObject currency() {
        return Json.obj(st.seed, "currency");
    }

    JsonObject userDetails(User u) {
        JsonObject c = currency();
        String lang = "English";
        JsonObject l = st.find(Json.arr(st.seed, "languages"), "id", String.valueOf(u.languageId));
        if (l != null) {
            lang = Json.s(l, "language", lang);
        }
        return o("UserType", u.isMerchant() ? MERCHANT : CUSTOMER, "languageId", u.languageId, "Name", u.name,
                "Email", u.email, "Language", lang, "ProfilePicturePath", u.profilePic, "KYCStatus", u.kycStatus,
                "KYCVerified", String.valueOf("Verified".equalsIgnoreCase(u.kycStatus)),
                "BioMetricEnabled", String.valueOf(u.biometricToken != null), "LoginPreference", "Password",
                "WalletBalance", u.balance, "IsRegisteredMerchant", String.valueOf(u.isMerchant()),
                "LastLogin", u.lastLogin, "QRCode", u.qrCode, "CurrencyCode", Json.s(c, "code", ""),
                "DailyWalletTransferLimit", st.limit(u, "dailyWalletTransferLimit"),
                "MonthlyWalletTransferLimit", st.limit(u, "monthlyWalletTransferLimit"),
                "WalletTransferLimit", st.limit(u, "walletTransferLimit"), "Gender", u.gender,
                "CurrencySymbol", Json.s(c, "symbol", ""), "CurrencyName", Json.s(c, "name", ""),
                "IsDeviceIDRegistered", String.valueOf(u.deviceId != null), "KYCUploaded", String.valueOf(u.kycUploaded),
                "WalletHoldingLimit", st.limit(u, "walletHoldingLimit"), "CountryName", u.countryName,
                "BiometricDevice", u.biometricDevice == null ? "" : u.biometricDevice,
                "DailyBankTransferLimit", st.limit(u, "dailyBankTransferLimit"),
                "monthlyBankTransferLimit", st.limit(u, "monthlyBankTransferLimit"),
                "BankTransferLimit", st.limit(u, "bankTransferLimit"),
                "DailyBankSpent", st.spent(u, CUSTOMER, "bank", false), "monthlyBankSpent", st.spent(u, CUSTOMER, "bank", true),
                "dailyCashPickupTransferLimit", st.limit(u, "dailyCashPickupTransferLimit"),
                "monthlyCashPickupTransferLimit", st.limit(u, "monthlyCashPickupTransferLimit"),
                "cashPickupTransferLimit", st.limit(u, "cashPickupTransferLimit"),
                "dailyCashPickupSpent", st.spent(u, CUSTOMER, "cash", false),
                "monthlyCashPickupSpent", st.spent(u, CUSTOMER, "cash", true),
                "DailyWalletSpent", st.spent(u, CUSTOMER, "wallet", false),
                "MonthlyWalletSpent", st.spent(u, CUSTOMER, "wallet", true),
                "transactionLimitWithoutKYC", st.limit(u, "transactionLimitWithoutKYC"),
                // the app reads an expired KYC as "yes" (side menu, KYC pages), and a KYC in force
                // as neither "yes" nor "false" (limits of verified users: my limits, send, cards)
                "isCustomerKYCExpired", "Expired".equalsIgnoreCase(u.kycStatus) ? "Yes" : "No",
                "isMerchantKYCExpired", String.valueOf("Expired".equalsIgnoreCase(u.merchantKycStatus)),
                "isQuickPinRegistered", String.valueOf(u.fixedPin != null), "merchantWalletBalance", u.merchantBalance,
                // by name, as the side menu and business profile show them
                "merchantCategory", categoryName(u.merchantCategory, false), "merchantSubCategory", categoryName(u.merchantSubCategory, true),
                "merchantProfilePic", u.merchantProfilePic, "merchantQR", u.merchantQr, "state", u.state,
                "zipCode", u.zipCode, "city", u.city, "businessEmail", u.businessEmail, "businessName", u.businessName,
                "addressLineOne", u.addressLineOne, "addressLineTwo", u.addressLineTwo, "addressLineThree", "",
                "addressLineFour", "", "merchantKYCStatus", u.merchantKycStatus,
                "merchantKYCUploaded", String.valueOf(u.merchantKycUploaded), "isPelvanixExists", !cardsOf(u, "All").isEmpty(),
                "referralCode", u.referralCode, "MobileNumber", u.mobile);
    }

    /** Customer-WalletBalance's data, also the limits part of other answers. */
    private JsonObject walletLimits(User u, String side) {
        return o("mnWalletBalance", st.balance(u, side), "walletBalance", st.balance(u, side),
                "DailyWalletSpent", st.spent(u, side, "wallet", false), "MonthlyWalletSpent", st.spent(u, side, "wallet", true),
                "DailyWalletTransferLimit", st.limit(u, "dailyWalletTransferLimit"),
                "MonthlyWalletTransferLimit", st.limit(u, "monthlyWalletTransferLimit"),
                "WalletTransferLimit", st.limit(u, "walletTransferLimit"),
                "walletHoldingLimit", st.limit(u, side.equals(MERCHANT) ? "merchantWalletHoldingLimit" : "walletHoldingLimit"),
                "bankTransferLimit", st.limit(u, "bankTransferLimit"), "bankHoldingLimit", st.limit(u, "dailyBankTransferLimit"),
                "PerDayBankBalance", round(st.limit(u, "dailyBankTransferLimit") - st.spent(u, side, "bank", false)),
                "cashPickUpTransferLimit", st.limit(u, "cashPickupTransferLimit"),
                "dailyCashPickupTransferLimit", st.limit(u, "dailyCashPickupTransferLimit"),
                "monthlyCashPickupTransferLimit", st.limit(u, "monthlyCashPickupTransferLimit"),
                "dailyCashPickupSpent", st.spent(u, side, "cash", false), "monthlyCashPickupSpent", st.spent(u, side, "cash", true),
                "perDayWalletBalance", st.spent(u, side, "wallet", false), "perMonthWalletBalance", st.spent(u, side, "wallet", true),
                "perDayWalletLimit", st.limit(u, "dailyWalletTransferLimit"),
                "perMonthWalletLimit", st.limit(u, "monthlyWalletTransferLimit"),
                "walletTransferLimit", st.limit(u, "walletTransferLimit"));
    }

    private static JsonObject walletUser(User u) {
        return o("displayName", u.name, "customerName", u.name, "mobileNumber", u.mobile, "country", "Nepal",
                "profilePicPath", u.profilePic);
    }

    private static JsonObject bankBen(Beneficiary b) {
        return o("id", b.qr, "QRCode", b.qr, "beneficiaryName", b.name, "accountNumber", b.accountNumber,
                "bankName", b.bankName, "bankBranch", b.branchName, "bankID", b.bankId, "bankBranchID", b.branchId);
    }

    private static JsonObject cashBen(Beneficiary b) {
        return o("qrCode", b.qr, "QRCode", b.qr, "beneficiaryName", b.name, "agentName", b.agentName,
                "agentBranch", b.agentBranch, "contactNumber", b.contact, "idProofNumber", b.idProof, "agentID", b.agentId);
    }

    private static JsonObject accountView(Account a) {
        return o("customerName", a.customerName, "accountNumber", a.accountNumber, "bankName", a.bankName,
                "bankBranch", a.branchName, "isPrime", a.prime ? "Yes" : "No", "qrCode", a.qr, "userType", a.side);
    }

    private static JsonObject cardView(Card c) {
        return o("id", c.id, "cvv", c.cvv, "cardTitle", c.title, "cardOwner", c.ownerName, "validFrom", c.validFrom,
                "validUpto", c.validUpto, "cardValue", c.value, "currentBalance", c.balance,
                "cardNumber", Long.parseLong(c.number), "status", c.status(), "qrCode", c.qr(), "mobileNumber", c.giftMobile);
    }

    /** The receipt of a transaction, with every key the receipt classes read. */
    private JsonObject receipt(Txn t, User viewer) {
        boolean credit = t.payee == viewer && t.payer != viewer;
        String side = credit ? t.payeeSide : t.payerSide;
        JsonObject r = o("beneficiaryType", t.benType, "beneficairyName", t.benName, "beneficiaryDetailOne", t.benOne,
                "beneficiaryDetailTwo", t.benTwo, "beneficairyDetailTwo", t.benTwo, "beneficiaryDetailThree", t.benThree,
                "amount", t.amount, "charge", t.charge, "totalAmount", round(t.amount + t.charge),
                "walletBalance", credit ? t.payeeBalance : t.payerBalance, "timeStamp", BackendState.time(t.time),
                "invoiceID", t.invoiceId, "referenceID", t.referenceId, "isCredit", String.valueOf(credit),
                "transferType", t.type, "cashback", t.cashback, "pinno", t.pin, "countryCode", "NP", "purpose", t.purpose);
        if (viewer != null) {
            JsonObject l = walletLimits(viewer, side);
            r.addProperty("dailyWalletSpends", l.get("DailyWalletSpent").getAsDouble());
            r.addProperty("monthlyWalletSpends", l.get("MonthlyWalletSpent").getAsDouble());
            r.addProperty("perDayWalletLimit", l.get("perDayWalletLimit").getAsDouble());
            r.addProperty("perMonthWalletLimit", l.get("perMonthWalletLimit").getAsDouble());
            r.addProperty("walletTransferLimit", l.get("walletTransferLimit").getAsDouble());
            r.addProperty("perDayBankBalance", l.get("PerDayBankBalance").getAsDouble());
            r.addProperty("bankTransferLimit", l.get("bankTransferLimit").getAsDouble());
            r.addProperty("bankHoldingLimit", l.get("bankHoldingLimit").getAsDouble());
        }
        return r;
    }

    private List<Card> cardsOf(User u, String type) {
        List<Card> list = new ArrayList<>();
        for (Card c : st.cards) {
            boolean mine = c.owner == u || (!c.giftMobile.isEmpty() && c.giftMobile.equals(u.mobile));
            String t = type == null || type.isEmpty() ? "Unused" : type;
            if (mine && !c.archived && (t.equalsIgnoreCase("All") || t.equalsIgnoreCase(c.status()))) {
                list.add(c);
            }
        }
        return list;
    }

    private Card myCard(User u, String number) {
        Card c = st.card(number);
        failIf(c == null || !cardsOf(u, "All").contains(c), "Invalid PelvaNix");
        return c;
    }

    // ---- 1) before login ----

    private void preLogin() {
        pub("POST login", r -> {
            String type = r.f("loginType", "Password");
            String mobile = BackendState.normalize(r.f("mobileNumber"));
            String secret = r.f("password", "");
            User u = null;
            if (type.equalsIgnoreCase("Fixed Pin")) {
                // The PIN is bound to the device that set it; a seeded PIN binds to the first device using it.
                for (int pass = 0; pass < 2 && u == null; pass++) {
                    for (User x : st.users) {
                        boolean match = pass == 0 ? (x.pinDevice != null && x.pinDevice.equals(r.f("deviceID"))) || x.mobile.equals(mobile)
                                : x.pinDevice == null;
                        if (u == null && match && x.fixedPin != null && x.fixedPin.equals(secret)) {
                            u = x;
                        }
                    }
                }
                if (u != null && u.pinDevice == null) {
                    u.pinDevice = r.f("deviceID");
                }
            } else if (type.equalsIgnoreCase("Biometric")) {
                for (User x : st.users) {
                    if (x.biometricToken != null && x.biometricToken.equals(secret)) {
                        u = x;
                    }
                }
            } else {
                User x = st.user(mobile);
                u = x != null && x.password.equals(secret) ? x : null;
            }
            if (u == null) {
                throw new Fail(type.equalsIgnoreCase("Password") ? "Invalid mobile number or password"
                        : type.equalsIgnoreCase("Fixed Pin") ? "Invalid PIN" : "Biometric login is not enabled on this device");
            }
            failIf(u.blocked, "Your account is blocked. Please contact customer support.");
            u.pushToken = r.f("pushToken");
            u.deviceId = r.f("deviceID");
            String token = st.issueToken(u, false);
            JsonObject details = userDetails(u);
            u.lastLogin = BackendState.time(System.currentTimeMillis());
            return o("success", "true", "message", "Login successful", "TokenStatus", "true", "AccessToken", token,
                    "data", details);
        });
        pub("POST fetch-app-version", r -> o("success", "true", "message", "Success", "data",
                o("isMaintenance", st.maintenance() ? "Yes" : "No", "version", st.appVersion(),
                        "messageToShow", st.maintenance() ? Json.s(st.seed, "maintenanceMessage", "") : "")));
        pub("POST Verify-MobileNumber", r -> {
            String mobile = BackendState.normalize(need(r, "mobileNumber"));
            failIf(mobile.length() < 7 || mobile.length() > 15, "Please enter a valid mobile number");
            failIf(st.user(mobile) != null, "This mobile number is already registered. Please login.");
            Pending p = st.sendOtp(null, mobile, "registration", () -> {
                int verificationId = st.nextId();
                st.verifiedMobiles.put(verificationId, mobile);
                return o("verificationId", verificationId);
            });
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        pub("POST Verify-OTP", r -> ok(r, "Mobile number verified", st.verify(r.f("tempId"), r.f("otp"), null)));
        pub("POST resend-otp-wot", r -> ok(r, "OTP sent", st.otpData(st.resend(r.f("tempId"), null))));
        auth("POST resend-otp", r -> ok(r, "OTP sent", st.otpData(st.resend(r.f("tempId"), r.user))));
        pub("POST CustomerRegistration", r -> {
            String mobile = st.verifiedMobiles.get(num(r.f("verificationId", ""), -1));
            failIf(mobile == null, "Please verify your mobile number first");
            failIf(st.user(mobile) != null, "This mobile number is already registered. Please login.");
            checkPassword(r.f("Password"));
            User u = st.newUser(mobile, r.f("Password"), need(r, "CustomerName"));
            st.verifiedMobiles.remove(num(r.f("verificationId"), -1));
            u.email = r.f("EmailID", "");
            u.gender = r.f("Gender", "Male");
            String ref = r.f("referralCode", "").trim();
            for (User x : new ArrayList<>(st.users)) {
                if (!ref.isEmpty() && x != u && x.referralCode.equalsIgnoreCase(ref)) {
                    double reward = Json.d(st.seed, "referralReward", 0);
                    u.referredBy = x.referralCode;
                    st.add(x, CUSTOMER, reward);
                    st.rewards.add(new Reward(x, u, reward));
                    st.note(x, CUSTOMER, "Referral reward", u.name + " joined with your code: you earned " + st.fmt(reward) + ".");
                }
            }
            st.note(u, CUSTOMER, "Welcome", "Welcome to " + st.appName() + ", " + u.name + "!");
            return ok(r, "Registration successful. Please login.", o("mobileNumber", u.mobile, "referralCode", u.referralCode));
        });
        pub("POST Forgot-Password", r -> {
            User u = st.user(need(r, "mobileNumber"));
            failIf(u == null, "This mobile number is not registered");
            Pending p = st.sendOtp(u, u.mobile, "password reset", () -> o("resetToken", st.issueToken(u, true)));
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        pub("POST VerifyForgotPassword-OTP", r -> {
            JsonObject d = st.verify(r.f("tempId"), r.f("otp"), null).getAsJsonObject();
            return o("success", "true", "message", "OTP verified", "TokenStatus", "true",
                    "AccessToken", Json.s(d, "resetToken", ""));
        });
        auth("POST Update-UserPassword", r -> {
            checkPassword(r.f("password"));
            r.user.password = r.f("password");
            st.sessions.remove(r.token);
            return ok(r, "Your password has been updated. Please login.", null);
        });
        auth("POST LanguageDictionary", r -> {
            JsonObject l = st.find(Json.arr(st.seed, "languages"), "id", String.valueOf(r.user.languageId));
            JsonArray words = new JsonArray();
            int i = 1;
            for (Map.Entry<String, JsonElement> e : Json.obj(l, "dictionary").entrySet()) {
                words.add(o("TextId", String.valueOf(i++), "TextKey", e.getKey(), "TextValue", e.getValue().getAsString()));
            }
            JsonObject a = ok(r, words);
            a.addProperty("intLanguageVersionNumber", (int) Json.d(l, "version", 1));
            return a;
        });
        auth("POST ListOfLanguages", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.arr(st.seed, "languages")) {
                list.add(Json.without(e.getAsJsonObject(), "dictionary", "version"));
            }
            return ok(r, list);
        });
        auth("POST UpdateLanguage", r -> {
            String id = need(r, "LanguageID");
            failIf(st.find(Json.arr(st.seed, "languages"), "id", id) == null, "Invalid language");
            r.user.languageId = Integer.parseInt(id);
            return ok(r, "Language updated", null);
        });
    }

    // ---- 2) home ----

    private void home() {
        auth("POST fetchpromosliders", r -> {
            String side = side(r.f("customerOrMerchant"));
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.arr(st.seed, "banners")) {
                String f = Json.s(e.getAsJsonObject(), "for", "Both");
                if (f.equalsIgnoreCase("Both") || f.equalsIgnoreCase(side)) {
                    list.add(Json.without(e.getAsJsonObject(), "for"));
                }
            }
            return ok(r, list);
        });
        auth("POST Customer-WalletBalance", r -> ok(r, walletLimits(r.user, CUSTOMER)));
        auth("POST fetchmerchantwalletbalance", r -> ok(r, walletLimits(r.user, MERCHANT)));
        auth("POST Fetch-VerificationStatus", r -> ok(r, o("kycStatus", r.user.kycStatus,
                "merchantKycStatus", r.user.merchantKycStatus)));
        for (String side : new String[]{CUSTOMER, MERCHANT}) {
            String lower = side.toLowerCase();
            auth("POST fetch" + lower + "notifications", r -> {
                List<Note> mine = new ArrayList<>();
                for (int i = st.notifications.size() - 1; i >= 0; i--) {
                    Note n = st.notifications.get(i);
                    if (n.user == r.user && n.side.equals(side)) {
                        mine.add(n);
                    }
                }
                failIf(mine.isEmpty(), "No notifications found");
                JsonArray list = new JsonArray();
                for (Note n : page(mine, num(r.f("pageNumber"), 1), num(r.f("noOfRecord"), 10))) {
                    list.add(o("notificationTitle", n.title, "notificationText", n.text,
                            "readStatus", n.read ? "Read" : "Unread", "timeStamp", BackendState.time(n.time)));
                    n.read = true;
                }
                return ok(r, o("notificationList", list, "totalRecords", mine.size()));
            });
            auth("GET clear" + lower + "notifications", r -> {
                st.notifications.removeIf(n -> n.user == r.user && n.side.equals(side));
                return ok(r, "Notifications cleared", null);
            });
        }
    }

    // ---- 3) send money, QR pay, OTP verify flows ----

    private void sendMoney() {
        auth("POST RecentList", r -> {
            List<User> seen = new ArrayList<>();
            for (int i = st.transactions.size() - 1; i >= 0; i--) {
                Txn t = st.transactions.get(i);
                if (t.payer == r.user && t.payee != null && t.payee != r.user && t.type.equals("Wallet To Wallet")
                        && !seen.contains(t.payee)) {
                    seen.add(t.payee);
                }
            }
            JsonArray list = new JsonArray();
            seen.forEach(u -> list.add(walletUser(u)));
            return ok(r, list);
        });
        auth("POST Bank-RecentList", r -> ok(r, beneficiaries(r.user, CUSTOMER, "bank")));
        auth("GET FetchMerchantBankRecentList", r -> ok(r, beneficiaries(r.user, MERCHANT, "bank")));
        auth("GET Fetch-Cash-PickUp-Beneficiaries", r -> ok(r, beneficiaries(r.user, CUSTOMER, "cash")));
        auth("POST Bulk-WalletBeneficiary", r -> {
            JsonArray list = new JsonArray();
            Matcher m = Pattern.compile("[0-9+ -]{7,}").matcher(r.f("MobileNumber", ""));
            List<User> found = new ArrayList<>();
            while (m.find()) {
                User u = st.user(m.group());
                if (u != null && u != r.user && !found.contains(u)) {
                    found.add(u);
                    list.add(walletUser(u));
                }
            }
            return ok(r, list);
        });
        auth("POST FetchDetailsFromMobileNumber", r -> ok(r, walletUser(payee(r.user, need(r, "MobileNumber")))));
        auth("GET searchCustomerwithmnumberOrqr/", r -> {
            String v = r.path.substring(r.path.indexOf('/') + 1);
            User u = st.userByQr(v);
            u = u != null ? u : st.user(v);
            failIf(u == null || u == r.user, "No wallet user found with this number");
            return ok(r, o("MobileNumber", Long.parseLong(u.mobile), "CustomerName", u.name, "QRCode", u.qrCode));
        });
        auth("POST GetRate", r -> rate(r, false));
        auth("POST GetRateForMerchant", r -> rate(r, true));
        auth("POST transferfund", r -> {
            Quote q = st.quotes.get(need(r, "ReferenceID"));
            failIf(q == null || q.user != r.user || q.done, "Invalid or expired reference");
            st.checkLimits(q.user, q.side, q.type, q.amount, q.charge, q.payee, q.payeeSide);
            Pending p = st.sendOtp(r.user, null, q.type, () -> execute(q));
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        Handler verifyTransfer = r -> ok(r, "Transaction successful",
                st.verify(r.f("TempID", r.f("tempId")), r.f("otp", r.f("OTP")), r.user));
        for (String path : new String[]{"VerifyFundToBank", "VerifyWalletToWallet", "VerifyWalletToWalletMerchant",
                "verifycashpickup", "VerifyInstantPay", "verifybanktowallet", "verify-pelvaNix-retrieval",
                "VerifyPelvaNixPaymentInstantPay", VERIFY_UTILITY}) {
            auth("POST " + path, verifyTransfer);
        }
        auth("POST Bank-Beneficiery", r -> addBankBeneficiary(r, CUSTOMER, "beneficiaryName", "bankID", "bankBranchID", "accountNumber"));
        auth("POST Merchantbankbeneficieryrequest", r -> addBankBeneficiary(r, MERCHANT, "BeneficiaryName", "BankID", "BankBranch", "AccountNumber"));
        auth("POST removebeneficiary", r -> removeBeneficiary(r, CUSTOMER));
        auth("POST RemoveMerchantBankBeneficiary", r -> removeBeneficiary(r, MERCHANT));
        auth("POST FetchCashPickUpAgent", r -> ok(r, Json.arr(st.seed, "agents")));
        auth("POST CashPickUp-Beneficiery", r -> {
            JsonObject agent = st.find(Json.arr(st.seed, "agents"), "agentID", need(r, "agentID"));
            failIf(agent == null, "Please select a valid agent");
            Beneficiary b = st.addCashPickUpBeneficiary(r.user, need(r, "beneficiaryName"), agent,
                    need(r, "idProofNumber"), need(r, "contactNumber"));
            JsonObject a = ok(r, "Beneficiary added", cashBen(b));
            a.addProperty("QRCode", b.qr);
            return a;
        });
        auth("POST checkQRModeWithPelvaNix", r -> {
            String v = need(r, "qrCodeValue");
            User u = st.userByQr(v);
            String mode = u != null ? (u.merchantQr.equals(v) ? MERCHANT : CUSTOMER)
                    : st.instantCodes.containsKey(v) ? "Instant" : st.card(v) != null ? "PelvaNix" : null;
            if (mode == null && st.user(v) != null) {
                mode = CUSTOMER;
            }
            failIf(mode == null, "Invalid QR code");
            // whom the code pays (the payment sheet shows the name) and, for a request, its amount
            User payee = u != null ? u : st.instantCodes.containsKey(v) ? st.instantCodes.get(v).owner : st.user(v);
            String name = payee == null ? st.card(v).title : MERCHANT.equals(mode) && !payee.businessName.isEmpty() ? payee.businessName : payee.name;
            double amount = st.instantCodes.containsKey(v) ? st.instantCodes.get(v).amount : 0;
            return ok(r, o("mode", mode, "qrCodeValue", v, "name", name, "referenceId", v, "amount", amount));
        });
        auth("POST generateInstantQRCode", r -> {
            InstantCode c = new InstantCode();
            c.codeId = String.valueOf(100000 + st.nextId());
            c.qr = "NPINST" + c.codeId + st.digits(4);
            c.owner = r.user;
            c.side = side(r.f("CustomerOrMerchant"));
            c.amount = amount(need(r, "amount"));
            st.instantCodes.put(c.qr, c);
            st.instantCodes.put(c.codeId, c);
            return ok(r, o("amount", c.amount, "QRCode", c.qr, "CodeID", c.codeId));
        });
        auth("POST InstantPay", r -> {
            String id = need(r, "id");
            InstantCode code = st.instantCodes.get(id);
            User payee = code != null ? code.owner : st.userByQr(id);
            payee = payee != null ? payee : st.user(id);
            failIf(payee == null || payee == r.user, "Invalid QR code");
            failIf(code != null && code.paid, "This QR request is already paid");
            Quote q = quote(r.user, CUSTOMER, "InstantPayWithQR", code != null ? code.amount : amount(need(r, "amount")));
            q.payee = payee;
            q.payeeSide = code != null ? code.side : payee.merchantQr.equals(id) ? MERCHANT : CUSTOMER;
            q.target = code;
            st.checkLimits(q.user, q.side, q.type, q.amount, q.charge, q.payee, q.payeeSide);
            Pending p = st.sendOtp(r.user, null, "Scan & Pay", () -> execute(q));
            JsonObject d = st.otpData(p);
            d.addProperty("otpVerificationRequired", "true");
            d.addProperty("beneficairyName", payee.name);
            d.addProperty("beneficiaryDetailOne", payee.mobile);
            d.addProperty("amount", q.amount);
            d.addProperty("charge", q.charge);
            d.addProperty("totalAmount", round(q.amount + q.charge));
            d.addProperty("transferType", q.type);
            return ok(r, "OTP sent to your mobile number", d);
        });
        auth("POST FetchDetailsBasedonReferenceID", r -> {
            String ref = need(r, "referenceId");
            for (Txn t : st.transactions) {
                if ((t.referenceId.equals(ref) || String.valueOf(t.invoiceId).equals(ref)) && (t.payer == r.user || t.payee == r.user)) {
                    return ok(r, receipt(t, r.user));
                }
            }
            throw new Fail("Invoice not found");
        });
        auth("POST searchtransactionwithin", r -> {
            String side = side(r.f("userType"));
            String q = r.f("searchText", "").trim().toLowerCase();
            List<Txn> mine = new ArrayList<>();
            for (int i = st.transactions.size() - 1; i >= 0; i--) {
                Txn t = st.transactions.get(i);
                boolean involved = (t.payer == r.user && t.payerSide.equals(side)) || (t.payee == r.user && t.payeeSide.equals(side));
                String text = (t.benName + " " + t.referenceId + " " + t.type + " " + t.invoiceId + " "
                        + (t.payer == null ? "" : t.payer.name)).toLowerCase();
                if (involved && (q.isEmpty() || text.contains(q))) {
                    mine.add(t);
                }
            }
            JsonArray list = new JsonArray();
            for (Txn t : page(mine, num(r.f("pageNumber"), 1), num(r.f("noOfRecord"), 10))) {
                boolean credit = t.payee == r.user && t.payeeSide.equals(side) && t.payer != r.user;
                User other = credit ? t.payer : t.payee;
                list.add(o("transactionID", t.invoiceId, "referenceID", t.referenceId, "amount", t.amount,
                        "walletBalance", credit ? t.payeeBalance : t.payerBalance,
                        "beneficiaryName", credit ? (t.payer == null ? t.type : t.payer.name) : t.benName,
                        "transactionType", t.type, "timeStamp", BackendState.time(t.time),
                        "transactionStatus", credit ? "Credit" : "Debit", "isCredit", String.valueOf(credit),
                        "profilePicturePath", other == null ? "" : other.profilePic));
            }
            return ok(r, o("reportData", list, "totalRecords", mine.size()));
        });
    }

    private JsonArray beneficiaries(User u, String side, String kind) {
        JsonArray list = new JsonArray();
        for (Beneficiary b : st.beneficiaries) {
            if (b.owner == u && b.side.equals(side) && b.kind.equals(kind)) {
                list.add(kind.equals("bank") ? bankBen(b) : cashBen(b));
            }
        }
        return list;
    }

    private User payee(User me, String mobile) {
        User u = st.user(mobile);
        failIf(u == null, "This mobile number is not registered with " + st.appName());
        failIf(u == me, "You cannot send money to yourself");
        failIf(u.blocked, "This account is blocked");
        return u;
    }

    private Quote quote(User u, String side, String type, double amount) {
        Quote q = new Quote();
        q.ref = "REF" + st.digits(10);
        q.user = u;
        q.side = side;
        q.type = type;
        q.amount = amount;
        q.charge = st.fee(type, amount);
        st.quotes.put(q.ref, q);
        return q;
    }

    /** GetRate / GetRateForMerchant: a quote for a transfer of a type to a beneficiary. */
    private JsonObject rate(Req r, boolean merchantPath) {
        String type = need(r, "Type");
        String side = merchantPath || type.contains(MERCHANT) ? MERCHANT : CUSTOMER;
        String ben = need(r, "BeneficiaryID");
        Quote q = quote(r.user, side, type, amount(need(r, "Amount")));
        q.purpose = r.f("purpose", "");
        if (type.equalsIgnoreCase("Wallet To Wallet")) {
            q.payee = payee(r.user, ben);
            q.payeeSide = CUSTOMER;
        } else if (BackendState.category(type).equals("bank")) {
            q.target = null;
            for (Beneficiary b : st.beneficiaries) {
                if (b.owner == r.user && b.kind.equals("bank") && (b.qr.equals(ben) || String.valueOf(b.id).equals(ben))) {
                    q.target = b;
                }
            }
            for (Account a : st.accounts) {
                if (q.target == null && a.owner == r.user && a.qr.equals(ben)) {
                    q.target = a;
                }
            }
        } else if (BackendState.category(type).equals("cash")) {
            for (Beneficiary b : st.beneficiaries) {
                if (b.owner == r.user && b.kind.equals("cash") && (b.qr.equals(ben) || String.valueOf(b.id).equals(ben))) {
                    q.target = b;
                }
            }
        }
        if (q.payee == null && q.target == null) {
            st.quotes.remove(q.ref);
            throw new Fail("Invalid beneficiary");
        }
        st.checkLimits(q.user, q.side, q.type, q.amount, q.charge, q.payee, q.payeeSide);
        String sym = Json.s(currency(), "symbol", "");
        return ok(r, o("TotalAmount", q.amount, "ReferenceID", q.ref, "ExchangeRate", q.rate, "debitingTotal",
                round(q.amount + q.charge), "charge", q.charge, "collectCurrencySymbol", sym, "payOutCurrencySymbol", sym));
    }

    /** Performs a verified transfer quote and returns its receipt. */
    private JsonObject execute(Quote q) {
        failIf(q.done, "This transaction is already completed");
        Txn t = st.pay(q.user, q.side, q.payee, q.payeeSide, q.type, q.amount, q.charge);
        q.done = true;
        t.purpose = q.purpose;
        if (q.target instanceof InstantCode) {
            ((InstantCode) q.target).paid = true;
        } else if (q.target instanceof Beneficiary) {
            Beneficiary b = (Beneficiary) q.target;
            t.benName = b.name;
            if (b.kind.equals("cash")) {
                t.benType = "CashPickUp";
                t.benOne = b.contact;
                t.benTwo = b.agentName;
                t.benThree = b.idProof;
                t.pin = st.digits(8);
            } else {
                t.benType = "Bank";
                t.benOne = b.accountNumber;
                t.benTwo = b.bankName;
                t.benThree = b.branchName;
            }
        } else if (q.target instanceof Account) {
            Account a = (Account) q.target;
            t.benType = "Bank";
            t.benName = a.customerName;
            t.benOne = a.accountNumber;
            t.benTwo = a.bankName;
            t.benThree = a.branchName;
        }
        return receipt(t, q.user);
    }

    private JsonObject addBankBeneficiary(Req r, String side, String name, String bank, String branch, String number) {
        JsonObject b0 = st.bank(need(r, bank));
        JsonObject br = st.branch(b0, need(r, branch));
        String acc = need(r, number);
        failIf(!acc.matches("[0-9]{6,20}"), "Invalid Account Number");
        Beneficiary b = st.addBankBeneficiary(r.user, side, need(r, name), Json.s(b0, "bankID", ""),
                Json.s(br, "bankBranchID", ""), acc);
        return ok(r, "Beneficiary added", bankBen(b));
    }

    private JsonObject removeBeneficiary(Req r, String side) {
        String id = need(r, "beneficiaryID");
        boolean removed = st.beneficiaries.removeIf(b -> b.owner == r.user && (b.qr.equals(id) || String.valueOf(b.id).equals(id)));
        failIf(!removed, "Beneficiary not found");
        return ok(r, "Beneficiary removed", null);
    }

    // ---- wallet: banks, linked accounts, add money ----

    private void accounts() {
        auth("GET FetchBank/", r -> {
            boolean linked = r.path.toLowerCase().endsWith("linkedbanks");
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.arr(st.seed, "banks")) {
                JsonObject b = e.getAsJsonObject();
                if (!linked || Boolean.parseBoolean(Json.s(b, "linked", "false"))) {
                    list.add(o("bankID", b.get("bankID"), "bankName", b.get("bankName")));
                }
            }
            return ok(r, list);
        });
        auth("POST FetchBankBranch", r -> ok(r, Json.arr(st.bank(need(r, "BankID")), "branches")));
        auth("POST validatebankaccount", r -> {
            st.bank(need(r, "bankID"));
            boolean valid = need(r, "accountNumber").matches("[0-9]{6,20}") && need(r, "beneficiaryName").length() > 1;
            return answer(r, String.valueOf(valid), valid ? "Account validated" : "Invalid Account Number",
                    o("validationStatus", valid));
        });
        auth("GET fetchcustomerbank", r -> ok(r, accountsOf(r.user, CUSTOMER, false)));
        auth("GET fetchmerchantbankaccount", r -> ok(r, accountsOf(r.user, MERCHANT, false)));
        auth("GET fetchlinkedbankaccounts/", r -> ok(r, accountsOf(r.user, side(r.path.substring(r.path.indexOf('/') + 1)), true)));
        auth("POST insertcustomerbank", r -> addAccount(r, CUSTOMER, "customerName", "bankID", "bankBranchID"));
        auth("POST insertmerchantbankaccount", r -> addAccount(r, MERCHANT, "merchantName", "bankId", "bankBranchId"));
        for (String path : new String[]{"verifycustomerbankbeneficiery", "verifymerchantbankaccount"}) {
            auth("POST " + path, r -> ok(r, "Bank account linked", st.verify(r.f("tempId"), r.f("OTP", r.f("otp")), r.user)));
        }
        auth("POST deletebankaccountcustomer", r -> deleteAccount(r, CUSTOMER, "bankQrCode"));
        auth("POST deletebankaccountmerchant", r -> deleteAccount(r, MERCHANT, "bankQrCode"));
        auth("POST setbankaccountasprimary", r -> primeAccount(r, CUSTOMER, "bankQR"));
        auth("POST setprimeaccountmerchant", r -> primeAccount(r, MERCHANT, "qrCode"));
        auth("POST Add-Money-To-Wallet", r -> {
            String side = side(r.f("usertype"));
            double amount = amount(need(r, "amount"));
            failIf(st.balance(r.user, side) + amount > st.limit(r.user, side.equals(MERCHANT) ? "merchantWalletHoldingLimit" : "walletHoldingLimit"), "The amount exceeds your wallet holding limit");
            String bankQr = r.f("bankQR");
            if (bankQr == null) {
                Quote q = quote(r.user, side, "Add Money", amount);
                q.charge = 0;
                return ok(r, o("referenceId", q.ref));
            }
            Account a = account(r.user, side, bankQr);
            Pending p = st.sendOtp(r.user, null, "Bank To Wallet", () -> {
                Txn t = st.pay(null, null, r.user, side, "Bank To Wallet", amount, 0);
                t.benName = a.bankName;
                t.benOne = a.accountNumber;
                t.benType = "Bank";
                return receipt(t, r.user);
            });
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        auth("POST GetData", r -> {
            Quote q = st.quotes.get(need(r, "referenceId"));
            failIf(q == null || q.user != r.user || !q.type.equals("Add Money") || q.done, "Invalid reference");
            return ok(r, o("paymentGatewayURL", st.baseUrl + "PaymentGateway?", "urlAppendString", "referenceId=" + q.ref));
        });
        pub("GET PaymentGateway", r -> {
            Quote q = st.quotes.get(r.f("referenceId", ""));
            String html;
            if (q == null || !q.type.equals("Add Money") || q.done) {
                html = "<html><body><h1>Payment failed</h1><p>Unknown or used reference.</p></body></html>";
            } else {
                q.done = true;
                Txn t = st.pay(null, null, q.user, q.side, "Payment Gateway To Wallet", q.amount, 0);
                t.benName = "Payment gateway";
                html = "<html><body><h1>Payment successful</h1><p>" + st.fmt(q.amount) + " added to your wallet.</p></body></html>";
            }
            return raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    private JsonArray accountsOf(User u, String side, boolean linkedOnly) {
        JsonArray list = new JsonArray();
        for (Account a : st.accounts) {
            if (a.owner == u && a.side.equals(side)
                    && (!linkedOnly || Boolean.parseBoolean(Json.s(st.bank(a.bankId), "linked", "false")))) {
                list.add(accountView(a));
            }
        }
        return list;
    }

    private Account account(User u, String side, String qr) {
        for (Account a : st.accounts) {
            if (a.owner == u && a.side.equals(side) && a.qr.equals(qr)) {
                return a;
            }
        }
        throw new Fail("Bank account not found");
    }

    private JsonObject addAccount(Req r, String side, String name, String bank, String branch) {
        JsonObject b = st.bank(need(r, bank));
        JsonObject br = st.branch(b, need(r, branch));
        String number = need(r, "accountNumber");
        failIf(!number.matches("[0-9]{6,20}"), "Invalid Account Number");
        for (Account x : st.accounts) {
            failIf(x.owner == r.user && x.side.equals(side) && x.accountNumber.equals(number) && x.bankId.equals(Json.s(b, "bankID", "")), "This bank account is already linked");
        }
        String holder = need(r, name);
        Pending p = st.sendOtp(r.user, null, side + " Beneficiary", () -> {
            Account a = st.linkAccount(r.user, side, holder, Json.s(b, "bankID", ""), Json.s(br, "bankBranchID", ""), number);
            return accountView(a);
        });
        return ok(r, "OTP sent to your mobile number", st.otpData(p));
    }

    private JsonObject deleteAccount(Req r, String side, String key) {
        Account a = account(r.user, side, need(r, key));
        st.accounts.remove(a);
        if (a.prime) {
            st.accounts.stream().filter(x -> x.owner == r.user && x.side.equals(side)).findFirst().ifPresent(x -> x.prime = true);
        }
        return ok(r, "Bank account removed", null);
    }

    private JsonObject primeAccount(Req r, String side, String key) {
        Account a = account(r.user, side, need(r, key));
        st.accounts.stream().filter(x -> x.owner == r.user && x.side.equals(side)).forEach(x -> x.prime = x == a);
        return ok(r, "Primary account updated", accountView(a));
    }

    // ---- 4) virtual cards (PelvaNix) ----

    private void cards() {
        auth("POST getAllPelvaNix", r -> {
            JsonArray list = new JsonArray();
            cardsOf(r.user, r.f("type", "")).forEach(c -> list.add(cardView(c)));
            return ok(r, list);
        });
        auth("POST createPelvaNix", r -> {
            double amount = amount(need(r, "amount"));
            boolean gift = r.f("authority", "Self").equalsIgnoreCase("Other");
            String giftMobile = gift ? BackendState.normalize(need(r, "mobileNumber")) : "";
            failIf(gift && giftMobile.length() < 7, "Please enter a valid mobile number");
            String title = r.f("cardTitle", "").trim();
            Quote q = quote(r.user, CUSTOMER, "Pelvanix", amount);
            st.checkLimits(r.user, CUSTOMER, q.type, amount, q.charge, null, null);
            Pending p = st.sendOtp(r.user, null, "PelvaNix", () -> {
                Txn t = st.pay(r.user, CUSTOMER, null, null, "Pelvanix", amount, q.charge);
                Card c = new Card();
                c.id = st.nextId();
                c.number = "9" + st.digits(15);
                c.cvv = 100 + st.random.nextInt(900);
                c.owner = r.user;
                c.title = title.isEmpty() ? "PelvaNix" : title;
                c.ownerName = gift && st.user(giftMobile) != null ? st.user(giftMobile).name : r.user.name;
                c.giftMobile = giftMobile;
                Calendar cal = Calendar.getInstance();
                c.validFrom = String.format("%02d/%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR) % 100);
                c.validUpto = String.format("%02d/%02d", cal.get(Calendar.MONTH) + 1, (cal.get(Calendar.YEAR) + 1) % 100);
                c.value = amount;
                c.balance = amount;
                st.cards.add(c);
                t.benName = c.title;
                t.benOne = c.number;
                t.benType = "PelvaNix";
                cardTxn(c, "Created", amount, true);
                if (gift) {
                    st.smsOutbox.add(new BackendState.Sms(giftMobile, r.user.name + " sent you a PelvaNix of " + st.fmt(amount)
                            + ": " + c.number + ", CVV " + c.cvv + ", valid till " + c.validUpto + ".", null));
                }
                JsonObject l = walletLimits(r.user, CUSTOMER);
                return o("cardTitle", c.title, "cardNumber", c.number, "cardOwner", c.ownerName, "validFrom", c.validFrom,
                        "validUpto", c.validUpto, "cvv", c.cvv, "cardValue", c.value, "WalletBalance", r.user.balance,
                        "MonthlyWalletSpent", l.get("MonthlyWalletSpent"), "DailyWalletSpent", l.get("DailyWalletSpent"),
                        "WalletTransferLimit", l.get("WalletTransferLimit"), "id", c.id, "qrCode", c.qr());
            });
            return ok(r, "OTP sent to your mobile number", o("charge", q.charge, "referenceID", String.valueOf(p.tempId),
                    "tempId", p.tempId, "otpSentSoFar", p.sent, "maximumResend", st.maximumResend()));
        });
        auth("POST verifyPelvaNixCreation", r -> ok(r, "PelvaNix created", st.verify(r.f("referenceID"), r.f("otp"), r.user)));
        auth("POST PelvaNixTopUp", r -> {
            Card c = myCard(r.user, need(r, "CardNumber"));
            double amount = amount(need(r, "Amount"));
            double charge = st.fee("Load Pelvanix", amount);
            st.checkLimits(r.user, CUSTOMER, "Load Pelvanix", amount, charge, null, null);
            Pending p = st.sendOtp(r.user, null, "Load PelvaNix", () -> {
                Txn t = st.pay(r.user, CUSTOMER, null, null, "Load Pelvanix", amount, charge);
                t.benName = c.title;
                t.benOne = c.number;
                t.benType = "PelvaNix";
                c.value = round(c.value + amount);
                c.balance = round(c.balance + amount);
                cardTxn(c, "Top up", amount, true);
                return receipt(t, r.user);
            });
            JsonObject d = st.otpData(p);
            d.addProperty("referenceID", String.valueOf(p.tempId));
            d.addProperty("charge", charge);
            return ok(r, "OTP sent to your mobile number", d);
        });
        auth("POST VerifyPelvaNixTopUp", r -> ok(r, "PelvaNix loaded", st.verify(r.f("referenceID"), r.f("otp"), r.user)));
        auth("POST recallremicard", r -> {
            Card c = myCard(r.user, need(r, "cardNumber"));
            failIf(c.owner != r.user, "Only the card's creator can recall it");
            failIf(c.balance <= 0, "This PelvaNix has no balance to recall");
            refund(c, "Recalled");
            return ok(r, "You have successfully recalled your PelvaNix", cardView(c));
        });
        auth("POST ArchievePelvaNix", r -> {
            Card c = myCard(r.user, need(r, "cardNumber"));
            if (c.balance > 0 && c.owner == r.user) {
                refund(c, "Archived");
            }
            c.archived = true;
            return ok(r, "PelvaNix archived", null);
        });
        auth("POST getCardDetails", r -> {
            Card c = myCard(r.user, need(r, "pelvanixId"));
            List<JsonObject> all = new ArrayList<>(c.txns);
            java.util.Collections.reverse(all);
            JsonArray list = new JsonArray();
            page(all, num(r.f("pageNumber"), 1), num(r.f("noOfRecords"), 10)).forEach(list::add);
            return ok(r, o("cardTransaction", list, "totalCount", all.size(), "card", cardView(c)));
        });
        auth("POST PelvaNixPaymentFromInstantPay", r -> {
            Card c = st.card(need(r, "PelvanixId"));
            failIf(c == null, "Invalid QR code");
            double amount = amount(need(r, "Amount"));
            failIf(amount > c.balance, "Insufficient balance in the PelvaNix");
            String side = side(r.f("CustomerOrMerchant"));
            String holder = c.giftMobile.isEmpty() ? c.owner.mobile : c.giftMobile;
            Pending p = st.sendOtp(r.user, holder, "PelvaNix payment", () -> cardPayment(c, r.user, side, amount));
            return ok(r, "OTP sent to the PelvaNix holder's mobile number", st.otpData(p));
        });
        auth("POST pelvanix-retrive-request", r -> {
            Card c = st.card(need(r, "cardNumber"));
            failIf(c == null || c.balance <= 0, c == null ? "Invalid PelvaNix" : "This PelvaNix has no balance");
            String holder = c.giftMobile.isEmpty() ? c.owner.mobile : c.giftMobile;
            Pending p = st.sendOtp(r.user, holder, "PelvaNix redeem", () -> cardPayment(c, r.user, CUSTOMER, c.balance));
            return ok(r, "OTP sent to the PelvaNix holder's mobile number", st.otpData(p));
        });
    }

    private void cardTxn(Card c, String type, double amount, boolean credit) {
        c.txns.add(o("id", c.txns.size() + 1, "displayName", type, "transactionType", type,
                "transactionDate", BackendState.time(System.currentTimeMillis()), "isCredit", String.valueOf(credit),
                "transactionAmount", amount));
    }

    private void refund(Card c, String why) {
        double left = c.balance;
        c.balance = 0;
        c.spent = true;
        cardTxn(c, why, left, false);
        Txn t = st.pay(null, null, c.owner, CUSTOMER, "PelvaNix " + why, left, 0);
        t.benName = c.title;
        t.benOne = c.number;
    }

    private JsonObject cardPayment(Card c, User receiver, String side, double amount) {
        failIf(amount > c.balance, "Insufficient balance in the PelvaNix");
        failIf(st.balance(receiver, side) + amount > st.limit(receiver, side.equals(MERCHANT) ? "merchantWalletHoldingLimit" : "walletHoldingLimit"), "The wallet holding limit would be exceeded");
        c.balance = round(c.balance - amount);
        c.spent = true;
        cardTxn(c, "Paid to " + receiver.name, amount, false);
        Txn t = st.pay(null, null, receiver, side, "Web Card Payment", amount, 0);
        t.benName = c.ownerName;
        t.benOne = c.number;
        t.benType = "PelvaNix";
        return receipt(t, receiver);
    }

    // ---- 5) utilities ----

    private JsonObject biller(String appId) {
        for (JsonElement u : Json.arr(st.seed, "utilities")) {
            for (JsonElement p : Json.arr(u.getAsJsonObject(), "providers")) {
                JsonObject b = st.find(Json.arr(p.getAsJsonObject(), "billers"), "appId", appId);
                if (b != null) {
                    return b;
                }
            }
        }
        throw new Fail("Invalid biller");
    }

    /** Each of the biller's detail fields (a renewal type...) must be chosen in the request. */
    private static void checkDetailFields(JsonObject biller, JsonObject body) {
        for (JsonElement e : Json.arr(biller, "detailFields")) {
            String v = field(body, Json.s(e.getAsJsonObject(), "fieldName", ""));
            failIf(v == null || v.isEmpty(), "Please select " + Json.s(e.getAsJsonObject(), "placeHolder", ""));
        }
    }

    private static String field(JsonObject body, String key) {
        String v = Json.s(Json.obj(body, "customFields"), key, null);
        return v != null ? v : Json.s(body, key, Json.s(Json.obj(body, "customServiceChargeFields"), key, null));
    }

    private void utilities() {
        auth("GET FetchListOfUtilities/", r -> {
            String side = side(r.path.substring(r.path.indexOf('/') + 1));
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.arr(st.seed, "utilities")) {
                String f = Json.s(e.getAsJsonObject(), "for", "Both");
                if (f.equalsIgnoreCase("Both") || f.equalsIgnoreCase(side)) {
                    list.add(Json.without(e.getAsJsonObject(), "providers", "for"));
                }
            }
            return ok(r, o("utilities", list, "utilityBanners", Json.arr(st.seed, "utilityBanners")));
        });
        auth("POST fetchserviceprovider", r -> {
            JsonObject u = st.find(Json.arr(st.seed, "utilities"), "utilityID", need(r, "utilityId"));
            failIf(u == null, "Invalid utility");
            JsonArray list = new JsonArray();
            for (JsonElement p : Json.arr(u, "providers")) {
                JsonObject v = Json.without(p.getAsJsonObject(), "billers");
                v.addProperty("serviceEndPoint", "FetchBillers");
                v.addProperty("serviceToCall", "getDetails");
                v.addProperty("verifyPaymentEndPoint", VERIFY_UTILITY);
                list.add(v);
            }
            return ok(r, list);
        });
        auth("GET FetchBillers/", r -> {
            String code = r.path.substring(r.path.indexOf('/') + 1);
            for (JsonElement u : Json.arr(st.seed, "utilities")) {
                JsonObject p = st.find(Json.arr(u.getAsJsonObject(), "providers"), "serviceCode", code);
                if (p != null) {
                    JsonArray list = new JsonArray();
                    Json.arr(p, "billers").forEach(b -> list.add(Json.without(b.getAsJsonObject(), "accounts", "packages")));
                    return ok(r, list);
                }
            }
            throw new Fail("Invalid service provider");
        });
        auth("POST getDetails", r -> {
            JsonObject b = biller(Json.s(r.json, "appId", ""));
            String account = firstField(b, r.json);
            JsonObject acc = Json.obj(Json.obj(b, "accounts"), account);
            failIf(acc.size() == 0, "No customer found with " + account);
            JsonArray bills = new JsonArray();
            double due = 0;
            for (JsonElement e : Json.arr(acc, "bills")) {
                if (Json.s(e.getAsJsonObject(), "status", "Due").equalsIgnoreCase("Due")) {
                    bills.add(e);
                    due += Json.d(e.getAsJsonObject(), "payable_amount", 0);
                }
            }
            JsonArray options = new JsonArray();
            for (JsonElement e : Json.arr(b, "plans")) {
                JsonObject p = e.getAsJsonObject();
                options.add(o("packageX", Json.s(p, "package_name", ""), "duration", Json.s(p, "number_of_days", ""),
                        "amount", Json.s(p, "amount", ""), "planCode", Json.s(p, "package_id", "")));
            }
            return ok(r, o("serviceId", Math.abs(Json.s(b, "appId", "").hashCode() % 100000), "customerName", Json.s(acc, "customerName", ""),
                    "totalDueAmount", round(due), "amountToPay", round(due), "paymentAllowedAmount", Json.arr(acc, "allowedAmounts"),
                    "additionalData", Json.a(List.of("Customer: " + Json.s(acc, "customerName", ""), "Account: " + account)),
                    "due_bills", bills.size() > 0 ? bills : null, "planOptions", options.size() > 0 ? options : null,
                    "renewOptions", Json.arr(b, "renewals").size() > 0 ? Json.arr(b, "renewals") : null,
                    "packageOrOfferOption", Json.arr(b, "products").size() > 0 ? Json.arr(b, "products") : null,
                    "additionalFields", Json.arr(b, "detailFields")));
        });
        auth("POST getoffersOrPackages", r -> {
            JsonObject b = biller(Json.s(r.json, "appId", ""));
            failIf(Json.arr(b, "packages").size() == 0, "No offers for this biller");
            checkDetailFields(b, r.json);
            return ok(r, o("additionalFields", Json.a(List.of(o("fieldName", "packageId", "placeHolder", "Package",
                    "inputFormat", "", "fieldValue", Json.arr(b, "packages"))))));
        });
        auth("POST getserviceCharge", r -> {
            JsonObject b = biller(Json.s(r.json, "appId", ""));
            JsonObject p = st.find(Json.arr(b, "packages"), "package_id", field(r.json, "packageId"));
            failIf(p == null, "Please select a package");
            return ok(r, o("packageCode", Json.s(p, "package_id", ""), "serviceId", num(Json.s(r.json, "serviceId", "0"), 0),
                    "amountToPay", Json.d(p, "amount", 0), "confirmationData",
                    Json.a(List.of(Json.s(p, "package_name", ""), Json.s(p, "number_of_days", "") + " days"))));
        });
        auth("POST createutilitypaymentrequest", r -> {
            JsonObject b = biller(Json.s(r.json, "appId", ""));
            checkDetailFields(b, r.json);
            String amountText = field(r.json, "amount");
            if (amountText == null && field(r.json, "packageId") != null) {
                amountText = Json.s(st.find(Json.arr(b, "packages"), "package_id", field(r.json, "packageId")), "amount", null);
            }
            double amount = amount(amountText == null ? "" : amountText);
            checkChoice(b, field(r.json, "planCategoryId"), "renewals", "plan_category_id", "rate", amount, "renewal plan");
            checkChoice(b, field(r.json, "productCode"), "products", "product_code", "amount", amount, "package");
            checkChoice(b, field(r.json, "planCode"), "plans", "package_id", "amount", amount, "plan");
            checkChoice(b, field(r.json, "packageCode"), "packages", "package_id", "amount", amount, "package");
            JsonArray range = Json.arr(b, "supportedAmount");
            if (Json.s(b, "supportedAmountRangeOrList", "").equalsIgnoreCase("range") && range.size() == 2
                    && (amount < range.get(0).getAsDouble() || amount > range.get(1).getAsDouble())) {
                throw new Fail("The amount must be between " + range.get(0).getAsString() + " and " + range.get(1).getAsString());
            }
            String side = side(Json.s(r.json, "customerOrMerchant", CUSTOMER));
            Quote q = quote(r.user, side, "Wallet To Utility", amount);
            q.extra = r.json;
            q.target = b;
            st.checkLimits(r.user, side, q.type, amount, q.charge, null, null);
            return ok(r, o("totalAmount", amount, "amount", amount, "charge", q.charge,
                    "debitingTotal", round(amount + q.charge), "referenceID", q.ref));
        });
        auth("POST utilitypayementbillpay", r -> {
            Quote q = st.quotes.get(need(r, "referenceId"));
            failIf(q == null || q.user != r.user || q.done || !q.type.equals("Wallet To Utility"), "Invalid or expired reference");
            st.checkLimits(q.user, q.side, q.type, q.amount, q.charge, null, null);
            Pending p = st.sendOtp(r.user, null, "utility payment", () -> {
                JsonObject receipt = execute(q);
                JsonObject b = (JsonObject) q.target;
                String account = firstField(b, q.extra);
                Txn t = st.transactions.get(st.transactions.size() - 1);
                t.benName = Json.s(b, "appName", "");
                t.benOne = account;
                t.benType = "Utility";
                double left = q.amount;
                for (JsonElement e : Json.arr(Json.obj(Json.obj(b, "accounts"), account), "bills")) {
                    JsonObject bill = e.getAsJsonObject();
                    double owed = Json.d(bill, "payable_amount", 0);
                    if (Json.s(bill, "status", "Due").equalsIgnoreCase("Due") && owed <= left + 0.001) {
                        bill.addProperty("status", "Paid");
                        left -= owed;
                    }
                }
                receipt.addProperty("beneficairyName", t.benName);
                receipt.addProperty("beneficiaryDetailOne", account);
                receipt.addProperty("beneficiaryType", "Utility");
                return receipt;
            });
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
    }

    /** The value of the biller's first field in a request body (customer id, number...). */
    private static String firstField(JsonObject biller, JsonObject body) {
        JsonArray fields = Json.arr(biller, "fields");
        String key = fields.size() > 0 ? Json.s(fields.get(0).getAsJsonObject(), "fieldName", "") : "";
        String v = field(body, key);
        return v == null ? "" : v.trim();
    }

    /** A chosen renewal, package or plan of the biller must exist, and the amount paid must be its price. */
    private void checkChoice(JsonObject biller, String chosen, String list, String idKey, String priceKey, double amount, String what) {
        if (chosen != null) {
            JsonObject p = st.find(Json.arr(biller, list), idKey, chosen);
            failIf(p == null, "Please select a " + what);
            failIf(Math.abs(Json.d(p, priceKey, 0) - amount) > 0.001, "The amount does not match the " + what);
        }
    }

    // ---- 6) KYC and profile ----

    private void kycAndProfile() {
        auth("POST FetchCountry", r -> ok(r, Json.arr(st.seed, "countries")));
        auth("POST Fetch-DocumentWithFields", r -> ok(r, Json.arr(st.seed, "documents")));
        auth("POST DocumentForVerification", r -> {
            User u = r.user;
            JsonObject doc = st.find(Json.arr(st.seed, "documents"), "documentID", need(r, "DocumentID"));
            failIf(doc == null, "Please select a valid document");
            failIf(r.files.isEmpty(), "Please upload your document images");
            failIf("Verified".equalsIgnoreCase(u.kycStatus) || "Pending".equalsIgnoreCase(u.kycStatus), "Your KYC is already " + u.kycStatus.toLowerCase());
            JsonObject country = st.find(Json.arr(st.seed, "countries"), "countryID", r.f("CountryID", ""));
            u.addressLineOne = r.f("AddressLineOne", "");
            u.addressLineTwo = r.f("AddressLineTwo", "");
            u.city = r.f("City", "");
            u.state = r.f("State", "");
            u.zipCode = r.f("ZipCode", "");
            u.countryName = country == null ? u.countryName : Json.s(country, "countryName", u.countryName);
            u.email = r.f("Email", u.email);
            u.kycDetails.put("document", Json.s(doc, "documentName", ""));
            u.kycDetails.put("idDetails", r.f("idDetails", ""));
            u.kycDetails.put("location", r.f("Latitude", "0") + "," + r.f("Longitude", "0"));
            for (Part p : r.files) {
                String id = store(p);
                u.kycDetails.put("file:" + p.name + ":" + p.fileName, st.baseUrl + "uploads/" + id + " (" + p.bytes.length + " bytes)");
            }
            u.kycStatus = "Pending";
            u.kycUploaded = true;
            st.note(u, CUSTOMER, "KYC", "Your KYC documents were submitted and are being verified.");
            return ok(r, "Your documents were submitted for verification", o("kycStatus", u.kycStatus));
        });
        auth("GET merchant-categorylist", r -> {
            JsonArray list = new JsonArray();
            Json.arr(st.seed, "businessCategories").forEach(c -> list.add(Json.without(c.getAsJsonObject(), "sub")));
            return ok(r, list);
        });
        auth("POST merchant-subcategorylist", r -> {
            JsonObject c = st.find(Json.arr(st.seed, "businessCategories"), "categoryId", need(r, "categoryId"));
            failIf(c == null, "Invalid category");
            return ok(r, Json.arr(c, "sub"));
        });
        auth("POST insertmerchantdocumentforverification", r -> {
            User u = r.user;
            JsonObject c = st.find(Json.arr(st.seed, "businessCategories"), "categoryId", need(r, "merchantCategory"));
            failIf(c == null || st.find(Json.arr(c, "sub"), "subCategoryId", need(r, "merchantSubCategory")) == null, "Please select a valid business category");
            failIf(r.files.isEmpty(), "Please upload your business documents");
            failIf("Verified".equalsIgnoreCase(u.merchantKycStatus) || "Pending".equalsIgnoreCase(u.merchantKycStatus), "Your business KYC is already " + u.merchantKycStatus.toLowerCase());
            u.businessName = need(r, "businessName");
            u.businessEmail = r.f("businessEmail", "");
            u.merchantCategory = r.f("merchantCategory");
            u.merchantSubCategory = r.f("merchantSubCategory");
            for (Part p : r.files) {
                String id = store(p);
                if (p.name != null && p.name.toLowerCase().contains("logo")) {
                    u.merchantProfilePic = st.baseUrl + "uploads/" + id;
                }
                u.kycDetails.put("business:" + p.name + ":" + p.fileName, st.baseUrl + "uploads/" + id);
            }
            u.merchantKycStatus = "Pending";
            u.merchantKycUploaded = true;
            st.note(u, CUSTOMER, "Business KYC", "Your business documents were submitted and are being verified.");
            return ok(r, "Your business documents were submitted for verification", o("merchantKYCStatus", u.merchantKycStatus));
        });
        auth("POST UploadProfilePicture", r -> profilePicture(r, false));
        auth("POST Uploadprofilepicturemerchant", r -> profilePicture(r, true));
        pub("GET uploads/", r -> {
            Part p = st.uploads.get(r.path.substring(r.path.indexOf('/') + 1));
            if (p == null) {
                return new Result(404, o("success", "false", "message", "No such file"));
            }
            return raw(p.bytes, p.contentType == null ? "application/octet-stream" : p.contentType);
        });
    }

    /** The name of a business category (or sub-category) the user chose by its ID; the ID when none has it. */
    private String categoryName(String id, boolean sub) {
        for (JsonElement e : Json.arr(st.seed, "businessCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (!sub && Json.s(c, "categoryId", "").equals(id)) {
                return Json.s(c, "categoryName", id);
            }
            JsonObject s = sub ? st.find(Json.arr(c, "sub"), "subCategoryId", id) : null;
            if (s != null) {
                return Json.s(s, "subCategoryName", id);
            }
        }
        return id;
    }

    private String store(Part p) {
        String id = String.valueOf(st.nextId());
        st.uploads.put(id, p);
        return id;
    }

    private JsonObject profilePicture(Req r, boolean merchant) {
        failIf(r.files.isEmpty() || r.files.get(0).bytes.length == 0, "Please select a picture");
        String url = st.baseUrl + "uploads/" + store(r.files.get(0));
        if (merchant) {
            r.user.merchantProfilePic = url;
        } else {
            r.user.profilePic = url;
        }
        return ok(r, "Profile picture updated", o("PhotoPath", url));
    }

    // ---- 7) side-menu pages ----

    private void sideMenu() {
        auth("POST CustomerRegistrationFixedPin", r -> {
            String pin = need(r, "fixedPin");
            failIf(!pin.matches("[0-9]{4,6}"), "The PIN must have 4 to 6 digits");
            String device = r.f("deviceID");
            User u = r.user;
            Pending p = st.sendOtp(u, null, "quick access PIN", () -> {
                u.fixedPin = pin;
                u.pinDevice = device;
                return o("isQuickPinRegistered", "true");
            });
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        auth("POST Verify-PinRegistration", r -> ok(r, "Quick access PIN set", st.verify(r.f("tempId"), r.f("otp"), r.user)));
        auth("POST CustomerRegistrationBiometric", r -> {
            String token = need(r, "biometricToken");
            String device = r.f("deviceName", "");
            User u = r.user;
            Pending p = st.sendOtp(u, null, "biometric login", () -> {
                u.biometricToken = token;
                u.biometricDevice = device;
                return o("BioMetricEnabled", "true");
            });
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        auth("POST Verify-BiometricRegistration", r -> ok(r, "Biometric login enabled", st.verify(r.f("tempId"), r.f("otp"), r.user)));
        auth("POST Remove-Biometric", r -> {
            r.user.biometricToken = null;
            r.user.biometricDevice = null;
            return ok(r, "Biometric login removed", null);
        });
        auth("POST ChangePassword", r -> {
            User u = r.user;
            failIf(!u.password.equals(r.f("oldPassword")), "Your current password is incorrect");
            String next = r.f("newPassword");
            checkPassword(next);
            failIf(next.equals(u.password), "The new password must differ from the current one");
            Pending p = st.sendOtp(u, null, "password change", () -> {
                u.password = next;
                return null;
            });
            return ok(r, "OTP sent to your mobile number", st.otpData(p));
        });
        auth("POST VerifyChangePassword-OTP", r -> ok(r, "Your password has been changed",
                st.verify(r.f("TempID", r.f("tempId")), r.f("otp"), r.user)));
        auth("POST BlockedMyAccount", r -> {
            r.user.blocked = true;
            st.dropTokens(r.user);
            return ok(r, "Your account has been blocked", null);
        });
        auth("POST InsertFeedbacks", r -> {
            int stars = num(r.f("StarRating"), 0);
            failIf(stars < 1 || stars > 5, "Please give a rating from 1 to 5 stars");
            st.feedback.add(new String[]{r.user.mobile, String.valueOf(stars), r.f("Feedback", "")});
            return ok(r, "Thank you for your feedback", null);
        });
        auth("POST fetchreferralrewarddetails", r -> {
            List<JsonObject> mine = new ArrayList<>();
            double total = 0;
            for (Reward w : st.rewards) {
                if (w.referrer == r.user) {
                    total += w.amount;
                    mine.add(0, o("displayName", w.joined.name, "mobileNumber", w.joined.mobile,
                            "referralAmount", w.amount, "dateTime", BackendState.time(w.time)));
                }
            }
            failIf(mine.isEmpty(), "No rewards yet");
            JsonArray list = new JsonArray();
            page(mine, num(r.f("pageNumber"), 1), num(r.f("noOfRecords"), 10)).forEach(list::add);
            return ok(r, o("referralRewards", round(total), "referralDetails", list, "totalRecords", mine.size()));
        });
        auth("GET fetchMatchDetails", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.arr(st.seed, "euroCup")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                String pick = r.user.predictions.get(Json.s(m, "matchId", ""));
                m.addProperty("isParticipate", String.valueOf(pick != null));
                m.addProperty("prediction", pick);
                list.add(m);
            }
            return ok(r, list);
        });
        auth("POST insertPrediction", r -> {
            JsonObject m = st.find(Json.arr(st.seed, "euroCup"), "matchId", need(r, "matchId"));
            failIf(m == null, "Invalid match");
            failIf(r.user.predictions.containsKey(Json.s(m, "matchId", "")), "You have already predicted this match");
            String draw = r.f("draw", "");
            String team = r.f("teamId", "");
            // the app sends draw "Draw" (teamId "NA") for a draw, "NA" beside a team
            boolean isDraw = draw.equalsIgnoreCase("Draw") || draw.equalsIgnoreCase("true") || draw.equals("1") || draw.equalsIgnoreCase("yes");
            failIf(!isDraw && !team.equals(Json.s(m, "teamoneId", "")) && !team.equals(Json.s(m, "teamtwoId", "")), "Please choose a team of this match");
            r.user.predictions.put(Json.s(m, "matchId", ""), isDraw ? "draw" : team);
            return ok(r, "Your prediction has been saved", null);
        });
    }
}
