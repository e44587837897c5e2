package ui.transaction.editor;

import kotlin.jvm.internal.Intrinsics;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class AmountInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNull(dest);
        // Digits with at most one digit after a point, or a lone point; checked against the text as the edit leaves it.
        Pattern moneyPattern = new Regex("[0-9]*+((\\.[0-9]?)?)|(\\.)?").toPattern();
        Matcher moneyMatcher = moneyPattern.matcher(new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()));
        if (!moneyMatcher.matches()) {
            // Returning "" drops the incoming characters, while returning source keeps them
            // unchanged.
            return "";
        }

        return source;
    }
}
