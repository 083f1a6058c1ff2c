/*
 * Maps the supported language keys to Locale objects and falls back to en-US for null or any
 * unrecognised key.
 */
package com.velnemex.sdk.helpers;

import java.util.Locale;

public class LocaleHelper {

    private LocaleHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static Locale getLocaleForLanguageKey(String languageKey) {
        if (languageKey == null) {
            return new Locale("en", "us");
        }

        switch (languageKey) {
            case "fr_FR":
                // Locale normalises the lower-case country codes given here, so "fr_FR" yields a
                // Locale equal to Locale.FRANCE.
                return new Locale("fr", "fr");
            case "fr_BE":
                return new Locale("fr", "be");
            case "nl_BE":
                return new Locale("nl", "be");
            case "en_GB":
                return new Locale("en", "gb");
            case "en_US":
            default:
                return new Locale("en", "us");
        }
    }
}
