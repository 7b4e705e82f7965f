// Stand-in for the app's backend (which cannot be had), written from the app's callers:
// the in-memory state (users, tokens, SMS outbox, pending OTP operations, money, cards...).
// Tests and the start read and steer it: lastOtp(mobile), user(mobile), utilityBills(appId, account),
// setMaintenance(...), setAppVersion(...), setKycStatus(...), setMerchantKycStatus(...), setBalance(...),
// setLimit(...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendState {
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final String CUSTOMER = "Customer";
    static final String MERCHANT = "Merchant";

    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    String baseUrl = "http://127.0.0.1/";
    private int appVersion;
    private boolean maintenance;
    private int nextId = 1;
    private int nextTempId;

    public final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    public final List<Sms> smsOutbox = new ArrayList<>();
    final Map<Integer, Pending> pending = new HashMap<>();
    final Map<Integer, String> verifiedMobiles = new HashMap<>();
    final Map<String, Quote> quotes = new HashMap<>();
    public final List<Txn> transactions = new ArrayList<>();
    public final List<Beneficiary> beneficiaries = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Note> notifications = new ArrayList<>();
    public final List<String[]> feedback = new ArrayList<>();
    public final List<Reward> rewards = new ArrayList<>();
    final Map<String, InstantCode> instantCodes = new HashMap<>();
    final Map<String, BackendServer.Part> uploads = new HashMap<>();

    /** Thrown by an operation that must answer success "false" with this message. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String message) {
            super(message);
        }
    }

    /** Ends the call with success "false" and this message when cond holds. */
    static void failIf(boolean cond, String message) {
        if (cond) {
            throw new Fail(message);
        }
    }

    public static final class User {
        public int id;
        public String mobile, password, name, email = "", gender = "Male", referralCode, referredBy;
        public String kycStatus = "KYC Not Submitted", merchantKycStatus = "KYC Not Submitted";
        public boolean kycUploaded, merchantKycUploaded, blocked;
        public double balance, merchantBalance;
        public int languageId = 1;
        public String fixedPin, pinDevice, biometricToken, biometricDevice, pushToken, deviceId, lastLogin = "";
        public String qrCode, merchantQr, profilePic = "", merchantProfilePic = "";
        public String addressLineOne = "", addressLineTwo = "", city = "", state = "", zipCode = "", countryName = "Nepal";
        public String businessName = "", businessEmail = "", merchantCategory = "", merchantSubCategory = "";
        public final Map<String, Double> limits = new LinkedHashMap<>();
        public final Map<String, String> kycDetails = new LinkedHashMap<>();
        public final Map<String, String> predictions = new LinkedHashMap<>();

        public boolean isMerchant() {
            return "Verified".equalsIgnoreCase(merchantKycStatus);
        }
    }

    static final class Session {
        final User user;
        final boolean resetOnly;

        Session(User user, boolean resetOnly) {
            this.user = user;
            this.resetOnly = resetOnly;
        }
    }

    /** One SMS the stand-in "sent": the mobile number and the text (which holds the OTP). */
    public static final class Sms {
        public final String mobile, text, otp;

        Sms(String mobile, String text, String otp) {
            this.mobile = mobile;
            this.text = text;
            this.otp = otp;
        }
    }

    /** The work an OTP operation does once its code is verified; returns the answer's data. */
    public interface Action {
        JsonElement run();
    }

    static final class Pending {
        int tempId, sent = 1, attempts;
        String otp, mobile, kind;
        User user;
        Action action;
        long expires;
    }

    /** A rate quote or payment request waiting for its OTP step (ReferenceID / referenceId). */
    static final class Quote {
        String ref, side, type, purpose = "";
        User user, payee;
        String payeeSide;
        Object target;
        double amount, charge, rate = 1;
        JsonObject extra = new JsonObject();
        boolean done;
    }

    public static final class Txn {
        public int invoiceId;
        public String referenceId, type, category, payerSide, payeeSide, purpose = "", pin, cashback = "0";
        public String benName = "", benOne = "", benTwo = "", benThree = "", benType = "";
        public User payer, payee;
        public double amount, charge, payerBalance, payeeBalance;
        public long time = System.currentTimeMillis();
    }

    public static final class Beneficiary {
        public int id;
        public String qr, kind, side, name, bankId = "", bankName = "", branchId = "", branchName = "", accountNumber = "";
        public String agentId = "", agentName = "", agentBranch = "", idProof = "", contact = "";
        public User owner;
    }

    public static final class Account {
        public int id;
        public String qr, side, customerName, bankId, bankName, branchId, branchName, accountNumber;
        public boolean prime;
        public User owner;
    }

    public static final class Card {
        public int id, cvv;
        public String number, title, ownerName, giftMobile = "", validFrom, validUpto;
        public User owner;
        public double value, balance;
        public boolean spent, archived;
        public final List<JsonObject> txns = new ArrayList<>();

        public String status() {
            return balance <= 0.004 ? "Used" : spent ? "Inuse" : "Unused";
        }

        public String qr() {
            return "977RCNP" + number;
        }
    }

    public static final class Note {
        public final User user;
        public final String side, title, text;
        public final long time = System.currentTimeMillis();
        public boolean read;

        Note(User user, String side, String title, String text) {
            this.user = user;
            this.side = side;
            this.title = title;
            this.text = text;
        }
    }

    public static final class Reward {
        public final User referrer, joined;
        public final double amount;
        public final long time = System.currentTimeMillis();

        Reward(User referrer, User joined, double amount) {
            this.referrer = referrer;
            this.joined = joined;
            this.amount = amount;
        }
    }

    static final class InstantCode {
        String codeId, qr, side;
        User owner;
        double amount;
        boolean paid;
    }

    public BackendState() {
        seed = loadSeed();
        appVersion = (int) Json.d(seed, "appVersion", 1);
        maintenance = Boolean.parseBoolean(Json.s(seed, "maintenance", "false"));
        nextTempId = 100000 + random.nextInt(800000);
        for (JsonElement e : Json.arr(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(Json.s(s, "mobile", ""), Json.s(s, "password", ""), Json.s(s, "name", ""));
            u.email = Json.s(s, "email", "");
            u.gender = Json.s(s, "gender", "Male");
            u.kycStatus = Json.s(s, "kycStatus", u.kycStatus);
            u.kycUploaded = !u.kycStatus.equalsIgnoreCase("KYC Not Submitted");
            u.merchantKycStatus = Json.s(s, "merchantKycStatus", u.merchantKycStatus);
            u.merchantKycUploaded = !u.merchantKycStatus.equalsIgnoreCase("KYC Not Submitted");
            u.balance = Json.d(s, "balance", 0);
            u.merchantBalance = Json.d(s, "merchantBalance", 0);
            u.fixedPin = Json.s(s, "fixedPin", null);
            u.referralCode = Json.s(s, "referralCode", u.referralCode);
            u.languageId = (int) Json.d(s, "languageId", 1);
            u.businessName = Json.s(s, "businessName", "");
            u.businessEmail = Json.s(s, "businessEmail", "");
            u.merchantCategory = Json.s(s, "merchantCategory", "");
            u.merchantSubCategory = Json.s(s, "merchantSubCategory", "");
        }
    }

    /** The seed from the class path (backend/seed.json), else stubs/backend/seed.json found from the working directory or the classes' folder up. */
    static JsonObject loadSeed() {
        try {
            InputStream in = BackendState.class.getResourceAsStream("/backend/seed.json");
            if (in == null) {
                List<File> candidates = new ArrayList<>();
                if (System.getProperty("backend.seed") != null) {
                    candidates.add(new File(System.getProperty("backend.seed")));
                }
                File here = new File("").getAbsoluteFile();
                File code = new File(BackendState.class.getProtectionDomain().getCodeSource().getLocation().getPath());
                for (File start : new File[]{here, code}) {
                    for (File dir = start; dir != null; dir = dir.getParentFile()) {
                        candidates.add(new File(dir, "stubs/backend/seed.json"));
                    }
                }
                for (File f : candidates) {
                    if (f.isFile()) {
                        in = Files.newInputStream(f.toPath());
                        break;
                    }
                }
            }
            if (in == null) {
                throw new IllegalStateException("backend stand-in: seed.json not found");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend stand-in: seed.json unreadable", e);
        }
    }

    // ---- accessors for tests and the start ----

    /** The OTP of the last SMS sent to this number, or null. */
    public synchronized String lastOtp(String mobile) {
        String m = normalize(mobile);
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i).mobile.equals(m) && smsOutbox.get(i).otp != null) {
                return smsOutbox.get(i).otp;
            }
        }
        return null;
    }

    public synchronized User user(String mobile) {
        String m = normalize(mobile);
        for (User u : users) {
            if (u.mobile.equals(m)) {
                return u;
            }
        }
        return null;
    }

    /** The bills of an account at a utility biller, each as "month: status" ("Baisakh: Due"). */
    public synchronized List<String> utilityBills(String appId, String account) {
        List<String> bills = new ArrayList<>();
        for (JsonElement u : Json.arr(seed, "utilities")) {
            for (JsonElement p : Json.arr(u.getAsJsonObject(), "providers")) {
                JsonObject b = find(Json.arr(p.getAsJsonObject(), "billers"), "appId", appId);
                if (b != null) {
                    for (JsonElement e : Json.arr(Json.obj(Json.obj(b, "accounts"), account), "bills")) {
                        bills.add(Json.s(e.getAsJsonObject(), "due_bill_of", "") + ": " + Json.s(e.getAsJsonObject(), "status", "Due"));
                    }
                }
            }
        }
        return bills;
    }

    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    public synchronized boolean maintenance() {
        return maintenance;
    }

    /** The version fetch-app-version reports, as the app compares it: versionName without dots ("1.2.3" is 123). */
    public synchronized void setAppVersion(int version) {
        appVersion = version;
    }

    public synchronized int appVersion() {
        return appVersion;
    }

    public synchronized void setKycStatus(String mobile, String status) {
        User u = user(mobile);
        u.kycStatus = status;
        note(u, CUSTOMER, "KYC", "Your KYC status is now " + status + ".");
    }

    /** Merchant (business) KYC; "Verified" makes the user a registered merchant. */
    public synchronized void setMerchantKycStatus(String mobile, String status) {
        User u = user(mobile);
        u.merchantKycStatus = status;
        note(u, MERCHANT, "Business KYC", "Your business KYC status is now " + status + ".");
    }

    public synchronized void setBalance(String mobile, String side, double amount) {
        User u = user(mobile);
        if (MERCHANT.equalsIgnoreCase(side)) {
            u.merchantBalance = amount;
        } else {
            u.balance = amount;
        }
    }

    public synchronized void setLimit(String mobile, String key, double value) {
        user(mobile).limits.put(key, value);
    }

    /** Ends every session of the user, as a server-side timeout does: its token is refused next. */
    public synchronized void expireSessions(String mobile) {
        User u = user(mobile);
        sessions.values().removeIf(s -> s.user == u);
    }

    /**
     * Links a bank account to the user's personal (Customer) or business (Merchant) side, as a
     * verified insertcustomerbank / insertmerchantbankaccount does; the first one is primary.
     */
    public synchronized Account linkAccount(String mobile, String side, String bankId, String branchId, String number) {
        User u = user(mobile);
        return linkAccount(u, side, u.name, bankId, branchId, number);
    }

    /** As linkAccount(mobile, ...), for the owner and the account holder's name. */
    synchronized Account linkAccount(User owner, String side, String holder, String bankId, String branchId, String number) {
        JsonObject b = bank(bankId);
        JsonObject br = branch(b, branchId);
        Account a = new Account();
        a.id = nextId();
        a.qr = "BAQ" + digits(8);
        a.side = side;
        a.owner = owner;
        a.customerName = holder;
        a.bankId = Json.s(b, "bankID", "");
        a.bankName = Json.s(b, "bankName", "");
        a.branchId = Json.s(br, "bankBranchID", "");
        a.branchName = Json.s(br, "branchName", "");
        a.accountNumber = number;
        a.prime = accounts.stream().noneMatch(x -> x.owner == owner && x.side.equals(side));
        accounts.add(a);
        return a;
    }

    /** A new user with no history, as after a sign-up (KYC not submitted). */
    public synchronized User addUser(String mobile, String password, String name) {
        return newUser(mobile, password, name);
    }

    /** Money put into the user's wallet from outside (a bank or agent named from), as a transaction. */
    public synchronized Txn creditWallet(String mobile, String side, String from, double amount) {
        Txn t = pay(null, null, user(mobile), side, "Bank To Wallet", amount, 0);
        t.benName = from;
        return t;
    }

    /** The joined user signed up with the referrer's code: the referrer earns the seed's reward, as at sign-up. */
    public synchronized void addReferral(String referrerMobile, String joinedMobile) {
        User x = user(referrerMobile), u = user(joinedMobile);
        double reward = Json.d(seed, "referralReward", 0);
        u.referredBy = x.referralCode;
        add(x, CUSTOMER, reward);
        rewards.add(new Reward(x, u, reward));
        note(x, CUSTOMER, "Referral reward", u.name + " joined with your code: you earned " + fmt(reward) + ".");
    }

    /** A valid token for the user, as after a login. */
    public synchronized String tokenFor(String mobile) {
        return issueToken(user(mobile), false);
    }

    /** A new customer with verified KYC and a wallet balance, as after sign-up and KYC (password Demo@1234). */
    public synchronized User addCustomer(String mobile, String name, double balance) {
        User u = newUser(mobile, "Demo@1234", name);
        u.kycStatus = "Verified";
        u.kycUploaded = true;
        u.balance = balance;
        return u;
    }

    /** A wallet-to-wallet transfer between two customers, made as a verified send makes it. */
    public synchronized Txn walletTransfer(String from, String to, double amount) {
        return pay(user(from), CUSTOMER, user(to), CUSTOMER, "Wallet To Wallet", amount, fee("Wallet To Wallet", amount));
    }

    /**
     * The request-money code under its QR text or code id: its owner's mobile, amount and whether it
     * is paid ("9800000001", "500.0", "false"); null when there is none.
     */
    public synchronized String[] instantRequest(String qrOrCodeId) {
        InstantCode c = instantCodes.get(qrOrCodeId);
        return c == null ? null : new String[]{c.owner.mobile, String.valueOf(c.amount), String.valueOf(c.paid)};
    }

    /** A request-money code of the user's side for an amount, as the request sheet makes it; returns its QR text. */
    public synchronized String addInstantRequest(String mobile, String side, double amount) {
        InstantCode c = new InstantCode();
        c.codeId = String.valueOf(100000 + nextId());
        c.qr = "NPINST" + c.codeId + digits(4);
        c.owner = user(mobile);
        c.side = side;
        c.amount = amount;
        instantCodes.put(c.qr, c);
        instantCodes.put(c.codeId, c);
        return c.qr;
    }

    /** A bank beneficiary of the user's side (Customer or Merchant), as the add form stores it. */
    public synchronized Beneficiary addBankBeneficiary(String owner, String side, String name, String bankId, String branchId, String account) {
        return addBankBeneficiary(user(owner), side, name, bankId, branchId, account);
    }

    /** As addBankBeneficiary(mobile, ...), for the owner. */
    synchronized Beneficiary addBankBeneficiary(User owner, String side, String name, String bankId, String branchId, String account) {
        Beneficiary b = new Beneficiary();
        b.id = nextId();
        b.qr = "BNB" + digits(8);
        b.kind = "bank";
        b.side = side;
        b.owner = owner;
        b.name = name;
        JsonObject bank = bank(bankId);
        JsonObject branch = branch(bank, branchId);
        b.bankId = Json.s(bank, "bankID", "");
        b.bankName = Json.s(bank, "bankName", "");
        b.branchId = Json.s(branch, "bankBranchID", "");
        b.branchName = Json.s(branch, "branchName", "");
        b.accountNumber = account;
        beneficiaries.add(b);
        return b;
    }

    /** A cash pick-up beneficiary of a customer, as the add form stores it. */
    public synchronized Beneficiary addCashPickUpBeneficiary(String owner, String name, String agentId, String idProof, String contact) {
        return addCashPickUpBeneficiary(user(owner), name, find(Json.arr(seed, "agents"), "agentID", agentId), idProof, contact);
    }

    /** As addCashPickUpBeneficiary(mobile, ...), for the owner and the seed's agent. */
    synchronized Beneficiary addCashPickUpBeneficiary(User owner, String name, JsonObject agent, String idProof, String contact) {
        Beneficiary b = new Beneficiary();
        b.id = nextId();
        b.qr = "CPB" + digits(8);
        b.kind = "cash";
        b.side = CUSTOMER;
        b.owner = owner;
        b.name = name;
        b.agentId = Json.s(agent, "agentID", "");
        b.agentName = Json.s(agent, "agentName", "");
        b.agentBranch = Json.s(agent, "agentBranch", "");
        b.idProof = idProof;
        b.contact = normalize(contact);
        beneficiaries.add(b);
        return b;
    }

    /**
     * A card the owner made for himself, as a verified createPelvaNix makes it, with value and
     * balance; spent marks it as paid from once (In use, or Used at no balance).
     */
    public synchronized Card addCard(String owner, String title, double value, double balance, boolean spent) {
        Card c = new Card();
        c.id = nextId();
        c.number = "9" + digits(15);
        c.cvv = 100 + random.nextInt(900);
        c.owner = user(owner);
        c.title = title;
        c.ownerName = c.owner.name;
        c.validFrom = "01/26";
        c.validUpto = "01/27";
        c.value = value;
        c.balance = balance;
        c.spent = spent;
        cards.add(c);
        addCardTxn(c, "Created", value, true);
        return c;
    }

    /** A line of the card's statement, as a payment from it or a load onto it writes one. */
    public synchronized void addCardTxn(Card c, String type, double amount, boolean credit) {
        c.txns.add(Json.o("id", c.txns.size() + 1, "displayName", type, "transactionType", type,
                "transactionDate", time(System.currentTimeMillis()), "isCredit", String.valueOf(credit),
                "transactionAmount", amount));
    }

    // ---- users, tokens, SMS and OTP ----

    static String normalize(String mobile) {
        String d = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
        return d.length() > 10 && d.startsWith("977") ? d.substring(3) : d;
    }

    User newUser(String mobile, String password, String name) {
        User u = new User();
        u.id = nextId++;
        u.mobile = normalize(mobile);
        u.password = password;
        u.name = name;
        u.referralCode = code(8);
        u.qrCode = "NPQRC" + digits(10);
        u.merchantQr = "NPQRM" + digits(10);
        for (Map.Entry<String, JsonElement> e : Json.obj(seed, "limits").entrySet()) {
            u.limits.put(e.getKey(), e.getValue().getAsDouble());
        }
        users.add(u);
        return u;
    }

    User userByQr(String value) {
        for (User u : users) {
            if (u.qrCode.equals(value) || u.merchantQr.equals(value)) {
                return u;
            }
        }
        return null;
    }

    String issueToken(User u, boolean resetOnly) {
        String t = hex(32);
        sessions.put(t, new Session(u, resetOnly));
        return t;
    }

    Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null || s.user.blocked ? null : s;
    }

    void dropTokens(User u) {
        sessions.values().removeIf(s -> s.user == u);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    String code(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(abc.charAt(random.nextInt(abc.length())));
        }
        return sb.toString();
    }

    int nextId() {
        return nextId++;
    }

    String appName() {
        return Json.s(seed, "appName", "Wallet");
    }

    int maximumResend() {
        return (int) Json.d(Json.obj(seed, "otp"), "maximumResend", 3);
    }

    /** Starts an OTP operation: a random 6-digit code (no leading zero, as some callers send it as an Integer) goes to mobile's SMS outbox. */
    Pending sendOtp(User user, String mobile, String kind, Action action) {
        Pending p = new Pending();
        p.tempId = nextTempId++;
        p.user = user;
        p.mobile = normalize(mobile != null ? mobile : user.mobile);
        p.kind = kind;
        p.action = action;
        pending.put(p.tempId, p);
        sms(p);
        return p;
    }

    /**
     * No message leaves the process. The "SMS" is only appended to smsOutbox, where lastOtp finds
     * it again by number. Each call makes a new code and restarts the expiry, so after resend only
     * the newest code verifies.
     */
    private void sms(Pending p) {
        p.otp = String.valueOf(100000 + random.nextInt(900000));
        p.expires = System.currentTimeMillis() + 1000L * (long) Json.d(Json.obj(seed, "otp"), "validSeconds", 600);
        smsOutbox.add(new Sms(p.mobile, p.otp + " is your " + appName() + " OTP for " + p.kind
                + ". Do not share it with anyone.", p.otp));
    }

    JsonObject otpData(Pending p) {
        return Json.o("tempId", p.tempId, "otpSentSoFar", p.sent, "maximumResend", maximumResend(),
                "mobileNumber", p.mobile.isEmpty() ? null : Long.parseLong(p.mobile));
    }

    Pending pendingOf(String tempId, User caller) {
        Pending p;
        try {
            p = pending.get(Integer.parseInt(tempId == null ? "" : tempId.trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        failIf(p == null || (caller != null && p.user != null && p.user != caller), "Invalid or expired OTP request");
        return p;
    }

    Pending resend(String tempId, User caller) {
        Pending p = pendingOf(tempId, caller);
        failIf(p.sent >= maximumResend(), "You have reached the maximum OTP resend limit");
        p.sent++;
        p.attempts = 0;
        sms(p);
        return p;
    }

    /** Checks the code of an OTP operation, then performs it; returns its data. */
    JsonElement verify(String tempId, String otp, User caller) {
        Pending p = pendingOf(tempId, caller);
        if (System.currentTimeMillis() > p.expires) {
            pending.remove(p.tempId);
            throw new Fail("OTP expired");
        }
        if (otp == null || !p.otp.equals(otp.trim())) {
            if (++p.attempts >= 5) {
                pending.remove(p.tempId);
            }
            throw new Fail("Invalid OTP");
        }
        pending.remove(p.tempId);
        return p.action.run();
    }

    // ---- money ----

    double balance(User u, String side) {
        return MERCHANT.equalsIgnoreCase(side) ? u.merchantBalance : u.balance;
    }

    void add(User u, String side, double delta) {
        if (MERCHANT.equalsIgnoreCase(side)) {
            u.merchantBalance = round(u.merchantBalance + delta);
        } else {
            u.balance = round(u.balance + delta);
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    double fee(String type, double amount) {
        JsonObject f = Json.obj(Json.obj(seed, "fees"), type);
        return round(Json.d(f, "flat", 0) + amount * Json.d(f, "percent", 0) / 100);
    }

    double cashback(String type, double amount) {
        return round(amount * Json.d(Json.obj(seed, "cashbackPercent"), type, 0) / 100);
    }

    static String category(String type) {
        String t = type.toLowerCase();
        return t.contains("cashpickup") ? "cash" : t.contains("bank") ? "bank" : "wallet";
    }

    /** Sum of the user's debits of a category on one side, today or this month. */
    double spent(User u, String side, String category, boolean month) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        double sum = 0;
        for (Txn t : transactions) {
            if (t.payer != u || !t.payerSide.equalsIgnoreCase(side) || !t.category.equals(category)) {
                continue;
            }
            c.setTimeInMillis(t.time);
            if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && (month || c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH))) {
                sum += t.amount;
            }
        }
        return round(sum);
    }

    double limit(User u, String key) {
        Double v = u.limits.get(key);
        return v == null ? Double.MAX_VALUE : v;
    }

    /** Throws Fail when the payer cannot pay amount + charge or a limit would be passed. */
    void checkLimits(User u, String side, String type, double amount, double charge, User payee, String payeeSide) {
        failIf(!(amount > 0), "Please enter a valid amount");
        failIf(balance(u, side) < amount + charge, "Insufficient balance in your wallet");
        String kyc = MERCHANT.equalsIgnoreCase(side) ? u.merchantKycStatus : u.kycStatus;
        failIf(!"Verified".equalsIgnoreCase(kyc) && amount > limit(u, "transactionLimitWithoutKYC"), "Please complete your KYC to send more than " + fmt(limit(u, "transactionLimitWithoutKYC")));
        String cat = category(type);
        String[] keys = cat.equals("cash") ? new String[]{"cashPickupTransferLimit", "dailyCashPickupTransferLimit", "monthlyCashPickupTransferLimit"}
                : cat.equals("bank") ? new String[]{"bankTransferLimit", "dailyBankTransferLimit", "monthlyBankTransferLimit"}
                : new String[]{"walletTransferLimit", "dailyWalletTransferLimit", "monthlyWalletTransferLimit"};
        failIf(amount > limit(u, keys[0]), "The amount exceeds your per transaction limit of " + fmt(limit(u, keys[0])));
        failIf(spent(u, side, cat, false) + amount > limit(u, keys[1]), "The amount exceeds your daily limit of " + fmt(limit(u, keys[1])));
        failIf(spent(u, side, cat, true) + amount > limit(u, keys[2]), "The amount exceeds your monthly limit of " + fmt(limit(u, keys[2])));
        if (payee != null) {
            String key = MERCHANT.equalsIgnoreCase(payeeSide) ? "merchantWalletHoldingLimit" : "walletHoldingLimit";
            failIf(balance(payee, payeeSide) + amount > limit(payee, key), "The receiver's wallet holding limit would be exceeded");
        }
    }

    String fmt(double v) {
        return Json.s(Json.obj(seed, "currency"), "symbol", "") + " " + String.format("%,.2f", v);
    }

    /** Moves the money and records the transaction (payee null: money leaves the wallets, e.g. to a bank). */
    Txn pay(User payer, String payerSide, User payee, String payeeSide, String type, double amount, double charge) {
        if (payer != null) {
            checkLimits(payer, payerSide, type, amount, charge, payee, payeeSide);
            add(payer, payerSide, -(amount + charge));
        }
        Txn t = new Txn();
        t.invoiceId = 10000 + transactions.size() + 1;
        t.referenceId = "TXN" + digits(10);
        t.type = type;
        t.category = category(type);
        t.payer = payer;
        t.payerSide = payerSide == null ? CUSTOMER : payerSide;
        t.payee = payee;
        t.payeeSide = payeeSide == null ? CUSTOMER : payeeSide;
        t.amount = round(amount);
        t.charge = round(charge);
        if (payee != null) {
            add(payee, t.payeeSide, amount);
            t.payeeBalance = balance(payee, t.payeeSide);
            t.benName = payee.name;
            t.benOne = payee.mobile;
            t.benType = "Wallet";
        }
        if (payer != null) {
            double cb = cashback(type, amount);
            if (cb > 0) {
                add(payer, payerSide, cb);
                t.cashback = String.valueOf(cb);
            }
            t.payerBalance = balance(payer, payerSide);
        }
        transactions.add(t);
        if (payer != null) {
            note(payer, t.payerSide, type, "You paid " + fmt(amount) + (t.benName.isEmpty() ? "" : " to " + t.benName) + ".");
        }
        if (payee != null) {
            note(payee, t.payeeSide, "Payment Received", "You received " + fmt(amount)
                    + (payer == null ? "" : " from " + payer.name) + ".");
        }
        return t;
    }

    void note(User u, String side, String title, String text) {
        notifications.add(new Note(u, side, title, text));
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    // ---- reference data ----

    JsonObject bank(String bankId) {
        for (JsonElement b : Json.arr(seed, "banks")) {
            if (Json.s(b.getAsJsonObject(), "bankID", "").equals(bankId)) {
                return b.getAsJsonObject();
            }
        }
        throw new Fail("Invalid bank");
    }

    JsonObject branch(JsonObject bank, String branchId) {
        for (JsonElement b : Json.arr(bank, "branches")) {
            if (Json.s(b.getAsJsonObject(), "bankBranchID", "").equals(branchId)) {
                return b.getAsJsonObject();
            }
        }
        throw new Fail("Invalid bank branch");
    }

    /** The seed object of a list whose key field has this value, or null. */
    JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && Json.s(e.getAsJsonObject(), key, "").equalsIgnoreCase(value == null ? "" : value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Card card(String number) {
        String n = number == null ? "" : number.trim();
        if (n.toUpperCase().startsWith("977RCNP")) {
            n = n.substring(7);
        }
        for (Card c : cards) {
            if (!c.archived && (c.number.equals(n) || String.valueOf(c.id).equals(n))) {
                return c;
            }
        }
        return null;
    }
}
