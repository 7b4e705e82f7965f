/*
 * Static helpers that build strings, read and edit EditText contents, set text colors from a
 * fragment's context, inflate layouts and fill a map of lists. Many methods append to a
 * StringBuilder the caller owns and return its whole contents, so text already in that builder
 * shows up in the result. Several methods only forward to a sibling, and the formatting methods
 * and date constants forward to AmountFormatter. The class keeps no state of its own between
 * calls.
 */
package app.util.text;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.util.AmountFormatter;

import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.UserDetails;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small shared helpers for string building, text fields, collections and views.
 */
public class TextUtil {

    public static void applyBeneficiaryTextColor(SendMoneyToBankBeneficiaryAccountFragment fragment, int colorRes, TextView view) {
        // The color comes from the fragment's Context, so the fragment must be attached, since
        // getContext() returns null before attach and after detach.
        view.setTextColor(fragment.getContext().getColor(colorRes));
    }

    public static void logConcatenated(String text, int number, String tag) {
        // The int is appended in decimal, so text "count=" and number 3 log "count=3".
        Log.d(tag, text + number);
    }

    public static void appendFragmentAndLog(StringBuilder builder, Fragment fragment, String tag) {
        // Appending an Object uses its toString(), and a null fragment appends "null". Anything
        // already in the builder is logged too.
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static boolean isTextEmpty(EditText editText) {
        // Trimming first means whitespace-only input such as "   " counts as empty.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static String concatenateThreeStrings(int capacity, String a, String b, String c) {
        // The capacity is only an initial size; longer text still fits because the builder grows
        // as needed.
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String appendContextString(Context context, StringBuilder builder, String str) {
        // The whole builder is returned, including anything appended before this call.
        builder.append(context.toString());
        builder.append(str);
        return builder.toString();
    }

    public static String appendPositionDescription(AttributeSet attrs, StringBuilder builder, String middle, String suffix) {
        builder.append(attrs.getPositionDescription());
        builder.append(middle);
        builder.append(suffix);
        return builder.toString();
    }

    public static String replaceTextAll(EditText editText, String regex, String replacement) {
        // The regex is a Java regular expression, and '$' and '\' in the replacement refer to
        // groups or escapes.
        return editText.getText().toString().replaceAll(regex, replacement);
    }

    public static float scaleAndOffset(float value, float min, float maxMinusMin, float base) {
        // The third argument is used as a multiplier: value 5, min 2, multiplier 10, base 1 gives
        // (5 - 2) * 10 + 1 = 31.
        return (value - min) * maxMinusMin + base;
    }

    public static int getTextLength(EditText editText) {
        // Counts UTF-16 chars without trimming, so "ab " gives 3.
        return editText.getText().toString().length();
    }

    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.toString());
        return builder.toString();
    }

    /**
     * The second replaceAll runs on the output of the first, so its regex can also match text that
     * replace1 inserted.
     */
    public static String replaceCurrencySymbol(UserDetails userDetails, String text, String replace1, String regex, String replacement) {
        // The currency symbol is matched as literal text. '$' and '\' in the replacement strings
        // are treated specially.
        return text.replaceAll(Pattern.quote(userDetails.getCurrencySymbol()), replace1).replaceAll(regex, replacement);
    }

    public static String appendCurrencySymbol(UserDetails userDetails, StringBuilder builder, String str) {
        // Unlike appendCurrencySymbolOnly, this returns the builder's full contents.
        builder.append(userDetails.getCurrencySymbol());
        builder.append(str);
        return builder.toString();
    }

    public static String concatStringInt(String left, int right) {
        // String concatenation turns a null left into "null", so (null, 5) gives "null5".
        return left + right;
    }

    public static String concatStringLong(String left, long right) {
        return left + right;
    }

    public static String concatStringUri(String left, Uri right) {
        // A null Uri is concatenated as "null".
        return left + right;
    }

    public static String concatStringFragment(String left, Fragment fragment, String right) {
        return left + fragment + right;
    }

    public static String concatTwoStrings(String left, String right) {
        return left + right;
    }

