package app.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets an amount field take at most the given digits before and after the decimal point; the
 * currency symbol shown in front of the amount is ignored.
 */
public class DecimalInputFilter implements InputFilter {

    public final Pattern pattern;
    public final String currencySymbol;

    public DecimalInputFilter(int digitsBeforeZero, int digitsAfterZero, String currencySymbol) {
        this.pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
        this.currencySymbol = currencySymbol == null ? "" : currencySymbol;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        String amount = result.replace(currencySymbol, "").replace(",", "").trim();
        return pattern.matcher(amount).matches() ? null : "";
    }
}
