package sms.otp;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Works out the 11-character app hash that the server must put at the end of an OTP SMS for the
 * SMS Retriever to deliver it to this app, and logs it when created.
 */
public class WrappedContext extends ContextWrapper {

    public static final String TAG = "WrappedContext";

    public WrappedContext(Context base) {
        super(base);
        for (String hash : getAppSignatures()) {
            Log.d(TAG, "SMS Retriever app hash: " + hash);
        }
    }

    /**
     * One hash for each signing certificate of the installed package; none when the package
     * manager does not know the package.
     */
    @SuppressWarnings("deprecation")
    public List<String> getAppSignatures() {
        List<String> hashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        hashes.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return hashes;
    }

    /** SHA-256 of "package signature", cut to 9 bytes and Base64-encoded to 11 characters. */
    public static String hash(String packageName, String signature) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, 9);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, 11);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
            return null;
        }
    }
}