    public static String concatThreeStrings(String left, String middle, String right) {
        return left + middle + right;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String str) {
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static int lengthPlusOffset(String text, int offset) {
        // String.valueOf maps null to "null", so ("abc", 2) gives 5 and (null, 2) gives 6.
        return String.valueOf(text).length() + offset;
    }

    public static String appendTwoStrings(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    public static StringBuilder appendCurrencyAndReset(UserDetails userDetails, StringBuilder builder, String suffix) {
        builder.append(userDetails.getCurrencySymbol());
        builder.append(suffix);
        // The caller's builder keeps the appended text, but the return value is a fresh empty
        // builder, not the one passed in.
        return new StringBuilder();
    }

    public static StringBuilder newBuilderWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder buildMixedString(String a, int n, String b, int m, String c) {
        // ("a", 1, "b", 2, "c") builds "a1b2c".
        return new StringBuilder().append(a).append(n).append(b).append(m).append(c);
    }

    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderWithThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList value, int capacity, String text) {
        // The int key is boxed to Integer, and an existing list under that key is replaced. The
        // returned list starts with text as its only element.
        map.put(key, value);
        ArrayList newList = new ArrayList(capacity);
        newList.add(text);
        return newList;
    }

    public static ArrayList addPutAndCreateList(ArrayList list, String text, int key, HashMap map, ArrayList value, int capacity) {
        // The text goes into the old list before that list is stored in the map. The returned list
        // is empty, and capacity is only a size hint.
        list.add(text);
        map.put(key, value);
        return new ArrayList(capacity);
    }

    public static void moveCursorToEnd(EditText editText) {
        // Setting the selection to the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().toString().length());
    }

    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup attachRoot, boolean attachToRoot) {
        // The inflater uses the parent's context, while the view is attached only to attachRoot
        // and only when attachToRoot is true.
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        return li.inflate(layout, attachRoot, attachToRoot);
    }

    public static void appendLanguages(DBManager dbManager, String arg1, String arg2, StringBuilder builder, String str) {
        // Nothing is returned, so callers read the result from their builder.
        builder.append(dbManager.getLanguages(arg1, arg2));
        builder.append(str);
    }

    public static void appendCurrencySymbolOnly(UserDetails userDetails, StringBuilder message, String str) {
        message.append(userDetails.getCurrencySymbol());
        message.append(str);
    }

    public static void applyAccountTextColor(AddBankAccountFragment fragment, int colorRes, TextView textView) {
        // Same attach rule as applyBeneficiaryTextColor: the fragment's getContext() must not be
        // null.
        textView.setTextColor(fragment.getContext().getColor(colorRes));
    }

    // appendLanguages is also called as appendLanguageText, appendWord and appendLanguage
    public static void appendLanguageText(DBManager dbManager, String key, String defaultText, StringBuilder builder, String str) {
        appendLanguages(dbManager, key, defaultText, builder, str);
    }

    public static void appendWord(DBManager dbManager, String key, String defaultText, StringBuilder builder, String str) {
        appendLanguages(dbManager, key, defaultText, builder, str);
    }

    public static void appendLanguage(DBManager dbManager, String key, String defaultText, StringBuilder builder, String str) {
        appendLanguages(dbManager, key, defaultText, builder, str);
    }

    public static boolean isEmpty(EditText editText) {
        // Trims like isTextEmpty, so whitespace-only input counts as empty.
        return isTextEmpty(editText);
    }

    public static StringBuilder newBuilder(String prefix) {
        return newBuilderWith(prefix);
    }

    public static String concat(String left, int right) {
        return concatStringInt(left, right);
    }

    public static String appendMessage(Context context, StringBuilder builder, String str) {
        return appendContextString(context, builder, str);
    }

    // the formats of AmountFormatter, also reached through this class
    public static final String INPUT_DATE_FORMAT = AmountFormatter.DATE_PATTERN, inputDateFormat = AmountFormatter.DATE_PATTERN;
    /**
     * Each pair of names holds the same AmountFormatter value.
     */
    public static final String OUTPUT_DATE_FORMAT = AmountFormatter.DEFAULT_VALUE, validityDateFormat = AmountFormatter.DEFAULT_VALUE;

    public static String formatCardNumber(String number) {
        return AmountFormatter.formatCardNumber(number);
    }

    public static String formatAmount(String amount) {
        return AmountFormatter.formatAmount(amount);
    }

    public static String formatDate(String value, String inputPattern, String outputPattern) {
        // The patterns pass through unchanged, so callers may pass the constants above.
        return AmountFormatter.formatDate(value, inputPattern, outputPattern);
    }
}
