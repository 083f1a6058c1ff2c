/*
 * Text helpers that capitalise a first character and build Spannables that colour or style parts
 * of a string for display.
 */
package com.velnemex.sdk.helpers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import java.util.List;

public class StringHelper {


    private StringHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * This extension method receives a String and returns its capitalized self
     * E.g. "hello" -> "Hello"
     * It means first character to upper case, the rest unchanged.
     * No spaces separation
     */

    public static String capitalize(String self) {
        // Null and empty strings come back unchanged, so callers need no guard.
        if (self != null && !self.isEmpty()) {


            char[] c = self.toCharArray();
            c[0] = Character.toUpperCase(c[0]);
            return new String(c);
        }
        return self;
    }


    public static Spannable getMulticolorTextview(List<Pair<String, Integer>> list) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();

        // Each pair's text gets a foreground span over its whole length, using the pair's integer
        // as the colour, and the pieces are joined in list order; an empty list yields an empty
        // builder.
        for (Pair<String, Integer> pair : list) {

            final Spannable spannable = new SpannableString(pair.first);
            spannable.setSpan(new ForegroundColorSpan(pair.second), 0, spannable.length(), 0);
            sb.append(spannable);
        }
        return sb;
    }


    public static Spannable applySpannableOnSubstring(String base, String substring, Object span) {
        Spannable result;
        if (base.contains(substring)) {
            result = new SpannableString(base);
            // Only the first occurrence is styled. A missing substring returns the plain text, and
            // an empty substring matches at index 0 with a zero-length span.
            final int startIndex = base.indexOf(substring);
            result.setSpan(span, startIndex, startIndex + substring.length(), 0);
        } else {
            result = new SpannableString(base);
        }
        return result;
    }

}
