/*
 * Stand-in for the Helpshift support SDK (com.helpshift:helpshift-sdkx), for builds where it is not
 * served. There is no support chat here: install records success, and the FAQ and conversation
 * calls open a plain screen (HSMainActivity) saying what was asked for.
 */
package com.helpshift;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.helpshift.activities.HSMainActivity;
import com.helpshift.core.HSContext;

import java.util.Map;

public final class Helpshift {
    private Helpshift() {
    }

    public static void install(Application application, String platformId, String domain, Map<String, Object> config) {
        HSContext.installCallSuccessful.set(true);
    }

    public static boolean login(Map<String, String> userData) {
        return true;
    }

    public static void logout() {
    }

    public static void clearAnonymousUserOnLogin(boolean clear) {
    }

    public static void setLanguage(String language) {
    }

    public static void registerPushToken(String token) {
    }

    public static void handlePush(Map<String, String> data) {
    }

    public static void showFAQs(Activity activity, Map<String, Object> config) {
        show(activity, "All FAQs");
    }

    public static void showFAQSection(Activity activity, String sectionPublishId, Map<String, Object> config) {
        show(activity, "FAQ section: " + sectionPublishId);
    }

    public static void showSingleFAQ(Activity activity, String faqPublishId, Map<String, Object> config) {
        show(activity, "FAQ: " + faqPublishId);
    }

    public static void showConversation(Activity activity, Map<String, Object> config) {
        show(activity, "Conversation with support");
    }

    private static void show(Activity activity, String request) {
        activity.startActivity(new Intent(activity, HSMainActivity.class).putExtra(HSMainActivity.EXTRA_REQUEST, request));
    }
}
