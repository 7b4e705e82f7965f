package app.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of amounts, names, card numbers, dates and page counts, and the app-settings and
 * fragment helpers the screens share.
 */
public class AmountFormatter {

    /** Time stamps as the server sends them, and as the screens show them. */
    public static final String inputDateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String outputDateFormat = "dd MMM yyyy, hh:mm a";
    // the same two patterns under the names the callers use
    public static final String DATE_INPUT_FORMAT = inputDateFormat, inputFormat = inputDateFormat,
            inputPattern = inputDateFormat, dateInputFormat = inputDateFormat,
            TIMESTAMP_FORMAT = inputDateFormat, timestampFormat = inputDateFormat;
    public static final String DATE_OUTPUT_FORMAT = outputDateFormat, outputFormat = outputDateFormat,
            outputPattern = outputDateFormat, dateOutputFormat = outputDateFormat,
            DISPLAY_FORMAT = outputDateFormat, displayFormat = outputDateFormat;
    /** Card validity: a server date shown as month and year. */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DEFAULT_VALUE = "MM/yy";

    public static final String[] AD_MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public static final String[] BS_MONTHS = {"Baisakh", "Jestha", "Asar", "Shrawan", "Bhadra", "Ashwin", "Kartik", "Mangsir", "Poush", "Magh", "Falgun", "Chaitra"};

    /**
     * An amount with thousands separators and two decimals; text that is no number stays as it is.
     */
    public static String format(String amount) {
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(amount.replace(",", "").trim()));
        } catch (Exception e) {
            return amount;
        }
    }

    public static String format(double amount) {
        return format(String.valueOf(amount));
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    public static String formatCashback(String amount) {
        return format(amount);
    }

    /** Holder kept for the callers that reach format through it. */
    public static class StringFormatter {
        public static String format(String amount) {
            return AmountFormatter.format(amount);
        }
    }

    /**
     * Each word starts with a capital letter and goes on in small letters.
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }

    public static String formatText(String text) {
        return formatName(text);
    }

    /** Groups of four digits: "1234567812345678" gives "1234 5678 1234 5678". */
    public static String formatCardNumber(String number) {
        return number.replaceAll("\\s", "").replaceAll("(.{4})(?!$)", "$1 ");
    }

    /**
     * Converts a date from one pattern to another; a value that does not parse is returned as it is.
     */
    public static String formatDate(String value, String inputPattern, String outputPattern) {
        try {
            Date date = new SimpleDateFormat(inputPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outputPattern, Locale.ENGLISH).format(date);
        } catch (Exception e) {
            return value;
        }
    }

    public static String format(String value, String inputPattern, String outputPattern) {
        return formatDate(value, inputPattern, outputPattern);
    }

    public static String formatTimestamp(String value, String inputPattern, String outputPattern) {
        return formatDate(value, inputPattern, outputPattern);
    }

    /** "01" to "12" as an English month name. */
    public static String formatAdMonth(String month) {
        return AD_MONTHS[Integer.parseInt(month) - 1];
    }

    /** "01" to "12" as a Bikram Sambat month name. */
    public static String formatBsMonth(String month) {
        return BS_MONTHS[Integer.parseInt(month) - 1];
    }

    /**
     * The stored contact numbers ("98..., 98...") as the comma-separated list the server takes.
     */
    public static String formatContacts(String numbers) {
        return numbers.replaceAll("[^0-9,]", "");
    }

    public static int calculateTotalPages(int totalRecords, int pageSize) {
        return (totalRecords + pageSize - 1) / pageSize;
    }

    public static int computePageCount(int totalRecords, int pageSize) {
        return calculateTotalPages(totalRecords, pageSize);
    }

    /** Opens this app's page of the system settings, where a denied permission can be granted. */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAppSettingsForResult(Activity activity, int requestCode) {
        openAppSettings(activity, requestCode);
    }

    /** Tells why a permanently denied permission is needed and offers the settings page. */
    public static void showSettingsDialog(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("This feature needs a permission that was denied. You can grant it in the app settings.")
                .setPositiveButton("Go to settings", (dialog, which) -> openAppSettings(activity, requestCode))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void replaceFragment(int containerId, FragmentManager fragmentManager, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
